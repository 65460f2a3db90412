/*
 * Exercises registration from a visitor's login page for exhibition "1": by mobile on the
 * phone-tab page, by e-mail on the e-mail-tab page, and entering as a tourist without an account.
 * Tourist flows begin on the first-start role screen and reach MainActivity. LoginGuard's prompt
 * then opens a new LoginActivity, which replaces the login field so that later helpers act on it.
 * Shared steps such as openRegistration, page, askForSmsCode and completeVisitorForms come from
 * AccountTestCase.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RegisteredActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.VerifyCodeActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginEnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredEnFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.utils.LoginGuard;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Register by mobile (phone tab) or e-mail (e-mail tab), or browse without an account. */
public class RegisterTest extends AccountTestCase {

    /**
     * The current login page, replaced by registerFromTheLoginPrompt when the prompt opens a new
     * one.
     */
    private LoginActivity login;

    @Before
    public void openLoginAsAVisitor() throws Exception {
        login = loginPage("1", "VISITOR");
    }

    private RegisteredActivity openRegistration(Class<? extends Fragment> from) throws Exception {
        // This overload uses whatever login page is current, so after the prompt it registers from
        // the new page.
        return openRegistration(login, from);
    }

    /** The role screen of a first start: a visitor who goes on without an account; returns the screen it opens. */
    private Intent browseAsTourist() throws Exception {
        // The extras open the role screen as it appears on a first start, with the idle login
        // page.
        Intent intent = new Intent(login, SelectCharacterActivity2.class)
                .putExtra("pageId", "loginIdle").putExtra("PAGE_IS_FIRST", true);
        SelectCharacterActivity2 role = Robolectric.buildActivity(SelectCharacterActivity2.class, intent).setup().get();
        // With the visitor box ticked, next goes on without an account; the screen it starts is
        // returned for the caller to build.
        tap(role.findViewById(R.id.cb_select_visitor));
        tap(role.findViewById(R.id.btn_next));
        return nextStarted(role);
    }

    /** The tourist takes LoginGuard's prompt to the login page and registers the mobile there; returns the screen that follows. */
    private Intent registerFromTheLoginPrompt(MainActivity main, String mobile) throws Exception {
        // For a tourist the guard returns true and shows a dialog; tv_base_goto in that dialog
        // starts the login page.
        assertTrue(LoginGuard.checkLoginAndRegistration(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_goto).performClick();
        login = shown(Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup().get());
        RegisteredActivity register = openRegistration(LoginCnFragment.class);
        // The phone-tab registration page gets the SMS code for the mobile, then the terms tick
        // and next.
        View page = page(register, RegisteredCnFragment.class);
        type(page, R.id.edit_code, askForSmsCode(page, mobile));
        tap(page.findViewById(R.id.cb_terms));
        tap(page.findViewById(R.id.btn_next));
        return nextStarted(register);
    }

    /**
     * A visitor who browsed without an account registers from the login page LoginGuard opens, fills
     * the forms with the new mobile, answers the questionnaire and enters main signed in as the new visitor.
     */
    @Test
    public void touristRegistersFromTheLoginPromptAndIsSignedInAsTheNewVisitor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, browseAsTourist()).setup().get();
        Intent next = registerFromTheLoginPrompt(main, "13900000007");
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        VisitorInfoActivity form = Robolectric.buildActivity(VisitorInfoActivity.class, next).setup().get();
        // The visitor form is filled in with the mobile just registered.
        assertEquals("13900000007", formField(form, "mobile").getContent());
        RegistrationResultActivity result = completeVisitorForms(form);
        assertEquals(MainActivity.class.getName(), nextStarted(result).getComponent().getClassName());
        // After the forms the user is no longer a tourist and holds the new mobile.
        assertFalse(UserHelper.getInstance().isTouristUser());
        assertEquals("13900000007", UserHelper.getInstance().getUserInfo().getMobile());
    }

    /**
     * A tourist starts the app again: the main screen's requests leave the tourist signed in (no forced
     * logout drops the stored exhibition), so registering from the login prompt goes on to the visitor form.
     */
    @Test
    public void touristStartingAgainRegistersFromTheLoginPrompt() throws Exception {
        Robolectric.buildActivity(MainActivity.class, browseAsTourist()).setup();
        // The test waits until the tourist session is stored before the restart, so the second
        // start finds it.
        waitFor(SharePreferHelper::getLoginState);
        // After newProcess() the app starts again at SplashActivity, and the main screen is built
        // from the intent the splash starts.
        newProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
        // The real one-second sleep lets the main screen's requests answer. Idling three seconds
        // then runs the posted work that would show a forced-logout dialog.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog shown = ShadowDialog.getLatestDialog();
        // A dialog that exists but is not showing still passes; only a visible one fails.
        assertFalse("no forced logout", shown != null && shown.isShowing());

        assertEquals(VisitorInfoActivity.class.getName(),
                registerFromTheLoginPrompt(main, "15112345678").getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeDoesNotRegister() throws Exception {
        RegisteredActivity register = openRegistration(LoginCnFragment.class);
        View page = page(register, RegisteredCnFragment.class);
        tap(page.findViewById(R.id.cb_terms));

        String code = askForSmsCode(page, "13900000008");
        // The wrong code is chosen as "111111" when the server sent "000000", otherwise "000000".
        type(page, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        tap(page.findViewById(R.id.btn_next));
        // The test waits for any toast and then compares it, so a different message fails with its
        // text shown. The English text follows the default locale.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong or expired SMS code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void knownMobileIsOfferedToLogIn() throws Exception {
        RegisteredActivity register = openRegistration(LoginCnFragment.class);
        View page = page(register, RegisteredCnFragment.class);
        tap(page.findViewById(R.id.cb_terms));
        type(page, R.id.edit_code, askForSmsCode(page, "13800000001"));
        tap(page.findViewById(R.id.btn_next));
        // The dialog is reached through its content view, because its arrival is not immediate.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(register.getString(R.string.tips_to_login),
                ((TextView) dialog.findViewById(R.id.tv_base_content)).getText().toString());
        // Choosing to log in finishes the registration page.
        dialog.findViewById(R.id.tv_base_goto).performClick();
        assertTrue(register.isFinishing());
    }

    @Test
    public void emailRegistersThenVerifiesTheAddress() throws Exception {
        RegisteredActivity register = openRegistration(LoginEnFragment.class);
        // Opening registration from the e-mail tab selects pager page 1, the e-mail page.
        assertEquals(1, ((ViewPager) register.findViewById(R.id.autoFrameLayout)).getCurrentItem());
        View page = page(register, RegisteredEnFragment.class);

        type(page, R.id.edit_email, "new@mail.example");
        type(page, R.id.edit_password, "secret1");
        type(page, R.id.edit_password_again, "secret1");
        tap(page.findViewById(R.id.cb_terms));
        tap(page.findViewById(R.id.btn_next));

        Intent next = nextStarted(register);
        assertEquals(VerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        // The server holds a code for the new address, so the verify screen has something to
        // check.
        assertNotNull(BackendServer.emailCode("new@mail.example"));
    }

    @Test
    public void browsingWithoutAnAccountEntersAsTourist() throws Exception {
        RegisteredActivity register = openRegistration(LoginCnFragment.class);
        View page = page(register, RegisteredCnFragment.class);
        tap(page.findViewById(R.id.cb_terms));
        // tv_registered enters without an account once the terms are ticked, and leads to
        // MainActivity as a tourist.
        tap(page.findViewById(R.id.tv_registered));

        Intent next = nextStarted(register);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserHelper.getInstance().isTouristUser());
    }
}
