/*
 * Covers invitation management for a visitor, an exhibitor admin and a colleague of his, each
 * logged in first. Tests that act on an invitation take its id from
 * MineToolsHandlers.visitorInvites for visitor 20001 and exhibitor 40001. They check the counts on
 * the manage page, open a sub-list by its launched intent, act on its single row, and confirm the
 * result through the server state and the adapter's data. The schedule test acts instead on seeded
 * meeting 50003.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.InviteManageActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.schedule.view.ScheduleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import server.MineToolsHandlers;

/**
 * A visitor's and an exhibitor's invitation counts, the invitations sent and cancelling one, those
 * received and accepting one, the meeting schedule and marking a meeting done.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class InviteManageTest extends AccountTestCase {

    /**
     * Counts are read as text, so they compare as strings such as "1".
     */
    private static String text(InviteManageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countsShowAndASentInvitationIsCancelled() throws Exception {
        nextStarted(logIn("1", "VISITOR", "13800000001"));
        // The id is kept so the cancel can be checked: afterwards the server returns no state for
        // it.
        String invite = MineToolsHandlers.visitorInvites(server, "20001", "40001");
        InviteManageActivity manage = Robolectric.buildActivity(InviteManageActivity.class).setup().get();
        // A sent-unconfirmed count of 1 shows that the counts have loaded; the rest are then
        // asserted directly.
        waitFor(() -> "1".equals(text(manage, R.id.tv_invite_manage_unconfirmed)));
        // the page's title has room beside the back arrow
        View title = null;
        for (int i = 0; i < manage.getToolbar().getChildCount(); i++) {
            View child = manage.getToolbar().getChildAt(i);
            title = child instanceof TextView && "邀约管理".contentEquals(((TextView) child).getText()) ? child : title;
        }
        assertTrue(title.getWidth() > 0);
        // For the visitor there are 2 received confirmed, 1 received pending and none sent
        // confirmed.
        assertEquals("2", text(manage, R.id.tv_received_confirmed));
        assertEquals("1", text(manage, R.id.tv_received_unconfirmed));
        assertEquals("0", text(manage, R.id.tv_invite_manage_confirmed));

        // ll_unconfirmed leads to the sent list.
        touch(manage.findViewById(R.id.ll_unconfirmed));
        Intent next = nextStarted(manage);
        assertEquals(SendInviteActivity.class.getName(), next.getComponent().getClassName());
        SendInviteActivity sent = Robolectric.buildActivity(SendInviteActivity.class, next).setup().get();
        RecyclerView list = sent.findViewById(R.id.rv_unconfirmed);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Data and a bound child are both awaited before getChildAt(0) is read.
        waitFor(() -> rows.getData().size() == 1 && list.getChildCount() > 0);
        assertEquals("示例纺织科技有限公司", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_company)).getText().toString());
        // Cancelling clears the invitation on the server and then from the adapter's data.
        tap(list.getChildAt(0).findViewById(R.id.tv_invite_cancel));
        waitFor(() -> MineToolsHandlers.inviteState(server, invite) == null);
        waitFor(() -> rows.getData().isEmpty());
    }

    /** The exhibitor 李华 sent the seeded invitations and receives a visitor's. */
    @Test
    public void anExhibitorSeesHisSentInvitationsAndAcceptsAReceivedOne() throws Exception {
        // Logged in as the exhibitor admin, the counts flip: 2 sent confirmed, 1 sent pending, 0
        // received confirmed and 1 received pending.
        nextStarted(logIn("1", "ACTOR", "13800000002"));
        String invite = MineToolsHandlers.visitorInvites(server, "20001", "40001");
        InviteManageActivity manage = Robolectric.buildActivity(InviteManageActivity.class).setup().get();
        waitFor(() -> "2".equals(text(manage, R.id.tv_invite_manage_confirmed)));
        assertEquals("1", text(manage, R.id.tv_invite_manage_unconfirmed));
        assertEquals("0", text(manage, R.id.tv_received_confirmed));
        assertEquals("1", text(manage, R.id.tv_received_unconfirmed));
        // ll_receive_unconfirmed leads to the received list.
        touch(manage.findViewById(R.id.ll_receive_unconfirmed));
        Intent next = nextStarted(manage);
        assertEquals(ReceiveInviteActivity.class.getName(), next.getComponent().getClassName());
        ReceiveInviteActivity received = Robolectric.buildActivity(ReceiveInviteActivity.class, next).setup().get();
        RecyclerView list = received.findViewById(R.id.rv_unconfirmed);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> rows.getData().size() == 1 && list.getChildCount() > 0);
        // On a received row, tv_invite_company shows the inviting visitor's name.
        assertEquals("张明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_company)).getText().toString());
        // the exhibitor's contact, to whom the visitor sent it
        assertEquals("李华", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_receiver)).getText().toString());
        // Accepting sets the server state to APPROVE and drops the row from the list.
        touch(list.getChildAt(0).findViewById(R.id.tv_invite_confirmed));
        waitFor(() -> "APPROVE".equals(MineToolsHandlers.inviteState(server, invite)));
        waitFor(() -> rows.getData().isEmpty());
    }

    /** A colleague of 李华, not the admin the visitor invited, answers it from his own list. */
    @Test
    public void aColleagueAcceptsAnInvitationToHisAdmin() throws Exception {
        // A different ACTOR account of the same company; its received list, built directly, must
        // still hold the one invitation.
        nextStarted(logIn("1", "ACTOR", "13800000005"));
        String invite = MineToolsHandlers.visitorInvites(server, "20001", "40001");
        ReceiveInviteActivity received = Robolectric.buildActivity(ReceiveInviteActivity.class).setup().get();
        RecyclerView list = received.findViewById(R.id.rv_unconfirmed);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() > 0);
        touch(list.getChildAt(0).findViewById(R.id.tv_invite_confirmed));
        waitFor(() -> "APPROVE".equals(MineToolsHandlers.inviteState(server, invite)));
    }

    @Test
    public void theScheduleShowsAnAgreedMeetingAndMarksItDone() throws Exception {
        nextStarted(logIn("1", "VISITOR", "13800000001"));
        InviteManageActivity manage = Robolectric.buildActivity(InviteManageActivity.class).setup().get();
        // The schedule entry sits on the same manage page.
        touch(manage.findViewById(R.id.tv_schedule));
        Intent next = nextStarted(manage);
        assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, next).setup().get();
        RecyclerView list = schedule.findViewById(R.id.rv_schedule_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // One agreed meeting is listed; its row shows the contact and the inviting company with
        // its booth.
        waitFor(() -> rows.getData().size() == 1 && list.getChildCount() > 0);
        assertEquals("李华", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_receiver)).getText().toString());
        // 李华 of the exhibitor invited this visitor
        assertEquals("示例纺织科技有限公司（展位号：1A01）邀请了您", ((TextView) list.getChildAt(0).findViewById(R.id.tv_schedule_company)).getText().toString());
        // tv_complete marks meeting 50003 done on the server, after which the row shows
        // iv_complete.
        touch(list.getChildAt(0).findViewById(R.id.tv_complete));
        waitFor(() -> MineToolsHandlers.scheduleDone(server, "50003"));
        waitFor(() -> list.getChildAt(0).findViewById(R.id.iv_complete).getVisibility() == View.VISIBLE);
    }
}
