/*
 * Checks the ticket gate for visitors of exhibition 2 who log in as register-later. logInUnpaid
 * logs in, builds MainActivity from the started intent and keeps it in main. gate then calls
 * LoginGuard.checkLoginAndRegistration on it, expects a browser intent for the payment page and
 * returns the dialog that asks whether payment was made. Tests press that dialog's buttons and
 * watch what MainActivity starts next, with RegistrationHandlers marking a ticket paid on the
 * server where a test needs it.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.RegistrationHandlers;

/**
 * In a ticketed exhibition (2) a visitor who has done all but pay enters only as "register
 * later"; each gated function sends them to the payment page, and only a paid ticket opens the gate.
 */
public class TicketGateTest extends AccountTestCase {

    /**
     * Set by logInUnpaid or by the pre-registration test; gate needs it set first.
     */
    private MainActivity main;

    /** Not for the visitor who has not pre-registered: one login to a process, as on a phone. */
    private void logInUnpaid() throws Exception {
        LoginActivity login = logIn("2", "VISITOR", "13800000004");
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The register-later flag must already be set at log-in, before any gate is reached.
        assertTrue(UserInfoHelper.isPreRegistrationLater());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** A gated function: the payment page opens in the browser and the app asks whether it was paid. */
    private AlertDialog gate() throws Exception {
        // The guard returns true when it blocks the action; the payment page and the dialog are
        // its side effects, checked right after.
        assertTrue(LoginGuard.checkLoginAndRegistration(main));
        Intent browser = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://portal.example/h5/#/payment?"));
        assertTrue(browser.getDataString().contains("exhibitionId=2"));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void notPaidEntersAsRegisterLaterAndTheGateStays() throws Exception {
        logInUnpaid();
        // Answering not paid keeps the register-later flag and leaves main open, and a second gate
        // call shows the same block again.
        gate().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertTrue(UserInfoHelper.isPreRegistrationLater());
        assertFalse(main.isFinishing());
        gate();
    }

    @Test
    public void paidButUnpaidOnTheServerGivesUpAfterThreePolls() throws Exception {
        logInUnpaid();
        gate().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Answering paid while the server has no payment makes the app poll; it gives up with a
        // failure toast, the flag stays and nothing is started.
        waitFor(() -> "获取支付状态失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserInfoHelper.isPreRegistrationLater());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * A visitor who entered as "register later" before pre-registering takes "pre-register" at the
     * gate: after the form and the questionnaire the ticket payment comes next.
     */
    @Test
    public void preRegistrationFromTheGateLeadsOnToQuestionnaireAndTicket() throws Exception {
        LoginActivity login = logIn("2", "VISITOR", "13800000005");
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
        // the login cleared the app config; its ticket switch is back before the user goes on
        waitFor(() -> AppConfigManager.getSwitchData() != null);
        // Here the guard's dialog offers pre-registration; tv_base_goto takes it, and the form
        // must carry the visitorPreRegister extra.
        assertTrue(LoginGuard.checkLoginAndRegistration(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_goto).performClick();
        Intent next = nextStarted(main);
        assertTrue(next.hasExtra("visitorPreRegister"));
        VisitorInfoActivity form = Robolectric.buildActivity(VisitorInfoActivity.class, next).setup().get();
        tap(form.findViewById(R.id.btn_next));
        WebTagActivity tag = Robolectric.buildActivity(WebTagActivity.class, nextStarted(form)).setup().get();
        // After the questionnaire the next start is the payment page, so the ticket comes after
        // both forms.
        answerQuestionnaire(server, tag);

        Intent browser = nextStarted(tag);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://portal.example/h5/#/payment?"));
    }

    @Test
    public void paidTicketOpensTheRegistrationResultOnce() throws Exception {
        logInUnpaid();
        AlertDialog dialog = gate();
        // The ticket is marked paid on the server before the positive button is pressed, so the
        // status check finds it paid and opens the registration result.
        RegistrationHandlers.ticketPaid("20007", "2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = nextStarted(main);
        assertEquals(RegistrationResultActivity.class.getName(), next.getComponent().getClassName());
        // the next poll of the session (3 s on) starts nothing more
        long later = System.currentTimeMillis() + 4000;
        // later is now plus 4000 ms (a start at 10000 waits until past 14000), which outlasts the
        // 3 s poll interval; a second result page started by that poll would show up in the check
        // below.
        waitFor(() -> System.currentTimeMillis() > later);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
