/*
 * Exercises the settings screen of a logged-in visitor: logging out, switching language, clearing
 * the cache, checking for updates, the rows that open other screens, and changing the password.
 * Setup logs in, sets the stored login flag, and waits for the IM login before building
 * SettingActivity. Tests read the stored flags, the language type and the cache size back through
 * the app's own helpers. The opens and nextStartedFrom helpers tap a row and take the screen it
 * started, so each call consumes one start.
 */
package com.brivomex.imaster.exhibit.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.baselib.AppResources;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity.FeedbackActivity;
import com.brivomex.imaster.exhibit.mine.setting.modify.PasswdActivity;
import com.brivomex.imaster.exhibit.mine.setting.mycard.MyCardActivity;
import com.brivomex.imaster.exhibit.mine.setting.security.AccountSecurityActivity;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.brivomex.imaster.exhibit.utils.CacheUtils;
import com.liu.languagelib.LanguageUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppHandlers;

/** The settings screen of a signed-in visitor (Chinese system, as the visitor logged in). */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class SettingsTest extends AccountTestCase {

    private SettingActivity settings;

    /**
     * The IM login that follows login finishes later, so the test waits for V2TIMManager to report
     * user 20001 before building the screen that log-out acts on.
     */
    @Before
    public void openSettingsSignedIn() throws Exception {
        nextStarted(logIn("1", "VISITOR", "13800000001"));
        SharePreferHelper.setLoginState();
        // the live and IM login that follows a log-in has finished
        waitFor(() -> "20001".equals(V2TIMManager.getInstance().getLoginUser()));
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Taps a row and returns the class name of the screen it started.
     */
    private String opens(int row) throws Exception {
        tap(settings.findViewById(row));
        return nextStarted(settings).getComponent().getClassName();
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToMain() throws Exception {
        // The toolbar icon asks for confirmation of the log-out; the positive button carries it
        // out.
        tap(settings.findViewById(AppResources.IdRes.base_tv_toolbar_icon));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(settings);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity must receive loginOut set to true, and the stored login state must be
        // cleared.
        assertTrue(next.getBooleanExtra("loginOut", false));
        assertFalse(SharePreferHelper.getLoginState());
    }

    @Test
    public void switchingToEnglishReloadsTheConfigAndCloses() throws Exception {
        tap(settings.findViewById(R.id.rl_setting_language));
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.layout_bottom_dialog);
        // The second row of the bottom dialog is the English choice. The screen finishes once the
        // choice is applied, and LanguageUtils must then report type 3.
        rows.getChildAt(1).performClick();
        waitFor(() -> settings.isFinishing());
        assertEquals(3, LanguageUtils.getLanguageType(settings));
    }

    @Test
    public void clearingTheCacheShowsTheSmallerSize() throws Exception {
        // Writes 300 KiB into the cache directory, then builds a new settings screen, because the
        // size label is computed when the screen starts.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "images.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_caching);
        String before = size.getText().toString();
        tap(settings.findViewById(R.id.layout_setting_delete));
        // Clearing must change the label and make it equal to what CacheUtils computes afterwards.
        assertNotEquals(before, size.getText().toString());
        assertEquals(CacheUtils.getTotalCacheSize(settings), size.getText().toString());
    }

    @Test
    public void updateCheckOffersANewerVersionOrSaysThereIsNone() throws Exception {
        // The server has no newer version at first, so the check ends in the setting_none_version
        // toast.
        tap(settings.findViewById(R.id.layout_setting_version));
        String none = settings.getString(R.string.setting_none_version);
        waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));

        // After version 9.9.9 is published with the text "新版本", the same check must show an
        // AlertDialog whose message is that text.
        AppHandlers.publishVersion(server, "9.9.9", "新版本", true);
        tap(settings.findViewById(R.id.layout_setting_version));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        // Each opens call consumes one started intent, so the rows are checked one after another
        // with no stale start left over.
        assertEquals(SelectExhibitionActivity2.class.getName(), opens(R.id.layout_setting_to_selectexhibit));
        assertEquals(SelectCharacterActivity2.class.getName(), opens(R.id.layout_setting_to_selectcharacter));
        assertEquals(TermsWebViewActivity.class.getName(), opens(R.id.layout_setting_terms));
        assertEquals(VisitorInfoActivity.class.getName(), opens(R.id.layout_setting_info));
        assertEquals(WebTagActivity.class.getName(), opens(R.id.layout_setting_demand));
        assertEquals(FeedbackActivity.class.getName(), opens(R.id.layout_setting_feedback));
        assertEquals(MyCardActivity.class.getName(), opens(R.id.layout_setting_card));
        assertEquals(AccountSecurityActivity.class.getName(), opens(R.id.layout_account_security));
    }

    @Test
    public void passwordChangesOnlyWithTheOldPasswordAndTheNewOneLogsIn() throws Exception {
        // The password screen is built from the intent the row fired.
        PasswdActivity passwd = Robolectric.buildActivity(PasswdActivity.class, nextStartedFrom(R.id.layout_setting_change_pwd)).setup().get();
        ((EditText) passwd.findViewById(R.id.et_passwd_old)).setText("wrong1");
        ((EditText) passwd.findViewById(R.id.et_passwd_new)).setText("newpass1");
        ((EditText) passwd.findViewById(R.id.et_passwd_confirm)).setText("newpass1");
        tap(passwd.findViewById(R.id.btn_passwd_confirm));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("密码"));
        // A wrong old password brings a toast mentioning the password and leaves the screen open
        // for another try.
        assertFalse(passwd.isFinishing());

        ((EditText) passwd.findViewById(R.id.et_passwd_old)).setText("abc123");
        tap(passwd.findViewById(R.id.btn_passwd_confirm));
        // With the right old password the change succeeds and the screen finishes.
        waitFor(passwd::isFinishing);

        LoginActivity login = loginPage("1", "VISITOR");
        View page = page(login, LoginCnFragment.class);
        tap(page.findViewById(R.id.tv_login_to_email));
        type(page, R.id.edit_phonenum, "13800000001");
        type(page, R.id.edit_password, "newpass1");
        tap(page.findViewById(R.id.btn_next));
        // Logging in with the phone and the new password must reach MainActivity, which shows the
        // server kept the change.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /**
     * Like opens, but returns the whole intent, so a screen can be built with its extras.
     */
    private Intent nextStartedFrom(int row) throws Exception {
        tap(settings.findViewById(row));
        return nextStarted(settings);
    }
}
