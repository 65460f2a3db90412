/*
 * Drives the phone tab of LoginActivity under a Chinese-locale configuration, which selects that
 * tab. It covers SMS-code login, password login, refusals, and a visitor whose answered
 * questionnaire is remembered. An SMS is sent only after the picture code is typed correctly, and
 * the test reads that code from BackendServer by the session token in AppConstants.userToken. The
 * SMS code is then read back the same way. Logins that succeed are checked by
 * assertLoggedInToMain, and logins that fail by assertStaysWithToast.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * On the login screen the role screen opens for an exhibitor, the phone tab (the one a
 * Chinese system selects) logs in.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class LoginPhoneTest extends AppTestCase {

    private LoginActivity login;

    @Before
    public void openLoginAsRoleScreenDoes() throws Exception {
        // The setup matches LoginEmailTest: preferences and role are stored first, because the
        // page reads them while it is built.
        ToastUtils.cancelToast();
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoHelper.setTempExhibitionId("1");
        UserTemHelper.getInstance().getTemUserInfo().setSubjectType("ACTOR");
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // 页面打开时请求图形验证码，会话 token 在应答头里
        waitFor(() -> BackendServer.graphicCode(AppConstants.userToken) != null);
    }

    /** A view of the phone tab (the e-mail tab has views of the same ids). */
    private View view(int id) {
        // Only LoginCnFragment is searched, because the e-mail tab shares these ids.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginCnFragment) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no phone tab");
    }

    /**
     * The field is always looked up in the phone tab, and the text is set on the inner EditText.
     */
    private void type(int id, String text) {
        ((EFPublicEditText) view(id)).getContentEditText().setText(text);
    }

    /**
     * A successful login must start MainActivity, save the expected account id and the ACTOR role,
     * and store a non-empty token.
     */
    private void assertLoggedInToMain(String userId) throws Exception {
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(userId, UserHelper.getInstance().getUserInfo().getUserAccountId());
        assertEquals("ACTOR", UserHelper.getInstance().getUserInfo().getSubjectType());
        assertTrue(SharePreferHelper.getToken().length() > 0);
    }

    private void assertStaysWithToast(String toast) throws Exception {
        // The toast comes after the server answers, so the test waits for that exact text, and
        // then checks that no screen was started.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeLogsInToMain() throws Exception {
        type(R.id.edit_phonenum, "13800000002");
        type(R.id.et_graphics_verify, BackendServer.graphicCode(AppConstants.userToken));
        // Tapping btn_code asks for the SMS; the test waits until the server holds a code for the
        // number before reading it.
        tap(view(R.id.btn_code));
        waitFor(() -> BackendServer.smsCode("13800000002") != null);

        type(R.id.edit_code, BackendServer.smsCode("13800000002"));
        tap(view(R.id.cb_terms));
        tap(view(R.id.btn_next));
        assertLoggedInToMain("20002");
    }

    @Test
    public void unknownNumberAndWrongCodesAreRefused() throws Exception {
        // 展商登录：未注册的号码不发短信
        type(R.id.edit_phonenum, "13900000009");
        // The picture code is correct here, so the refusal depends only on the number not being
        // registered.
        type(R.id.et_graphics_verify, BackendServer.graphicCode(AppConstants.userToken));
        tap(view(R.id.btn_code));
        assertStaysWithToast(login.getString(R.string.msg_tip_limit_actor_un_exsit));
        // No SMS code exists for the refused number, which shows that nothing was sent.
        assertNull(BackendServer.smsCode("13900000009"));

        type(R.id.edit_phonenum, "13800000002");
        // The prefix makes the code wrong whatever it is; a code "ab12" would become "xab12".
        type(R.id.et_graphics_verify, "x" + BackendServer.graphicCode(AppConstants.userToken));
        tap(view(R.id.btn_code));
        assertStaysWithToast("图形验证码错误");
        assertNull(BackendServer.smsCode("13800000002"));

        // After the failed attempt a new picture code is requested with iv_reset, and the test
        // reads it again instead of reusing the old value.
        tap(view(R.id.iv_reset));
        waitFor(() -> BackendServer.graphicCode(AppConstants.userToken) != null);
        type(R.id.et_graphics_verify, BackendServer.graphicCode(AppConstants.userToken));
        tap(view(R.id.btn_code));
        waitFor(() -> BackendServer.smsCode("13800000002") != null);
        // This chooses a code that cannot match: "111111" if the server sent "000000", otherwise
        // "000000".
        type(R.id.edit_code, "000000".equals(BackendServer.smsCode("13800000002")) ? "111111" : "000000");
        tap(view(R.id.cb_terms));
        tap(view(R.id.btn_next));
        assertStaysWithToast("短信验证码错误或已过期");
    }

    @Test
    public void passwordLogsInToMain() throws Exception {
        // Tapping tv_login_to_email shows fl_password, the password field used by this login.
        tap(view(R.id.tv_login_to_email));
        assertEquals(View.VISIBLE, view(R.id.fl_password).getVisibility());
        type(R.id.edit_phonenum, "13800000002");
        type(R.id.edit_password, "abc123");
        tap(view(R.id.cb_terms));
        tap(view(R.id.btn_next));
        assertLoggedInToMain("20002");
    }

    /** A visitor answers the questionnaire after a password login; the next login goes straight to main. */
    @Test
    public void answeredQuestionnaireIsRememberedAtTheNextLogin() throws Exception {
        // The role is set to VISITOR before the tap. The account 13800000006 is routed to the
        // questionnaire page after login.
        UserTemHelper.getInstance().getTemUserInfo().setSubjectType("VISITOR");
        tap(view(R.id.tv_login_to_email));
        type(R.id.edit_phonenum, "13800000006");
        type(R.id.edit_password, "abc123");
        tap(view(R.id.cb_terms));
        tap(view(R.id.btn_next));
        WebTagActivity tag = Robolectric.buildActivity(WebTagActivity.class, nextStarted(login)).setup().get();
        // AccountTestCase.answerQuestionnaire completes the tag page, which then opens
        // RegistrationResultActivity.
        AccountTestCase.answerQuestionnaire(server, tag);
        assertEquals(RegistrationResultActivity.class.getName(), nextStarted(tag).getComponent().getClassName());

        // Running the @Before method again builds a new login page, waits for its picture code and
        // resets the role to ACTOR. The role is then set back to VISITOR.
        openLoginAsRoleScreenDoes();
        UserTemHelper.getInstance().getTemUserInfo().setSubjectType("VISITOR");
        tap(view(R.id.tv_login_to_email));
        type(R.id.edit_phonenum, "13800000006");
        type(R.id.edit_password, "abc123");
        // the agreement given at the first login is remembered
        tap(view(R.id.btn_next));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void passwordLoginRefusals() throws Exception {
        tap(view(R.id.tv_login_to_email));
        type(R.id.edit_phonenum, "13800000002");
        type(R.id.edit_password, "abc124");
        // The terms box is not ticked, so the first refusal is the privacy-policy toast.
        tap(view(R.id.btn_next));
        assertStaysWithToast("请先阅读并同意隐私政策和用户协议");

        tap(view(R.id.cb_terms));
        tap(view(R.id.btn_next));
        // With the terms ticked, the wrong password "abc124" is refused by the server.
        assertStaysWithToast("账号或密码错误");

        // 观众账号不能以展商身份登录
        type(R.id.edit_phonenum, "13800000001");
        type(R.id.edit_password, "abc123");
        tap(view(R.id.btn_next));
        // The number 13800000001 belongs to a visitor, so it is refused while ACTOR is the chosen
        // role.
        assertStaysWithToast(login.getString(R.string.msg_tip_limit_bind_exhibition));
    }
}
