/*
 * Runs an invitation end to end, switching the signed-in role midway. As an exhibitor it invites a
 * visitor from the list, and the server record must be pending with the typed place. As the
 * visitor it sees the invitation received and opens its notice. The notice detail must show the
 * picked date and time and the place. Refusing there sets the server state to DISAPPROVE and hides
 * the refuse button. Screens are chained with follow, and lists are read through row.
 */
package com.brivomex.imaster.exhibit.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.invite.BusinessInviteActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyInviteDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyListActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyPageActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MatchHandlers;

/** An exhibitor invites a visitor from the visitor list; the visitor sees it among received invitations and, at the picked time and place, refuses it from its notice. */
public class InviteTest extends MatchTestCase {

    @Test
    public void exhibitorInvitesAVisitorWhoSeesItReceived() throws Exception {
        SignedIn.exhibitor(server);
        BusinessActivity list = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        RecyclerView visitors = list.findViewById(R.id.rv_main_exhibitor_content);
        // Waits for at least three visitors, then taps the invite button on the first.
        touch(row(visitors, 3, 0).findViewById(R.id.ll_exhibitor_item_invite));
        BusinessInviteActivity invite = follow(list, BusinessInviteActivity.class);

        TextView send = invite.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon);
        tap(send);
        // Sending before a date is picked only shows the select-date toast.
        assertEquals(invite.getString(R.string.toast_invite_select_date), ShadowToast.getTextOfLatestToast());

        pickInviteDateAndTime(invite);
        ((EditText) invite.findViewById(R.id.et_invite_place)).setText("4号馆 样品间");
        // Date and time joined by one space, the form the notice detail is expected to show later.
        String picked = ((TextView) invite.findViewById(R.id.tv_invite_date)).getText() + " "
                + ((TextView) invite.findViewById(R.id.tv_invite_time)).getText();
        tap(send);
        // The page finishes after a successful send, which is the signal to check the server.
        waitFor(invite::isFinishing);
        assertEquals(1, MatchHandlers.count(server, "invites", "exhibitorId", "40001", "visitorId", "30001",
                "appointPlace", "4号馆 样品间", "state", "PENDING"));

        // Switching the sign-in makes the screens built from here on run as the visitor.
        SignedIn.visitor(server);
        ReceiveInviteActivity received = Robolectric.buildActivity(ReceiveInviteActivity.class).setup().get();
        RecyclerView rows = received.findViewById(R.id.rv_unconfirmed);
        // the seeded pending invitation and the new one
        assertEquals("Example Textile Tech Co., Ltd.", ((TextView) row(rows, 2, 1).findViewById(R.id.tv_invite_company)).getText().toString());

        // the invitation's notice: refused on its page, which then offers no more answers
        NotifyPageActivity notices = Robolectric.buildActivity(NotifyPageActivity.class).setup().get();
        // Waits for four notice groups and opens the first, which leads to the invitation notices.
        touch(row(notices.findViewById(R.id.rv_message_notify_content), 4, 0).findViewById(R.id.rl_notify_item_message));
        NotifyListActivity inviteNotices = follow(notices, NotifyListActivity.class);
        // Opens the detail of the first invitation notice, once at least two are listed.
        touch(row(inviteNotices.findViewById(R.id.rv_message_notify_content), 2, 0).findViewById(R.id.tv_item_notify_invite_detail));
        NotifyInviteDetailActivity detail = follow(inviteNotices, NotifyInviteDetailActivity.class);
        View refuse = detail.findViewById(R.id.btn_notice_detail_refuse);
        // The refuse button shows once the detail has loaded.
        waitFor(refuse::isShown);
        // the picked time and place, not when and where it was sent from
        assertEquals(picked, ((TextView) detail.findViewById(R.id.tv_notice_detail_time)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_notice_detail_content)).getText().toString().contains("邀请您到 4号馆 样品间 洽谈"));
        touch(refuse);
        // The dialog's confirm view carries the id tv_notice_detail_agree even though it confirms
        // the refusal.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_detail_agree));
        waitFor(() -> MatchHandlers.count(server, "invites", "visitorId", "30001", "state", "DISAPPROVE") == 1);
        TextView state = detail.findViewById(R.id.tv_notice_detail_state);
        // The page updates after the server reply, so the declined state text is polled for.
        waitFor(() -> state.isShown() && state.getText().toString().equals(detail.getString(R.string.notify_todo_detail_had_declined)));
        assertFalse(refuse.isShown());
    }
}
