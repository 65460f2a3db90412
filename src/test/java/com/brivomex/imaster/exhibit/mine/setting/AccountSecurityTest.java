/*
 * Runs account flows for a visitor who is logged in before each test: uploading a business card,
 * cancelling the account with an SMS code, and sending feedback. Results are checked where they
 * are kept: the business card URL in the UserOptHelper singleton's user info, the issued code in
 * BackendServer, and later login attempts and the feedback list on screen. Each screen is built
 * from the intent the previous one fired, which nextStarted returns in order.
 */
package com.brivomex.imaster.exhibit.mine.setting;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.setting.feedback.view.activity.FeedbackActivity;
import com.brivomex.imaster.exhibit.mine.setting.mycard.MyCardActivity;
import com.brivomex.imaster.exhibit.mine.setting.security.AccountCancellationActivity;
import com.brivomex.imaster.exhibit.mine.setting.security.AccountSecurityActivity;
import com.brivomex.imaster.exhibit.mine.setting.security.CancellationOverActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** My business card, cancelling my account, and feedback, for a signed-in visitor. */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class AccountSecurityTest extends AccountTestCase {

    /**
     * Runs before every test. It drops the MainActivity start that login causes, so each test's
     * nextStarted calls return only the screens it opens.
     */
    @Before
    public void logInAsVisitor() throws Exception {
        nextStarted(logIn("1", "VISITOR", "13800000001"));
    }

    @Test
    public void uploadedBusinessCardIsKept() throws Exception {
        // The screen is built after login, so the upload is sent for the logged-in visitor.
        MyCardActivity card = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        tap(card.findViewById(R.id.iv_card));
        pickPhoto(card, 400);
        // The upload has finished once the cached user info holds an http URL for the card; the
        // null check comes first because the value starts out unset.
        waitFor(() -> UserOptHelper.getInstance().getUserInfo().getBusinessCardUrl() != null
                && UserOptHelper.getInstance().getUserInfo().getBusinessCardUrl().startsWith("http"));
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() throws Exception {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        touch(security.findViewById(R.id.layout_security_account));
        AccountCancellationActivity account = Robolectric.buildActivity(AccountCancellationActivity.class, nextStarted(security)).setup().get();
        touch(account.findViewById(R.id.layout_next));
        // The cancellation step passes the account's phone in the "phone" extra, and the final
        // screen is built from that same intent.
        Intent next = nextStarted(account);
        assertEquals("13800000001", next.getStringExtra("phone"));
        CancellationOverActivity over = Robolectric.buildActivity(CancellationOverActivity.class, next).setup().get();

        tap(over.findViewById(R.id.btn_code));
        // The code is sent asynchronously, so the test waits until the server has issued one for
        // this phone before reading it.
        waitFor(() -> BackendServer.smsCode("13800000001") != null);
        String code = BackendServer.smsCode("13800000001");
        // a wrong code is refused and the account stays
        ((EditText) over.findViewById(R.id.ed_code)).setText("000000".equals(code) ? "111111" : "000000");
        // Cancelling first asks for confirmation in an AlertDialog; only its positive button sends
        // the request.
        touch(over.findViewById(R.id.layout_cancellation));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal comes back from the server as a toast, so it is awaited.
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) over.findViewById(R.id.ed_code)).setText(code);
        touch(over.findViewById(R.id.layout_cancellation));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the right code the account is cancelled and the app returns to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(over).getComponent().getClassName());

        // Logging in again with the same phone must now fail. The dialog that follows shows the
        // tips_to_register text, and the wait covers the server round trip.
        logIn("1", "VISITOR", "13800000001");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_content) != null);
        assertEquals(over.getString(R.string.tips_to_register),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_content)).getText().toString());
    }

    /**
     * Empty content is refused with a toast; text that is sent successfully must then appear on
     * the tab's second page.
     */
    @Test
    public void submittedFeedbackShowsInMyFeedback() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(feedback.findViewById(R.id.tv_feedback_action_submit));
        assertEquals(feedback.getString(R.string.base_toast_input_content), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("展馆地图希望能支持搜索");
        tap(feedback.findViewById(R.id.tv_feedback_action_submit));
        String sent = feedback.getString(R.string.feedback_tip_submit_success);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        ((EFTab) feedback.findViewById(R.id.tab_feedback)).getChildAt(1).performClick();
        // The feedback rows exist only after that page has loaded its list.
        waitFor(() -> feedback.findViewById(R.id.tv_feedback_item_content) != null);
        assertEquals("展馆地图希望能支持搜索",
                ((TextView) feedback.findViewById(R.id.tv_feedback_item_content)).getText().toString());
    }
}
