/*
 * Checks that a 401 response from the server ends the session wherever it arrives. A visitor is
 * signed in before each test, and start() runs the splash into MainActivity and then destroys the
 * splash. The first test ends this device's session through a second sign-in and the server's
 * cleanToken endpoint, then triggers a request by picking an exhibition. Confirming the exit
 * dialog must clear the login state and token and restart MainActivity with loginOut. The second
 * test leaves an exhibitor with a token the server does not know. Confirming the dialog must open
 * LoginActivity, where an SMS sign-in on the phone tab restores exhibition 1 and the ACTOR role.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity2;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.AppHandlers;

/**
 * A request answered "401" (the session ended on the server) brings up the exit dialog on the
 * screen in front, whose confirmation clears the session and goes back to logging in, where the
 * account signs in again.
 */
public class ForcedLogoutTest extends AccountTestCase {

    @Before
    public void visitorSignedInBefore() {
        SignedIn.visitor(server);
    }

    /** The app starts as on the device: the splash opens the main screen and is then gone. */
    private MainActivity start() throws Exception {
        // setup() drives the splash through create, start and resume, so it has already started
        // its next screen when nextStarted reads it.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(splash.get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The splash is torn down after the main screen is built, leaving the main screen as the
        // one in front.
        splash.pause().stop().destroy();
        return main;
    }

    private static AlertDialog exitDialog() throws Exception {
        // The message view is checked as well, since getLatestDialog returns the most recent
        // dialog, which may be showing before its content is in place.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted to the main thread before the
        // assertions read its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signingInOnAnotherDeviceEndsThisSession() throws Exception {
        start();

        // the same account signs in on another device, which ends the other sessions
        String other = AppHandlers.signIn(server, "20001", "1", "VISITOR");
        try (Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/visitor/v2/account/cleanToken").header("Authorization", other)
                .post(RequestBody.create(null, new byte[0])).build()).execute()) {
            // Only checks that the body holds the quoted "1"; the call itself is what ends the
            // older session.
            assertTrue(answer.body().string().contains("\"1\""));
        }

        // here the visitor goes to switch exhibitions
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.layout_setting_to_selectexhibit));
        SelectExhibitionActivity2 screen = Robolectric.buildActivity(SelectExhibitionActivity2.class, nextStarted(settings)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_select_exhibition);
        waitFor(() -> list.getChildCount() >= 2);
        // Picking exhibition 2 sends a request with the ended token, which the class description
        // says the server answers with 401.
        tap(list.getChildAt(1));

        AlertDialog dialog = exitDialog();
        assertEquals(screen.getString(R.string.exit_dialog_force_logout),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm(dialog);
        assertFalse(SharePreferHelper.getLoginState());
        // An empty token, together with the login state checked above, shows the session was
        // cleared.
        assertEquals("", SharePreferHelper.getToken());
        Intent next = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is restarted with loginOut set, rather than a login screen being opened.
        assertTrue(next.getBooleanExtra("loginOut", false));
    }

    @Test
    public void expiredSessionAtStartGoesBackToLogIn() throws Exception {
        // here the exhibitor had signed in; the token kept on the device is one the server no longer knows
        SignedIn.exhibitor(server);
        // Overwrites the exhibitor token SignedIn stored, so the token is the only thing that
        // differs from a valid session.
        SharePreferHelper.putToken("expired-token");
        MainActivity main = start();

        confirm(exitDialog());
        assertFalse(SharePreferHelper.getLoginState());
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The main screen finishes itself once it hands over to the login.
        assertTrue(main.isFinishing());

        // signing in again on the phone tab (this English system opens the e-mail tab): the cleared
        // device holds no exhibition and no role, the account's own ones are entered
        LoginActivity login = shown(Robolectric.buildActivity(LoginActivity.class, next).setup().get());
        // The phone tab is found by its text, since the English system opens the e-mail tab first.
        touch(find(login.getWindow().getDecorView(), TextView.class, login.getString(R.string.login_log_in_phone_number)));
        View page = page(login, LoginCnFragment.class);
        // the pager's scroll moves as frames are drawn
        ViewPager pager = login.findViewById(R.id.autoFrameLayout);
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // The wait holds once the pager's scrollX equals the phone page's left edge, that is, once
        // the page is fully in view; typing before then could reach a page still sliding in.
        waitFor(() -> { login.getWindow().getDecorView().draw(frame); return pager.getScrollX() == page.getLeft(); });
        // The code that askForSmsCode obtains for 13800000002 is typed into the code field.
        type(page, R.id.edit_code, askForSmsCode(page, "13800000002"));
        // The terms box is ticked before next is pressed.
        touch(page.findViewById(R.id.cb_terms));
        touch(page.findViewById(R.id.btn_next));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The exhibition and the role come from the account itself, since the cleared device held
        // neither.
        assertEquals("1", UserHelper.getInstance().getExhibitionId());
        assertEquals("ACTOR", UserHelper.getInstance().getUserInfo().getSubjectType());
    }
}
