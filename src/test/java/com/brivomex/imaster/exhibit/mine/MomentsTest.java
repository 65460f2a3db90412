/*
 * Walks one exhibitor's business-circle flow in a single test: the own list, publishing a text
 * moment, opening its detail, then liking, commenting and deleting it. Each step acts on the UI,
 * then waits for the server state through MessageHandlers or MineToolsHandlers, and for the view
 * where it shows the change. The DISTRICT_ID read from the detail intent ties every later server
 * check to the new moment, so the steps must run in this order.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.AppResources;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.MessageHandlers;
import server.MineToolsHandlers;

/**
 * An exhibitor's own moments, publishing one, the new moment's detail, liking, commenting
 * and deleting it.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class MomentsTest extends AccountTestCase {

    @Test
    public void myMomentsPublishAndAMomentIsLikedCommentedAndDeleted() throws Exception {
        nextStarted(logIn("1", "ACTOR", "13800000002"));
        // page_tag "mine" opens the list of the signed-in exhibitor's own moments.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BusinessCircleActivity.class).putExtra("page_tag", "mine");
        BusinessCircleActivity mine = Robolectric.buildActivity(BusinessCircleActivity.class, open).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_business_circle);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("我们的新品面料已到展位，欢迎参观",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_business_circle_images_content)).getText().toString());

        // The list's toolbar icon opens the publish page; on that page the toolbar icon submits.
        tap(mine.findViewById(AppResources.IdRes.base_tv_toolbar_icon));
        Intent publish = nextStarted(mine);
        assertEquals(DemandPublishActivity.class.getName(), publish.getComponent().getClassName());
        DemandPublishActivity page = Robolectric.buildActivity(DemandPublishActivity.class, publish).setup().get();
        ((EditText) page.findViewById(R.id.et_message_content)).setText("新款面料样品已备好");
        tap(page.findViewById(AppResources.IdRes.base_tv_toolbar_icon));
        waitFor(() -> list.getChildCount() == 3); // two moments and the list's end

        // the new moment, of text alone
        tap(list.getChildAt(list.getChildAt(0).findViewById(R.id.tv_business_circle_text_content) != null ? 0 : 1));
        Intent next = nextStarted(mine);
        // The moment's id is kept to check the like, the comment and the delete on the server.
        String id = next.getStringExtra("DISTRICT_ID");
        BusinessCircleDetailActivity detail = Robolectric.buildActivity(BusinessCircleDetailActivity.class, next).setup().get();
        // The praise counter can be absent until the detail binds, hence the null check; "0" shows
        // a fresh moment.
        waitFor(() -> detail.findViewById(R.id.tv_text_praise_count) != null
                && "0".equals(((TextView) detail.findViewById(R.id.tv_text_praise_count)).getText().toString()));
        assertEquals("新款面料样品已备好", ((TextView) detail.findViewById(R.id.tv_detail_content)).getText().toString());

        tap(detail.findViewById(R.id.al_praise_icon));
        // The like is confirmed on the server first and on the counter second, so a counter change
        // with no server change still fails.
        waitFor(() -> MessageHandlers.circlePost(server, id).getAsJsonArray("likedBy").size() == 1);
        waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_text_praise_count)).getText().toString()));

        ViewGroup box = detail.findViewById(R.id.box_comment);
        // Lets a second pass on the clock between the like tap and the comment tap.
        SystemClock.sleep(1000);
        tap(detail.findViewById(R.id.al_message_icon));
        // Child 0 of the comment box is the input and child 1 the send button; sending while the
        // input is empty shows the enter-content toast.
        box.getChildAt(1).performClick();
        assertEquals(detail.getString(R.string.base_toast_input_content), ShadowToast.getTextOfLatestToast());
        ((EditText) box.getChildAt(0)).setText("面料样品可以寄送吗");
        box.getChildAt(1).performClick();
        // The comment must land in the post's data array on the server, with the typed text as its
        // content.
        waitFor(() -> MessageHandlers.circlePost(server, id).getAsJsonArray("data").size() == 1);
        assertEquals("面料样品可以寄送吗", MessageHandlers.circlePost(server, id).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("commentContent").getAsString());

        // Deleting from the detail page must remove the post from the server.
        tap(detail.findViewById(R.id.tv_detail_delete));
        waitFor(() -> !MineToolsHandlers.circlePostExists(server, id));
    }
}
