/*
 * Drives the notification screens against the test server: setup signs a visitor in, opens the
 * home screen for exhibition "1" and builds the notice page, which must reach four category rows.
 * Each test enters a category through category(), which taps a row and builds the launched
 * activity after open() has checked its class. The shared page and categories fields come from
 * setup, and read state is checked through the static PageState value.
 */
package com.brivomex.imaster.exhibit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyListActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyPageActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyScheduleDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyTodoDetailActivity;
import com.brivomex.imaster.exhibit.message.util.PageState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.MessageHandlers;

/** The notice categories, one category's notices, an invitation answered, a schedule reminder, to-dos. */
public class NotificationsTest extends AppTestCase {

    private NotifyPageActivity page;
    private RecyclerView categories;

    /** The visitor opens the notices from the home tab. */
    @Before
    public void openNotices() throws Exception {
        SignedIn.visitor(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("exhid", "1")).setup().get();
        waitFor(() -> main.findViewById(R.id.rl_ast) != null);
        tap(main.findViewById(R.id.rl_ast));
        page = open(NotifyPageActivity.class, nextStarted(main));
        categories = page.findViewById(R.id.rv_message_notify_content);
        // Setup ends only once all four category rows exist, so the positions 0 to 3 used by the
        // tests are valid.
        waitFor(() -> categories.getAdapter().getItemCount() == 4);
    }

    /**
     * Fails fast when a tap launched another screen: the intent's component must name the expected
     * class before the activity is built from that same intent, extras included.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A holder exists for a position only once the list has bound it, so this waits for one before
     * returning its itemView.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the category at that row (invite, sponsor, schedule, to-do) */
    private <T extends Activity> T category(int position, Class<T> type) throws Exception {
        // The intent is taken from the notice page, so only the launch caused by this category tap
        // is read.
        tap(row(categories, position).findViewById(R.id.rl_notify_item_message));
        return open(type, nextStarted(page));
    }

    @Test
    public void readingANoticeLowersTheUnreadCount() throws Exception {
        // The state reads 3 before anything is read; opening the notice at category row 1 must
        // bring it to 2.
        assertEquals(3, PageState.getState());
        Activity detail = category(1, NotifyInviteDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_notice_detail_content).startsWith("展会每日"));
        waitFor(() -> PageState.getState() == 2);
    }

    @Test
    public void anInvitationIsAccepted() throws Exception {
        Activity list = category(0, NotifyListActivity.class);
        RecyclerView notices = list.findViewById(R.id.rv_message_notify_content);
        View first = row(notices, 0);
        assertEquals(page.getString(R.string.word_to_be_confirm),
                ((TextView) first.findViewById(R.id.tv_item_notify_invite_status)).getText().toString());
        tap(first.findViewById(R.id.tv_item_notify_invite_detail));
        Activity detail = open(NotifyInviteDetailActivity.class, nextStarted(list));
        // Both conditions are needed so that the agree tap can't land on a half-loaded page.
        waitFor(() -> detail.findViewById(R.id.ll_notice_detail_buttons).getVisibility() == View.VISIBLE
                && text(detail, R.id.tv_notice_detail_content).length() > 0);

        // Agree opens a confirmation dialog; only its own agree view sends the answer.
        tap(detail.findViewById(R.id.btn_notice_detail_agree));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_detail_agree).performClick();
        // The server marking invite 50001 APPROVE shows the answer was sent; the page then shows
        // the confirmed state and hides its buttons.
        waitFor(() -> "APPROVE".equals(MessageHandlers.inviteState(server, "50001")));
        waitFor(() -> text(detail, R.id.tv_notice_detail_state).equals(page.getString(R.string.notify_todo_detail_had_confirmed)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_notice_detail_buttons).getVisibility());
    }

    @Test
    public void aScheduleReminderOpensItsSession() throws Exception {
        Activity list = category(2, NotifyListActivity.class);
        tap(row(list.findViewById(R.id.rv_message_notify_content), 0).findViewById(R.id.notice_to_detail));
        Activity session = open(NotifyScheduleDetailActivity.class, nextStarted(list));
        // Both texts must match the seeded session exactly.
        waitFor(() -> text(session, R.id.tv_active_name_cn).equals("面料趋势论坛"));
        assertEquals("1号馆 会议室 A", text(session, R.id.tv_active_addr_cn));
    }

    @Test
    public void aDaysToDosAreReadOnce() throws Exception {
        Activity list = category(3, NotifyListActivity.class);
        tap(row(list.findViewById(R.id.rv_message_notify_content), 0).findViewById(R.id.tv_item_notify_invite_detail));
        Activity day = open(NotifyTodoDetailActivity.class, nextStarted(list));
        waitFor(() -> text(day, R.id.tv_notice_todo_detail_time).equals("2026-12-21"));
        assertTrue(text(day, R.id.tv_item_notify_invite_content).contains("14:00 李华"));
        // Opening the day lowers the unread state from 3 to 2, as reading a notice does.
        waitFor(() -> PageState.getState() == 2);
    }
}
