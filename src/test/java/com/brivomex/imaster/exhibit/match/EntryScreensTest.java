/*
 * Opens screens directly through Robolectric with the intent extras their code reads, or through
 * FuncNavigator for the registration entry. Each test signs in first as a visitor or an exhibitor.
 * It then drives taps and checks toasts, the next started intent from nextStarted, or server
 * records counted by MatchHandlers. Some tests chain screens: a result or started intent from one
 * screen is used to build the next.
 */
package com.brivomex.imaster.exhibit.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;
import android.widget.Button;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitionInterActorActivity;
import com.brivomex.imaster.exhibit.invite.BusinessInviteActivity;
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity;
import com.brivomex.imaster.exhibit.invite.view.InviteTranslutionActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.view.cn.BindExhibitorActivity;
import com.brivomex.imaster.exhibit.model.FuncEntity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.AppHandlers;
import server.MatchHandlers;

/** Screens that nothing in the program opens, started with the intent their code reads (one from its home function). */
public class EntryScreensTest extends MatchTestCase {

    /**
     * Sets text on the inner EditText of the EFPublicEditText with that id.
     */
    private static void type(BindExhibitorActivity page, int id, String text) {
        ((EFPublicEditText) page.findViewById(id)).getContentEditText().setText(text);
    }

    @Test
    public void bindToAnExhibitorWithItsCode() throws Exception {
        SignedIn.visitor(server);
        // The session from SignedIn.visitor is replaced by a token for account 20007 signed in as
        // "ACTOR", so the binding requests carry that account.
        SharePreferHelper.putToken(AppHandlers.signIn(server, "20007", "1", "ACTOR"));
        BindExhibitorActivity page = Robolectric.buildActivity(BindExhibitorActivity.class,
                new Intent().putExtra("pageId", "loginIdle")).setup().get();
        Button next = page.findViewById(R.id.btn_next);
        tap(next);
        // With both fields empty the tap only shows the input-code hint.
        assertEquals(page.getString(R.string.hint_text_input_code), ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_exhibitor_name, "示例丝绸进出口公司");
        type(page, R.id.et_exhibitor_code, "SILK2026");
        tap(next);
        // The wrong-code message arrives with the server's reply, so it is polled for.
        waitFor(() -> "The invitation code is wrong".equals(ShadowToast.getTextOfLatestToast()));

        type(page, R.id.et_exhibitor_code, "SILK2025");
        tap(next);
        // Success is proven by a single employees record linking account 20007 to exhibitor 40002;
        // nextStarted then requires the page to have started another screen.
        waitFor(() -> MatchHandlers.count(server, "employees", "userAccountId", "20007", "exhibitorId", "40002") == 1);
        nextStarted(page);
    }

    @Test
    public void exhibitorRegistrationOpensTheExhibitorInfoPage() throws Exception {
        SignedIn.exhibitor(server);
        // A bare Activity serves as host so the intent FuncNavigator starts can be read back from
        // it.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FuncEntity entity = new FuncEntity();
        entity.setUrlType(FuncEntity.TYPE_CLASS);
        entity.setInClass(FuncEntity.CLASS_EXHIBITORS_REGISTRATION);
        FuncNavigator.dispatchFuncEntity(host, entity);
        Intent registration = nextStarted(host);
        assertEquals(ExhibitionInterActorActivity.class.getName(), registration.getComponent().getClassName());
        // The registration intent is replayed into the started activity, which in turn must start
        // the info page with pageId "mineFragment".
        ExhibitionInterActorActivity entry = Robolectric.buildActivity(ExhibitionInterActorActivity.class, registration).setup().get();
        Intent info = nextStarted(entry);
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("mineFragment", info.getStringExtra("pageId"));
    }

    /**
     * Opens the link screen with an IM account and expects it to start BusinessInviteActivity. It
     * returns the first parcelable of KEY_INVITE_LIST; an empty list fails at get(0).
     */
    private Parcelable inviteeFromLink(String imAccount) throws InterruptedException {
        InviteTranslutionActivity link = Robolectric.buildActivity(InviteTranslutionActivity.class,
                new Intent().putExtra("INVITE_ID", imAccount)).setup().get();
        Intent invite = nextStarted(link);
        assertEquals(BusinessInviteActivity.class.getName(), invite.getComponent().getClassName());
        return invite.<Parcelable>getParcelableArrayListExtra("KEY_INVITE_LIST").get(0);
    }

    @Test
    public void aVisitorsLinkOpensTheExhibitorsInvitation() throws Exception {
        SignedIn.exhibitor(server);
        // As an exhibitor, link u20003 must resolve to a VisitorListData with id 30002; any other
        // type fails at the cast.
        assertEquals("30002", ((VisitorListData) inviteeFromLink("u20003")).getId());
    }

