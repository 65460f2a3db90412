/*
 * Follows a collected exhibitor from its detail screen into the collection list that the Mine tab
 * opens, through a label filter, and back to the detail screen to undo it. The collect heart
 * toggles, so collectOnDetail adds on its first use and removes on its second. The server's
 * record, read through ExhibitorHandlers, confirms each change. Each screen is built from the
 * intent the previous one started.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ExhibitorHandlers;

/** A collected exhibitor shows in the collection list the Mine tab opens; collecting it again takes it out. */
public class CollectionListTest extends ExhibitorTestCase {

    /**
     * Opens the detail screen and waits until the exhibitor's name shows, so the data has loaded
     * before the collect control is tapped.
     */
    private ExhibitorDetailActivity collectOnDetail(Intent intent) throws InterruptedException {
        ExhibitorDetailActivity detail = open(ExhibitorDetailActivity.class, intent);
        waitFor(() -> "Example Silk Import & Export".contentEquals(((android.widget.TextView) detail.findViewById(R.id.tv_exhibitor_name)).getText()));
        tap(detail.findViewById(R.id.ll_exhibitor_item_collection));
        return detail;
    }

    @Test
    public void collectedExhibitorIsListedUntilCollectedAgain() throws Exception {
        SignedIn.visitor(server);
        collectOnDetail(new Intent(RuntimeEnvironment.getApplication(), ExhibitorDetailActivity.class).putExtra("actor_id", "40002"));
        // Waits for the server to record the collection for user 20001 and exhibitor 40002 before
        // the list is opened.
        waitFor(() -> ExhibitorHandlers.isCollected(server, "20001", "40002"));

        MainActivity main = open(MainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation);
        // The last child of the bottom navigation is taken as the Mine tab.
        tap(tabs.getChildAt(tabs.getChildCount() - 1));
        waitFor(() -> main.findViewById(R.id.mine_collection) != null);
        tap(main.findViewById(R.id.mine_collection));
        Intent open = nextStarted(main);
        assertEquals(CollectionExhibitorActivity.class.getName(), open.getComponent().getClassName());
        CollectionExhibitorActivity collection = open(CollectionExhibitorActivity.class, open);
        RecyclerView list = collection.findViewById(R.id.rv_mine_collection_exhibitor);
        // The list must hold exactly this one exhibitor.
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).equals(Collections.singletonList("示例丝绸进出口公司")));
        // A label it lacks leaves none; no label brings it back
        tap(collection.findViewById(R.id.iv_main_tool_filter));
        Intent filter = nextStarted(collection);
        // Feeds the filter screen's result back into the collection screen as if the filter
        // returned. The chosen label is one the exhibitor lacks, so the list empties.
        shadowOf(collection).receiveResult(filter, Activity.RESULT_OK, pickLabel(filter, "Functional fabrics"));
        waitFor(() -> collection.findViewById(R.id.ll_none_data_root).getVisibility() == android.view.View.VISIBLE);
        // An empty result intent carries no label, which clears the filter.
        shadowOf(collection).receiveResult(filter, Activity.RESULT_OK, new Intent());
        // the list shows again (the hidden list keeps its old row until the answer comes)
        waitFor(() -> list.getVisibility() == android.view.View.VISIBLE
                && rowTexts(list, R.id.tv_zsname_vip).equals(Collections.singletonList("示例丝绸进出口公司")));

        tap(row(list, R.id.tv_zsname_vip, "示例丝绸进出口公司"));
        // The detail screen opened from the row is collected again, which takes the exhibitor out.
        // The collection screen then shows only the no-data view.
        collectOnDetail(nextStarted(collection));
        waitFor(() -> list.getVisibility() == android.view.View.GONE
                && collection.findViewById(R.id.ll_none_data_root).getVisibility() == android.view.View.VISIBLE);
        assertEquals(false, ExhibitorHandlers.isCollected(server, "20001", "40002"));
    }
}
