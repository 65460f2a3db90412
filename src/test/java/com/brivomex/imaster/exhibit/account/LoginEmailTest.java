/*
 * Drives the e-mail tab of LoginActivity against BackendServer in four cases: a password login, a
 * wrong password, an unverified address confirmed by a mailed code, and a first login that must
 * set a password. Each test starts from the login page built in @Before. It fills fields through
 * view and type, ticks the terms and taps next, then follows each intent with open. Codes are read
 * back from BackendServer, so the entries either match what the server issued or are chosen to
 * differ from it.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.ModifyPwdActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VerifyCodeActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginEnFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.verifycodeview.VerifyCodeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * On the login screen the role screen opens for an exhibitor, the e-mail tab (the one an
 * English system selects) logs in with a password, verifies an e-mail by code, sets a first
 * password.
 */
public class LoginEmailTest extends AppTestCase {

    private LoginActivity login;

    @Before
    public void openLoginAsRoleScreenDoes() throws Exception {
        ToastUtils.cancelToast();
        // The tips flag, the cache version, exhibition "1" and the role are stored before the page
        // is built, so it opens straight to the login form for that exhibition.
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoHelper.setTempExhibitionId("1");
        // ACTOR is the role under which the successful logins below are checked to finish.
        UserTemHelper.getInstance().getTemUserInfo().setSubjectType("ACTOR");
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // the page's picture code has come, as a user sees it before typing (its answer carries the page's session)
        waitFor(() -> BackendServer.graphicCode(AppConstants.userToken) != null);
    }

    /** A view of the e-mail tab (the phone tab has views of the same ids). */
    private View view(int id) {
        // The search goes through the fragments and not the activity, because the phone tab uses
        // the same ids and an activity-wide findViewById could return its view.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginEnFragment) {
                return f.requireView().findViewById(id);
            }
        }
        // Reached when no LoginEnFragment is attached, for example if the locale had selected the
        // phone tab.
        throw new AssertionError("no e-mail tab");
    }

    /**
     * Text is set on the inner EditText that EFPublicEditText exposes, not on the wrapper view.
     */
    private static void type(View field, String text) {
        ((EFPublicEditText) field).getContentEditText().setText(text);
    }

    private void logIn(String email, String password) {
        type(view(R.id.edit_email), email);
        type(view(R.id.edit_password), password);
        // The terms box must be ticked; without it next is refused with a toast, as LoginPhoneTest
        // shows.
        tap(view(R.id.cb_terms));
        tap(view(R.id.btn_next));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the target class first makes a wrong route fail here, instead of building an
        // activity of the wrong type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the code into the six boxes, as the user does; a full code submits itself. */
    private static void enterCode(VerifyCodeActivity verify, String code) {
        // Child 1 of the code view is taken as its editable field. The helper therefore depends on
        // the VerifyCodeView child order.
        VerifyCodeView boxes = verify.findViewById(R.id.verify_code_view);
        ((EditText) ((ViewGroup) boxes).getChildAt(1)).setText(code);
    }

    @Test
    public void passwordLogsInToMain() throws Exception {
        logIn("exhibitor@mail.example", "abc123");
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The account id and role come from the backend's answer that was saved after login.
        assertEquals("20002", UserHelper.getInstance().getUserInfo().getUserAccountId());
        assertEquals("ACTOR", UserHelper.getInstance().getUserInfo().getSubjectType());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        logIn("exhibitor@mail.example", "abc124");
        // The refusal comes back from a request, so the test waits for the toast and then checks
        // that no screen was started.
        waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unverifiedEmailLogsInWithTheMailedCode() throws Exception {
        logIn("unverified@mail.example", "abc123");
        VerifyCodeActivity verify = open(VerifyCodeActivity.class, nextStarted(login));

        String code = BackendServer.emailCode("unverified@mail.example");
        // This picks a code that cannot be right: if the server sent "000000" the test types
        // "111111", otherwise "000000".
        enterCode(verify, code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "Wrong or expired e-mail code".equals(ShadowToast.getTextOfLatestToast()));

        tap(verify.findViewById(R.id.tv_resend));
        // The resend control stops being clickable once a new code has been requested, so the code
        // read next is the fresh one.
        waitFor(() -> !verify.findViewById(R.id.tv_resend).isClickable());
        enterCode(verify, BackendServer.emailCode("unverified@mail.example"));
        // 未带身份的验证码登录按观众进入展会，观众信息未填写：去填写
        Intent next = nextStarted(verify);
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        // The code login changed the stored role from ACTOR, set in @Before, to VISITOR.
        assertEquals("VISITOR", UserTemHelper.getInstance().getTemUserInfo().getSubjectType());
    }

    @Test
    public void firstLoginSetsAPassword() throws Exception {
        logIn("nopassword@mail.example", "abc123");
        VerifyCodeActivity verify = open(VerifyCodeActivity.class, nextStarted(login));
        enterCode(verify, BackendServer.emailCode("nopassword@mail.example"));
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, nextStarted(verify));

        type(modify.findViewById(R.id.ef_edt_modify_pwd), "secret7");
        // The two entries differ by one character, so the page refuses them on its own; the toast
        // is already there and no wait is needed.
        type(modify.findViewById(R.id.ef_edt_modify_pwd_again), "secret8");
        tap(modify.findViewById(R.id.btn_next));
        assertEquals(modify.getString(R.string.string_pwd_no_same), ShadowToast.getTextOfLatestToast());

        type(modify.findViewById(R.id.ef_edt_modify_pwd_again), "secret7");
        tap(modify.findViewById(R.id.btn_next));
        // With matching passwords the page moves on to the visitor form, finishes itself and
        // clears the must-set-password flag.
        Intent next = nextStarted(modify);
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(modify.isFinishing());
        assertEquals(Boolean.FALSE, UserTemHelper.getInstance().getTemUserInfo().getRequiredSetPassword());
    }
}
