/*
 * Tests the visitor-info form shown after a visitor of exhibition 1 without visitor info logs in.
 * The form's fields are built at run time inside layout_basic_info, so field finds them by keyword
 * instead of by id, text reads a text field, and choose opens an area list and picks an entry by
 * its label. One test fills in areas and a photo and follows the pre-registration offer; the other
 * checks a required field and an e-mail already in use.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.UploadAvatarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A visitor without visitor info fills the exhibition's form after log-in (areas, photo). */
public class VisitorInfoTest extends AccountTestCase {

    /**
     * Built in setup from the intent the login started.
     */
    private VisitorInfoActivity form;

    @Before
    public void logInWithoutVisitorInfo() throws Exception {
        LoginActivity login = logIn("1", "VISITOR", "13800000004");
        Intent next = nextStarted(login);
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        form = Robolectric.buildActivity(VisitorInfoActivity.class, next).setup().get();
    }

    private View field(String keyword) {
        ViewGroup fields = form.findViewById(R.id.layout_basic_info);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View child = fields.getChildAt(i);
            // Because && binds tighter than ||, a child matches when it is a text field or an
            // avatar field whose keyword equals the one asked for; the first match wins.
            if (child instanceof EFPublicEditText && keyword.equals(((EFPublicEditText) child).getkeyWord())
                    || child instanceof UploadAvatarView && keyword.equals(((UploadAvatarView) child).getkeyWord())) {
                return child;
            }
        }
        throw new AssertionError("no field " + keyword);
    }

    private String text(String keyword) {
        return ((EFPublicEditText) field(keyword)).getContent();
    }

    /** Opens an area field's list (loaded from the server) and picks an entry. */
    private void choose(String keyword, String option) throws Exception {
        // The previous dialog is kept so the wait can tell when a new one has opened, since the
        // list is loaded from the server after the tap.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(field(keyword));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Matches an entry's toString() exactly; if none matches, an AssertionError names both
            // the option and the field.
            if (option.equals(items.getItem(i).toString())) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no " + option + " in " + keyword);
    }

    @Test
    public void formWithAreasAndPhotoCompletesVisitorInfoThenOffersPreRegistration() throws Exception {
        // Name and mobile come pre-filled from the account.
        assertEquals("王芳", text("name"));
        assertEquals("13800000004", text("mobile"));
        choose("countryName", "China");
        choose("provinceName", "Zhejiang");
        choose("cityName", "Hangzhou");
        touch(field("headImage").findViewById(R.id.layout_upload_avatar_root_view));
        pickPhoto(form, 200);
        // Waits until the avatar field holds the uploaded image's content before submitting.
        waitFor(() -> ((UploadAvatarView) field("headImage")).getContent() != null);

        tap(form.findViewById(R.id.btn_next));

        // visitor info done: the exhibition asks for pre-registration (its second form) next
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_goto) != null);
        // tv_base_goto accepts pre-registration, and the form then starts itself again with the
        // visitorPreRegister extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_goto).performClick();
        Intent next = nextStarted(form);
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("visitorPreRegister"));
        // The temporary user must carry the chosen city, the uploaded image URL and the
        // completed-visitor flag.
        UserInfoNew user = UserTemHelper.getInstance().getTemUserInfo();
        assertEquals("Hangzhou", user.getCityName());
        assertEquals(87, (int) user.getCityId());
        assertTrue(user.getHeadImage().startsWith("http"));
        assertTrue(user.getCompleteVisitor());
    }

    @Test
    public void requiredFieldOrTakenEmailIsRefused() throws Exception {
        ((EFPublicEditText) field("corporateName")).getContentEditText().setText("");
        // An emptied required field is refused, and the toast shown is that field's own error tip.
        tap(form.findViewById(R.id.btn_next));
        assertEquals(((EFPublicEditText) field("corporateName")).getErrorTips(), ShadowToast.getTextOfLatestToast());

        ((EFPublicEditText) field("corporateName")).getContentEditText().setText("示例家居有限公司");
        ((EFPublicEditText) field("email")).getContentEditText().setText("visitor@mail.example");
        tap(form.findViewById(R.id.btn_next));
        String occupied = form.getString(R.string.mailbox_is_occupied);
        // The taken e-mail is rejected by the server, so the test waits for the toast and then
        // checks that nothing was started.
        waitFor(() -> occupied.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
