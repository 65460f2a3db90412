/*
 * As a visitor, publishes a purchase need from the template with the second of two loaded types.
 * The first attempt has the quantity missing and must be rejected; the completed form must start
 * BusinessActivity with the new need's id. It then invites exhibitor 40001 through
 * BusinessInviteActivity.startWithSubject for that need. The server's records for the post and the
 * invite are checked through MatchHandlers.
 */
package com.brivomex.imaster.exhibit.match;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.demand.view.BusinessPublishActivity;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.invite.BusinessInviteActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.MatchHandlers;

/** A visitor posts a purchase need of a chosen type from the template; the matchmaking list opens for it and the chosen exhibitors are invited for that need. */
public class MatchmakingTest extends MatchTestCase {

    @Test
    public void aPostedNeedOpensTheExhibitorsToInviteForIt() throws Exception {
        SignedIn.visitor(server);
        BusinessPublishActivity page = Robolectric.buildActivity(BusinessPublishActivity.class).setup().get();
        ViewGroup types = page.findViewById(R.id.rg_msgtype);
        // The types arrive from the server, so exactly two choices are waited for before the
        // second is tapped.
        waitFor(() -> types.getChildCount() == 2);
        tap(types.getChildAt(1));
        android.view.View send = page.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon);
        ((EditText) page.findViewById(R.id.et_fragment_template_name)).setText("有机棉针织面料");
        tap(send);
        // With the name typed but no quantity, the toast joins the input-name text and the
        // quantity label.
        assertEquals(page.getString(R.string.input_name) + page.getString(R.string.str_product_num), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_fragment_template_num)).setText("5000米");
        tap(send);
        Intent list = nextStarted(page);
        assertEquals(BusinessActivity.class.getName(), list.getComponent().getClassName());
        // The started list receives the new need's id in its "ID" extra; it ties the post and the
        // later invite together.
        String need = list.getStringExtra("ID");
        // One circle post must exist under that id, posted by a VISITOR with business type 93002.
        assertEquals(1, MatchHandlers.count(server, "circlePosts", "commercialDistrictId", need, "operateSubjectType", "VISITOR", "businessTypeId", "93002"));

        // the exhibitors the list hands on (ExhibitorFragment's invite button) are invited for this need
        ExhibitorListData exhibitor = new ExhibitorListData();
        exhibitor.setId("40001");
        // Calls startWithSubject from the publish page with the need's id and a one-item list
        // holding exhibitor 40001.
        BusinessInviteActivity.startWithSubject(page, need, new ArrayList<>(Collections.singletonList(exhibitor)));
        BusinessInviteActivity invite = follow(page, BusinessInviteActivity.class);
        pickInviteDateAndTime(invite);
        tap(invite.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon));
        waitFor(invite::isFinishing);
        // The invite must carry the need as subjectId and be addressed to user 20002.
        assertEquals(1, MatchHandlers.count(server, "invites", "exhibitorId", "40001", "visitorId", "30001",
                "subjectId", need, "toUserId", "20002"));
    }
}
