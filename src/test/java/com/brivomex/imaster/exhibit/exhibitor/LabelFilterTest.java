/*
 * Tests the filter flow of the exhibitor list. openFilter signs in, opens the list, waits for both
 * rows, taps the filter tool and returns the intent it started for the filter screen. Results are
 * fed back by hand with receiveResult, passing each screen's result to the screen that started it.
 * In the second test the label screen's result goes to the filter screen first, and only then does
 * the filter's result go to the list. The fields keep the list screen and its RecyclerView so each
 * test can read rows after openFilter returns.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.filter.view.LabelFilterActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The exhibitor list filtered by a label picked on the filter screen it opens, and by a
 * second-level label picked on the screen the filter opens for it.
 */
public class LabelFilterTest extends ExhibitorTestCase {

    /**
     * Set by openFilter, which each test must call before using activity or list.
     */
    private FindActorActivity activity;
    private RecyclerView list;

    private Intent openFilter() throws InterruptedException {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActorActivity.class).putExtra("TAG_POSITION", 0);
        activity = open(FindActorActivity.class, intent);
        list = activity.findViewById(R.id.rv_main_exhibitor_content);
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).size() == 2);
        tap(activity.findViewById(R.id.iv_main_tool_filter));
        Intent open = nextStarted(activity);
        assertEquals(FilterV2Activity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void pickedLabelFiltersTheList() throws Exception {
        Intent open = openFilter();
        // Picking the Silk label on the filter screen must leave only the silk exhibitor's row.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, pickLabel(open, "Silk"));
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).equals(Collections.singletonList("示例丝绸进出口公司")));
    }

    @Test
    public void secondLevelLabelFiltersTheList() throws Exception {
        Intent open = openFilter();
        FilterV2Activity filter = open(FilterV2Activity.class, open);
        View root = filter.findViewById(android.R.id.content);
        waitFor(() -> find(root, "Hall 1 +") != null);
        // "Hall 1 +" is a label with a second level, and tapping it starts the label screen
        // instead of selecting it.
        tap(tagOf(find(root, "Hall 1 +")));
        Intent level = nextStarted(filter);
        LabelFilterActivity sub = open(LabelFilterActivity.class, level);
        tap(tagOf(find(sub.findViewById(android.R.id.content), "Functional zone")));
        tap(sub.findViewById(R.id.btn_filter_confirm));
        // The label screen's result code and intent go to the filter screen, which is then
        // confirmed so that it returns its own result to the list.
        shadowOf(filter).receiveResult(level, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        tap(filter.findViewById(R.id.btn_filter_confirm));
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).equals(Collections.singletonList("示例纺织科技有限公司")));

        // with Silk as well no exhibitor matches: the no-data view hides the earlier row
        tap(activity.findViewById(R.id.iv_main_tool_filter));
        Intent again = nextStarted(activity);
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, pickLabel(again, "Silk"));
        View none = activity.findViewById(R.id.ev_main_exhibitor_state);
        // Silk together with Functional zone matches no exhibitor, and the no-data view must cover
        // the earlier textile row rather than leave it visible.
        assertNoDataCovers(none, list);
    }
}
