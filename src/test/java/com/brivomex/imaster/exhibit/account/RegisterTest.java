package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RegisteredActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VerifyCodeActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginEnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredEnFragment;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** J9: register by mobile (phone tab) or e-mail (e-mail tab), or browse without an account. */
public class RegisterTest extends AccountTestCase {

    private LoginActivity login;

    @Before
    public void openLoginAsAVisitor() {
        login = loginPage("1", "VISITOR");
    }

    /** The registration screen as the login page's "register" link opens it. */
    private RegisteredActivity openRegistration(Class<? extends Fragment> from) throws Exception {
        tap(page(login, from).findViewById(R.id.tv_registered));
        Intent next = nextStarted(login);
        assertEquals(RegisteredActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisteredActivity.class, next).setup().get();
    }

    /** Fills the phone form up to a sent SMS code and returns the code the server issued. */
    private String askForSmsCode(View page, String mobile) throws Exception {
        type(page, R.id.edit_phonenum, mobile);
        // the code the user reads off this page's picture
        waitFor(() -> ((ImageView) page.findViewById(R.id.iv_graphics_verify)).getDrawable() != null);
        type(page, R.id.et_graphics_verify, BackendServer.graphicCode(AppConstants.userToken));
        tap(page.findViewById(R.id.btn_code));
        waitFor(() -> BackendServer.smsCode(mobile) != null);
        return BackendServer.smsCode(mobile);
    }

    @Test
    public void newMobileRegistersAndGoesOnToTheVisitorForm() throws Exception {
        RegisteredActivity register = openRegistration(LoginCnFragment.class);
        assertEquals(0, ((ViewPager) register.findViewById(R.id.autoFrameLayout)).getCurrentItem());
        View page = page(register, RegisteredCnFragment.class);

        type(page, R.id.edit_code, askForSmsCode(page, "13900000009"));
        tap(page.findViewById(R.id.cb_terms));
        tap(page.findViewById(R.id.btn_next));

        Intent next = nextStarted(register);
        assertEquals(VisitorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", com.brivomex.imaster.exhibit.data.UserTemHelper.getInstance().getTemUserInfo().getMobile());
    }

    @Test
    public void wrongSmsCodeDoesNotRegister() throws Exception {
        RegisteredActivity register = openRegistration(LoginCnFragment.class);
        View page = page(register, RegisteredCnFragment.class);
        tap(page.findViewById(R.id.cb_terms));

        String code = askForSmsCode(page, "13900000008");
        type(page, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        tap(page.findViewById(R.id.btn_next));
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
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(register.getString(R.string.tips_to_login),
                ((TextView) dialog.findViewById(R.id.tv_base_content)).getText().toString());
        dialog.findViewById(R.id.tv_base_goto).performClick();
        assertTrue(register.isFinishing());
    }

    @Test
    public void emailRegistersThenVerifiesTheAddress() throws Exception {
        RegisteredActivity register = openRegistration(LoginEnFragment.class);
        assertEquals(1, ((ViewPager) register.findViewById(R.id.autoFrameLayout)).getCurrentItem());
        View page = page(register, RegisteredEnFragment.class);

        type(page, R.id.edit_email, "new@mail.example");
        type(page, R.id.edit_password, "secret1");
        type(page, R.id.edit_password_again, "secret1");
        tap(page.findViewById(R.id.cb_terms));
        tap(page.findViewById(R.id.btn_next));

        Intent next = nextStarted(register);
        assertEquals(VerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(BackendServer.emailCode("new@mail.example"));
    }

    @Test
    public void browsingWithoutAnAccountEntersAsTourist() throws Exception {
        RegisteredActivity register = openRegistration(LoginCnFragment.class);
        View page = page(register, RegisteredCnFragment.class);
        tap(page.findViewById(R.id.cb_terms));
        tap(page.findViewById(R.id.tv_registered));

        Intent next = nextStarted(register);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserHelper.getInstance().isTouristUser());
    }
}
