/*
 * Covers the profile step that an exhibitor of exhibition 1 must finish when their account lacks a
 * name. Setup logs in and builds UserInfoActivity from the intent the login started, and choose
 * and type wrap the inherited area and text helpers for that page. One test completes the profile
 * with areas and a photo and enters MainActivity; the other checks the refusals for a missing name
 * and for an e-mail already in use.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.liu.languagelib.LanguageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An exhibitor whose profile lacks a name completes it after log-in, then enters main. */
public class UserInfoTest extends AccountTestCase {

    /**
     * Built in setup from the login's started intent; all helpers act on it.
     */
    private UserInfoActivity profile;

    @Before
    public void logInWithIncompleteProfile() throws Exception {
        // the account's language (Chinese) is the app's: the profile page is shown
        LanguageUtils.setLanguageType(RuntimeEnvironment.getApplication(), LanguageUtils.LANGUAGE_CHINESE);
        LoginActivity login = logIn("1", "ACTOR", "13800000005");
        Intent next = nextStarted(login);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        profile = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
    }

    private void choose(int field, String option) throws Exception {
        chooseArea(profile, profile.findViewById(field), option);
    }

    /**
     * Looks the field up from the window's decor view, so any view on the page can be reached by
     * id.
     */
    private void type(int field, String text) {
        type(profile.getWindow().getDecorView(), field, text);
    }

    @Test
    public void profileWithAreasAndPhotoEntersMain() throws Exception {
        type(R.id.et_user_name, "赵强");
        type(R.id.et_user_post, "市场经理");
        choose(R.id.et_user_country, "中国");
        choose(R.id.et_user_province, "浙江");
        choose(R.id.et_user_city, "宁波");
        tap(profile.findViewById(R.id.audience_head_portrait));
        pickPhoto(profile, 200);
        // Submits only once the latest dialog, opened for the photo step, has been dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(profile.findViewById(R.id.btn_next));

        Intent next = nextStarted(profile);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The saved user must hold the typed name, the chosen city and a head image URL from the
        // upload.
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        assertEquals("赵强", user.getName());
        assertEquals("宁波", user.getCityName());
        assertTrue(user.getHeadImage().startsWith("http"));
    }

    @Test
    public void missingNameOrTakenEmailIsRefused() throws Exception {
        type(R.id.et_user_post, "市场经理");
        tap(profile.findViewById(R.id.btn_next));
        // A missing name is caught without the server, so the toast is there at once without
        // waiting.
        assertEquals(profile.getString(R.string.TextUserName), ShadowToast.getTextOfLatestToast());

        type(R.id.et_user_name, "赵强");
        type(R.id.et_user_email, "exhibitor@mail.example");
        tap(profile.findViewById(R.id.btn_next));
        String occupied = profile.getString(R.string.mailbox_is_occupied);
        // A taken e-mail is known only from the server's answer, hence the wait, and no next
        // activity may start.
        waitFor(() -> occupied.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
