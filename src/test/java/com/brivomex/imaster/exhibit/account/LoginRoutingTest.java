/*
 * Checks where login leads for each role and account state, using the logIn, loginPage and
 * registration helpers from AccountTestCase. A registered visitor reaches MainActivity signed in.
 * A new visitor goes through registration, the visitor forms and the result screen before reaching
 * MainActivity. A visitor's number is refused when the exhibitor role is chosen.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RegisteredActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredCnFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** After log-in LoginNavigator routes by role and by what the account still lacks. */
public class LoginRoutingTest extends AccountTestCase {

    @Test
    public void registeredVisitorIsSignedInAndEntersMain() throws Exception {
        // The arguments are exhibition "1", the role, and a mobile the backend knows as a
        // registered visitor.
        LoginActivity login = logIn("1", "VISITOR", "13800000001");

        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", UserHelper.getInstance().getUserInfo().getUserAccountId());
        // A non-empty stored token is what shows the user is signed in.
        assertTrue(SharePreferHelper.getToken().length() > 0);
    }

    /**
     * A brand-new visitor registers, fills the visitor form and the pre-registration form, answers
     * the questionnaire, and enters the main screen signed in after the registration result.
     */
    @Test
    public void newVisitorCompletesRegistrationAndIsSignedIn() throws Exception {
        // Registration opens from the phone tab of a visitor's login page, and its phone page is
        // the one filled in.
        RegisteredActivity register = openRegistration(loginPage("1", "VISITOR"), LoginCnFragment.class);
        View page = page(register, RegisteredCnFragment.class);
        // askForSmsCode returns the code the server sent to this new number, which is typed
        // straight into the code field.
        type(page, R.id.edit_code, askForSmsCode(page, "13900000021"));
        tap(page.findViewById(R.id.cb_terms));
        tap(page.findViewById(R.id.btn_next));
        // The visitor form is built from the intent the registration page started.
        VisitorInfoActivity form = Robolectric.buildActivity(VisitorInfoActivity.class, nextStarted(register)).setup().get();
        RegistrationResultActivity result = completeVisitorForms(form);

        Intent next = nextStarted(result);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The signed-in user is the new mobile. The visitor card number issued for it starts with
        // "V".
        assertEquals("13900000021", UserOptHelper.getInstance().getUserInfo().getMobile());
        assertTrue(UserOptHelper.getInstance().getUserInfo().getCardNumber().startsWith("V"));
        assertTrue(SharePreferHelper.getToken().length() > 0);
    }

    @Test
    public void visitorAccountIsRefusedAsExhibitor() throws Exception {
        LoginActivity login = logIn("1", "ACTOR", "13800000001");

        String refused = login.getString(R.string.msg_tip_limit_bind_exhibition);
        // The refusal arrives after a request, so the test waits for the toast text from the
        // resources.
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // No user info is saved after the refusal.
        assertNull(UserHelper.getInstance().getUserInfo());
    }
}
