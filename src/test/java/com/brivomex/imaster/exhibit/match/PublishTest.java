/*
 * Drives the demand publish screen under Robolectric against the test server. open() builds the
 * page and send() types content and taps the toolbar icon that submits it. The first test picks
 * the second message type, sees blank content refused with a toast, publishes once, then sees a
 * second publish refused while the server still holds one post. The second test returns the same
 * filter result to the page twice and expects the receiver count label to read one.
 */
package com.brivomex.imaster.exhibit.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.widget.MultiLineRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.MatchHandlers;

/** A visitor publishes a demand of a chosen message type within the quota; past it the stand-in's refusal shows. */
public class PublishTest extends MatchTestCase {

    /** The publish page as the home function and the business circle open it: empty receivers and draft. */
    private static DemandPublishActivity open() {
        Intent intent = new Intent().putParcelableArrayListExtra("dataTags", new ArrayList<>())
                .putParcelableArrayListExtra("dataTagsNew", new ArrayList<>()).putExtra("demandModel", new DemandModel());
        // setup() runs create, start and resume, so the views exist and any loading begun on
        // create is under way before the tests look them up.
        return Robolectric.buildActivity(DemandPublishActivity.class, intent).setup().get();
    }

    private static void send(DemandPublishActivity page, String content) {
        ((EditText) page.findViewById(R.id.et_message_content)).setText(content);
        // The toolbar icon's id comes from the base library's AppResources, not this module's R.
        tap(page.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon));
    }

    @Test
    public void publishWithAMessageTypeOnceWithinTheQuota() throws Exception {
        SignedIn.visitor(server);
        DemandPublishActivity page = open();
        MultiLineRadioGroup types = page.findViewById(R.id.rg_msgtype);
        // The message types load asynchronously, so the group may be empty at first; waiting for
        // both children keeps getChildAt(1) from returning null.
        waitFor(() -> types.getChildCount() == 2);
        assertEquals("Partnership", ((TextView) types.getChildAt(1)).getText().toString());
        ((RadioButton) types.getChildAt(1)).setChecked(true);

        // A single space counts as empty: only the hint toast shows, and the final count of one
        // post proves nothing was sent for it.
        send(page, " ");
        assertEquals(page.getString(R.string.publish_demand_content_hint), ShadowToast.getTextOfLatestToast());
        send(page, "寻找有机棉面料供应商");
        // A successful publish finishes the page, and 101 is the result code it leaves for its
        // caller.
        waitFor(page::isFinishing);
        assertEquals(101, shadowOf(page).getResultCode());
        // count matches field/value pairs against the server's circlePosts, so 1 means exactly one
        // post with this subject, the chosen type and this content.
        assertEquals(1, MatchHandlers.count(server, "circlePosts", "operateSubjectId", "30001",
                "businessTypeId", "93002", "content", "寻找有机棉面料供应商"));

        // A fresh page for the same visitor, whose second attempt is refused by the server with
        // the limit message shown as a toast.
        DemandPublishActivity again = open();
        send(again, "再发一条");
        waitFor(() -> "You have reached your publishing limit".equals(ShadowToast.getTextOfLatestToast()));
        // Counting by subject alone still gives 1, so the refused attempt added no post.
        assertEquals(1, MatchHandlers.count(server, "circlePosts", "operateSubjectId", "30001"));
    }

    /** Choosing the same one exhibitor as receivers a second time still counts one receiver, not two. */
    @Test
    public void choosingReceiversAgainReplacesTheFirstChoice() throws Exception {
        SignedIn.visitor(server);
        DemandPublishActivity page = open();
        // The same single answer is sent both as a TagData and as a FilterExhibitorData, since the
        // page receives both lists.
        FilterExhibitorData silk = new FilterExhibitorData();
        silk.questionId = "91001";
        silk.answerIds = new ArrayList<>(Arrays.asList("91012"));
        silk.tagNames = new ArrayList<>(Arrays.asList("Silk"));
        // Two identical rounds: if the page appended the second choice to the first, the label
        // would end in 2 instead of 1.
        for (int i = 0; i < 2; i++) {
            tap(page.findViewById(R.id.iv_demand_edit_receiver));
            Intent filter = nextStarted(page);
            assertEquals(FilterV2Activity.class.getName(), filter.getComponent().getClassName());
            // new Intent(filter) copies the launching intent, so the result carries its component
            // and extras plus the two receiver lists.
            shadowOf(page).receiveResult(filter, Activity.RESULT_OK, new Intent(filter)
                    .putParcelableArrayListExtra("dataTags", new ArrayList<>(Arrays.asList(TagData.create("91012", "Silk"))))
                    .putParcelableArrayListExtra("dataTagsNew", new ArrayList<>(Arrays.asList(silk))));
        }
        // The label is the resource prefix followed directly by the receiver count, here "1".
        assertEquals(page.getString(R.string.publish_demand_visitor_num_label) + "1",
                ((TextView) page.findViewById(R.id.tv_select_count)).getText().toString());
    }
}
