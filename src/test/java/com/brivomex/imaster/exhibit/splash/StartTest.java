/*
 * Covers the two routes out of the splash screen. On a fresh install the splash shows the privacy
 * dialog, and agreeing records consent and sends the user to role selection marked as the first
 * page. With consent, cache version and a signed-in visitor already stored, the splash goes
 * straight to MainActivity with the exhibition id, and the test then checks the main screen's
 * bottom bar.
 */
package com.brivomex.imaster.exhibit.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoSaveTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.widget.tab.EFIconFontTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: splash, privacy consent, then the screen the app routes to. */
public class StartTest extends AppTestCase {

    @Test
    public void firstStartAsksForConsentThenChoosesRoleInDefaultExhibition() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets posted main-thread work run before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", dialog);
        assertTrue(dialog.isShowing());

        // Clicking agree stores the consent flag checked on the next line and lets the splash
        // continue.
        dialog.findViewById(R.id.tv_tips_agree).performClick();
        assertTrue(SharePreferHelper.getTipsShown());

        Intent next = nextStarted(splash);
        assertEquals(SelectCharacterActivity2.class.getName(), next.getComponent().getClassName());
        // The extra defaults to false here, so the assertion passes only if the splash set it
        // explicitly.
        assertTrue(next.getBooleanExtra("PAGE_IS_FIRST", false));
    }

    @Test
    public void signedInUserGoesToMainWithItsBottomBar() throws Exception {
        // an app that has run before: consent given, cache version recorded, a user signed in
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoNew user = new UserInfoNew();
        user.setSubjectType("VISITOR");
        user.setExhibitionId("1");
        new UserInfoSaveTask(user).saveData();
        SharePreferHelper.setLoginState();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The exhibition id saved for the user is passed on as the exhid extra.
        assertEquals("1", next.getStringExtra("exhid"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets the main screen finish its posted setup before the bar is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        EFIconFontTabLayout bar = main.findViewById(R.id.bottom_navigation);
        // The bar has five tabs, is visible, and has the first tab (index 0) selected.
        assertEquals(5, bar.getChildCount());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, bar.getCurrentTab());
    }
}
