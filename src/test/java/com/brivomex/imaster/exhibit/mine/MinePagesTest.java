/*
 * Drives several Mine pages under Robolectric against the server that AccountTestCase provides.
 * Each test builds a screen, waits on its loads with waitFor, then checks views, the clipboard,
 * toasts, started intents or the local database. The contacts test registers an in-process
 * provider for the contacts authority, so the staff page reads fixed rows. The invitation, manual
 * and badge tests log in first and consume the intent the login started. consultFromAnInvitation
 * sets the exhibition's IM switch on the server before tapping. exhibitorHome drains what the main
 * screen launched by itself before it dispatches a function entry, so the next started intent is
 * the one the test wants.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.applycard.ApplyCardActivity;
import com.brivomex.imaster.exhibit.mine.company.activity.CompanyStaffActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.CheckExhibitDetailActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;
import com.brivomex.imaster.exhibit.mine.manual.ManualActivity;
import com.brivomex.imaster.exhibit.mine.qr.view.QrCodeActivity;
import com.brivomex.imaster.exhibit.model.FuncEntity;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import server.MinePagesHandlers;

/**
 * Phone contacts by index, a product's detail and its shared link, a
 * consultation from an invitation, the exhibitor manual, the badge application and a new badge photo.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class MinePagesTest extends AccountTestCase {

    /** The phone's contacts as the system's provider serves them: 张伟 (1, with a number) and Anna (2). */
    public static class Contacts extends ContentProvider {
        /**
         * Answers every query with a cursor whose columns follow the caller's projection. The
         * contacts URI gets two rows of id and name. The phone URI gets one number, and only when
         * the selection ends in "=1", so contact 1 has a number and contact 2 has none. Any other
         * URI gets an empty cursor. Row values are positional, so a projection whose column count
         * differs from a row's length makes addRow throw.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                rows.addRow(new Object[]{1L, "张伟"});
                rows.addRow(new Object[]{2L, "Anna"});
            } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) && selection.endsWith("=1")) {
                rows.addRow(new Object[]{"13900000001"});
            }
            return rows;
        }

        /**
         * Only query is used by the page under test; the other overrides return neutral values to
         * fill ContentProvider's abstract methods.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Reads the text of a TextView found by id under the given row or layout; an id that is absent
     * or not a TextView makes this throw.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The page sets its URL only after its data is ready, so this polls the shadow WebView until a
     * load is recorded and returns that URL.
     */
    private static String loaded(WebView web) throws InterruptedException {
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void phoneContactsShowByTheirIndexLetter() throws Exception {
        // The permission is granted and the provider registered before the activity is built, so
        // the page sees both when it reads contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        CompanyStaffActivity staff = Robolectric.buildActivity(CompanyStaffActivity.class).setup().get();
        RecyclerView list = staff.findViewById(R.id.rv);
        // Two children means both contacts are bound. The expected order puts the Latin name
        // indexed under A first and the Chinese name, indexed by its initial letter, second.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Anna", text(list.getChildAt(0), R.id.tvCity));
        assertEquals("张伟", text(list.getChildAt(1), R.id.tvCity));
        // Only contact 1 matches the phone selection, so only its row carries a number, shown
        // after the page's label.
        assertEquals("电话号码：13900000001", text(list.getChildAt(1), R.id.tvCitys));
    }

    @Test
    public void productDetailShowsAndItsLinkIsCopied() throws Exception {
        // An exhibitor session is put in place before the detail page requests product 60002 from
        // its extra.
        SignedIn.exhibitor(server);
        Activity detail = Robolectric.buildActivity(CheckExhibitDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CheckExhibitDetailActivity.class).putExtra("product_id", "60002")).setup().get();
        // The product name arriving marks the detail load; after it, the stock field is checked
        // against the no-stock string.
        waitFor(() -> "再生涤纶弹力布".equals(text(detail.findViewById(android.R.id.content), R.id.tv_exhibit_name)));
        assertEquals(detail.getString(R.string.exhibit_edit_stock_none), text(detail.findViewById(android.R.id.content), R.id.exhibit_detail_is_spot));
        // share, from the base case, opens the share panel and taps its copy entry. The clipboard
        // then holds the product's share link, with id=60002 among its query parameters.
        share(detail, com.brivomex.imaster.baselib.R.id.tv_share_copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith("http://share.example/sharepage/index.html?") && link.contains("id=60002"));
    }

    /** Taps the consultation button of the visitor's received invitation, the exhibition's IM switched as given. */
    private ReceiveInviteActivity consultFromAnInvitation(boolean im) throws Exception {
        // The IM switch is set for exhibition "1", the same exhibition the login below uses,
        // before the invitation page loads.
        MinePagesHandlers.setIm(server, "1", im);
        nextStarted(logIn("1", "VISITOR", "13800000001"));
        ReceiveInviteActivity received = Robolectric.buildActivity(ReceiveInviteActivity.class).setup().get();
        RecyclerView list = received.findViewById(R.id.rv_unconfirmed);
        // Waits for the unconfirmed invitations to bind, then taps the consult button of the first
        // one.
        waitFor(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0).findViewById(R.id.tv_invite_advisory));
        return received;
    }

    @Test
    public void aConsultationFromAnInvitationOpensTheExhibitorsStaff() throws Exception {
        // With IM on, the tap opens the staff list of the inviting exhibitor, whose id 40001
        // travels in the actorData extra.
        Intent next = nextStarted(consultFromAnInvitation(true));
        assertEquals(EmployeeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("40001", next.getStringExtra("actorData"));
    }

    @Test
    public void noConsultationWhileTheExhibitionHasImOff() throws Exception {
        // With IM off, the tap only shows the unavailable toast and starts no activity.
        ReceiveInviteActivity received = consultFromAnInvitation(false);
        assertEquals(received.getString(R.string.exhibitor_consulting_unused), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(received).getNextStartedActivity());
    }

    /** The exhibitor 20002 signed in on the main screen, with the manual data it loads. */
    private MainActivity exhibitorHome(String inClass) throws Exception {
        // Logs in as an actor and builds the main screen from the intent the login started. It
        // then waits for the manual data the main screen loads, because the manual page appends
        // that data to its URL.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(logIn("1", "ACTOR", "13800000002"))).setup().get();
        waitFor(() -> LocalHelper.getManualAppendUrlData() != null);
        // Each getNextStartedActivity call removes one intent, so this empty loop drains
        // everything the main screen launched on its own; afterwards nextStarted(main) returns
        // only the screen opened by the dispatch below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened by itself
        }
        // A class-type entry names its target by inClass, for example "ExhibitorManual" or
        // "applyCard", and FuncNavigator starts the matching screen from main.
        FuncEntity entry = new FuncEntity();
        entry.setUrlType(FuncEntity.TYPE_CLASS);
        entry.setInClass(inClass);
        FuncNavigator.dispatchFuncEntity(main, entry);
        return main;
    }

    @Test
    public void theManualOpensWithTheExhibitorsData() throws Exception {
        MainActivity main = exhibitorHome("ExhibitorManual");
        ManualActivity manual = Robolectric.buildActivity(ManualActivity.class, nextStarted(main)).setup().get();
        // The manual URL must carry the user id 40001, the source tag dsb and the customer code
        // 1A01 from the loaded manual data.
        String url = loaded(manual.findViewById(R.id.wv_manual));
        assertTrue(url, url.startsWith("https://manual.example/handbook/index.html#/") && url.contains("userId=40001")
                && url.contains("sources=dsb") && url.contains("customerCode=1A01"));
    }

    @Test
    public void theBadgeApplicationOpensWithTheBoothCode() throws Exception {
        MainActivity main = exhibitorHome("applyCard");
        ApplyCardActivity apply = Robolectric.buildActivity(ApplyCardActivity.class, nextStarted(main)).setup().get();
        String url = loaded(apply.findViewById(R.id.wv_manual));
        // The badge page opens the registration login with the booth code 1A01 as its username.
        assertTrue(url, url.startsWith("https://registration.example/cerYS/#/login?") && url.contains("username=1A01&password=PASSWORD_PLACEHOLDER"));
    }

    private static String headImage() {
        // Reads the head image of the first stored user row, which the test takes to be the
        // signed-in visitor.
        return GreenDaoManager.getInstance().getSession().getUserInfoNewDao().loadAll().get(0).getHeadImage();
    }

    @Test
    public void aNewBadgePhotoIsKeptOnlyWhenItShowsAFace() throws Exception {
        SignedIn.visitor(server);
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        String before = headImage();
        // First try: after pickPhoto with 60, a toast mentioning a face appears and the stored
        // head image stays as it was.
        tap(qr.findViewById(R.id.tv_qr_reupload));
        pickPhoto(qr, 60);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("人脸"));
        assertEquals(before, headImage());

        // Second try: pickPhoto with 200 is accepted, the head image becomes an uploaded file URL
        // and the success toast shows.
        tap(qr.findViewById(R.id.tv_qr_reupload));
        pickPhoto(qr, 200);
        waitFor(() -> headImage() != null && headImage().startsWith("http://api.example/files/upload-"));
        assertEquals(qr.getString(R.string.base_handle_success), ShadowToast.getTextOfLatestToast());
    }
}