    @Test
    public void anExhibitorStaffLinkOpensTheVisitorsInvitation() throws Exception {
        SignedIn.visitor(server);
        // As a visitor, link u20008 must resolve to exhibitor 40001.
        assertEquals("40001", ((ExhibitorListData) inviteeFromLink("u20008")).getId());
    }

    @Test
    public void anExhibitorsInvitationAddsTheVisitorToTheCustomerPool() throws Exception {
        SignedIn.exhibitor(server);
        InvitationEditActivity toVisitor = Robolectric.buildActivity(InvitationEditActivity.class,
                new Intent().putExtra("INVITE_NAME", "Anna Berg").putExtra("INVITE_ID", "20003")).setup().get();
        // The page shows the INVITE_NAME extra in its company name field.
        assertEquals("Anna Berg", ((TextView) toVisitor.findViewById(R.id.tv_invitation_edit_company_name)).getText().toString());
        tap(toVisitor.findViewById(R.id.tv_invitation_edit_time));
        // Accepts whatever time the picker shows, since only the records are checked.
        submitPicker();
        tap(toVisitor.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon));
        waitFor(() -> toVisitor.getString(R.string.toast_invitation_send_pool_success).equals(ShadowToast.getTextOfLatestToast()));
        // One send creates both an invite from exhibitor 40001 to visitor 30002 (user 20003) and a
        // customer-pool entry for that user.
        assertEquals(1, MatchHandlers.count(server, "invites", "exhibitorId", "40001", "visitorId", "30002", "toUserId", "20003"));
        assertEquals(1, MatchHandlers.count(server, "customerPool", "exhibitorId", "40001", "userId", "20003"));
    }

    /** The masked-number call page opens for the invited visitor (the call itself is the page's own job). */
    @Test
    public void anExhibitorsInvitationCallsTheVisitorThroughTheMaskedNumberPage() throws Exception {
        SignedIn.exhibitor(server);
        // The page can also take one JSON extra, "InvitationExtraInfo", naming the invited account
        // instead of separate name and id extras.
        String extra = "{\"invitedId\":\"20003\",\"invitedCorpName\":\"Example Trading GmbH\",\"invitedUserName\":\"Anna Berg\",\"userAccountId\":\"20003\"}";
        InvitationEditActivity page = Robolectric.buildActivity(InvitationEditActivity.class,
                new Intent().putExtra("InvitationExtraInfo", extra)).setup().get();
        touch(page.findViewById(R.id.ll_invitation_call_phone));
        Intent call = nextStarted(page);
        assertEquals(TranslucentActivity.class.getName(), call.getComponent().getClassName());
        // The call page must be opened with dialog style 4 and the invited account id.
        assertEquals(4, call.getIntExtra("KEY_DIALOG_STYLE", 0));
        assertEquals("20003", call.getStringExtra("KEY_USER_ACCOUNT_ID"));
    }

    @Test
    public void aVisitorsInvitationNeedsAReceptionist() throws Exception {
        SignedIn.visitor(server);
        InvitationEditActivity toExhibitor = Robolectric.buildActivity(InvitationEditActivity.class,
                new Intent().putExtra("INVITE_NAME", "示例纺织科技有限公司").putExtra("INVITE_ID", "40001")).setup().get();
        android.view.View send = toExhibitor.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon);
        tap(send);
        // A visitor's invitation cannot be sent until a receptionist is chosen; the toast asks for
        // one.
        assertEquals(toExhibitor.getString(R.string.reception_edit_select_people), ShadowToast.getTextOfLatestToast());
        tap(toExhibitor.findViewById(R.id.tv_invitation_edit_people));
        Intent staff = nextStarted(toExhibitor);
        // The staff list is opened with the exhibitor's id in "actorData".
        assertEquals("40001", staff.getStringExtra("actorData"));
        EmployeeListActivity pick = Robolectric.buildActivity(EmployeeListActivity.class, staff).setup().get();
        // Picks the first staff row once at least two rows show.
        tapRow(pick.findViewById(R.id.rv_content), 2, 0);
        // Robolectric does not deliver results by itself, so the staff page's result intent is
        // handed back to the invitation page as if it had returned.
        shadowOf(toExhibitor).receiveResult(staff, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        tap(send);
        // With receptionist 20002 chosen, the send creates the invite, confirmed by polling the
        // server's count.
        waitFor(() -> MatchHandlers.count(server, "invites", "exhibitorId", "40001", "visitorId", "30001", "toUserId", "20002") == 1);
    }
}
