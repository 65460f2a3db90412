/*
 * Drives the password-reset flow from the login screen through NewRetrievePasswordActivity, once
 * by SMS and once by e-mail code. Each test builds a fresh LoginActivity in setup. openRetrieve
 * passes the forgot-password dialog and builds the reset page from the intent the login page
 * started, and setPassword then fills in the code and both password fields. Codes are read back
 * from BackendServer rather than guessed, so each request must be sent and awaited before its code
 * is read. The SMS test then logs in again on the same login activity to prove the new password
 * works.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.NewRetrievePasswordActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** "forgot password" on the login screen resets the password by SMS or by e-mail code. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class RetrievePasswordTest extends AppTestCase {

    /**
     * Built anew before every test; phoneTab reads its fragments, and the SMS test returns to it
     * after the reset to log in.
     */
    private LoginActivity login;

    @Before
    public void openLoginAsRoleScreenDoes() throws Exception {
        // Preferences and the temporary user's subject type are set before the activity is built,
        // because setup() runs create, start and resume at once and the login page reads this
        // state while doing so.
        ToastUtils.cancelToast();
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoHelper.setTempExhibitionId("1");
        UserTemHelper.getInstance().getTemUserInfo().setSubjectType("ACTOR");
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /** A view of the phone tab (the e-mail tab has views of the same ids). */
    private View phoneTab(int id) {
        // Searches the fragments rather than the activity, since both tabs hold views with the
        // same ids and an activity-wide lookup could return the e-mail tab's view; with no
        // LoginCnFragment attached an AssertionError follows.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginCnFragment) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no phone tab");
    }

    /**
     * Writes into the inner edit text of the custom field; a view that is not an EFPublicEditText
     * fails with a ClassCastException.
     */
    private static void type(View field, String text) {
        ((EFPublicEditText) field).getContentEditText().setText(text);
    }

    /** Password mode, "forgot password", then the dialog's choice (tv_base_goto e-mail, tv_base_stay_here phone). */
    private NewRetrievePasswordActivity openRetrieve(int choice, String type) throws Exception {
        tap(phoneTab(R.id.tv_login_to_email));
        tap(phoneTab(R.id.tv_login_forgot_password));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(choice));
        // The dialog must close on the choice; the reset page is then built from the very intent
        // the login page started, so the page sees the retrieve_type extra it was given.
        assertFalse(dialog.isShowing());
        Intent next = nextStarted(login);
        assertEquals(NewRetrievePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("retrieve_type"));
        return Robolectric.buildActivity(NewRetrievePasswordActivity.class, next).setup().get();
    }

    private static void setPassword(NewRetrievePasswordActivity retrieve, String code, String password) {
        type(retrieve.findViewById(R.id.edit_retrieve_code), code);
        type(retrieve.findViewById(R.id.edit_retrieve_password), password);
        type(retrieve.findViewById(R.id.edit_retrieve_password_confirm), password);
        tap(retrieve.findViewById(R.id.btn_retrieve_next));
    }

    @Test
    public void smsResetsThePasswordAndTheNewOneLogsIn() throws Exception {
        NewRetrievePasswordActivity retrieve = openRetrieve(R.id.tv_base_stay_here, "phone");
        // 本页的图形验证码显示出来后再读
        waitFor(() -> ((ImageView) retrieve.findViewById(R.id.iv_retrieve_graphics_verify)).getDrawable() != null);
        // The graphic code is looked up by AppConstants.userToken, so it is read only after the
        // page's image has loaded and the server has issued it.
        type(retrieve.findViewById(R.id.edit_retrieve_phonenum), "13800000002");
        type(retrieve.findViewById(R.id.et_retrieve_graphics_verify), BackendServer.graphicCode(AppConstants.userToken));
        tap(retrieve.findViewById(R.id.btn_retrieve_code));
        // Polls until the server has recorded an SMS for the number, because sending the code
        // completes asynchronously.
        waitFor(() -> BackendServer.smsCode("13800000002") != null);

        setPassword(retrieve, BackendServer.smsCode("13800000002"), "newpass1");
        // Finishing the reset page is the success signal; the toast is checked only after it.
        waitFor(retrieve::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // Back on the still-open login activity, the terms box is ticked before submitting; the
        // log-in reaches MainActivity only if the server holds the new password.
        type(phoneTab(R.id.edit_phonenum), "13800000002");
        type(phoneTab(R.id.edit_password), "newpass1");
        tap(phoneTab(R.id.cb_terms));
        tap(phoneTab(R.id.btn_next));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void emailCodeResetsThePasswordOnlyWithTheRightCode() throws Exception {
        NewRetrievePasswordActivity retrieve = openRetrieve(R.id.tv_base_goto, "email");
        type(retrieve.findViewById(R.id.edit_retrieve_email), "exhibitor@mail.example");
        tap(retrieve.findViewById(R.id.btn_retrieve_code));
        waitFor(() -> BackendServer.emailCode("exhibitor@mail.example") != null);
        String code = BackendServer.emailCode("exhibitor@mail.example");

        // Picks a code that is sure to differ from the real one: if the server issued 000000 the
        // test types 111111, otherwise 000000.
        setPassword(retrieve, code.equals("000000") ? "111111" : "000000", "newpass1");
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the page open, so the same page is reused for the correct attempt.
        assertFalse(retrieve.isFinishing());

        setPassword(retrieve, code, "newpass1");
        waitFor(retrieve::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
    }
}
