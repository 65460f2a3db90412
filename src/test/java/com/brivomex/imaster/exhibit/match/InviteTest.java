package com.brivomex.imaster.exhibit.match;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.invite.BusinessInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.MatchHandlers;

/** J14: an exhibitor invites a visitor from the visitor list; the visitor sees it among received invitations. */
public class InviteTest extends MatchTestCase {

    @Test
    public void exhibitorInvitesAVisitorWhoSeesItReceived() throws Exception {
        SignedIn.exhibitor(server);
        BusinessActivity list = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        RecyclerView visitors = list.findViewById(R.id.rv_main_exhibitor_content);
        touch(row(visitors, 3, 0).findViewById(R.id.ll_exhibitor_item_invite));
        BusinessInviteActivity invite = follow(list, BusinessInviteActivity.class);

        TextView send = invite.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon);
        tap(send);
        assertEquals(invite.getString(R.string.toast_invite_select_date), ShadowToast.getTextOfLatestToast());

        pickInviteDateAndTime(invite);
        ((EditText) invite.findViewById(R.id.et_invite_place)).setText("1A01 洽谈区");
        tap(send);
        waitFor(invite::isFinishing);
        assertEquals(1, MatchHandlers.count(server, "invites", "exhibitorId", "40001", "visitorId", "30001",
                "appointPlace", "1A01 洽谈区", "state", "PENDING"));

        SignedIn.visitor(server);
        ReceiveInviteActivity received = Robolectric.buildActivity(ReceiveInviteActivity.class).setup().get();
        RecyclerView rows = received.findViewById(R.id.rv_unconfirmed);
        // the seeded pending invitation and the new one
        assertEquals("Example Textile Tech Co., Ltd.", ((TextView) row(rows, 2, 1).findViewById(R.id.tv_invite_company)).getText().toString());
    }
}
