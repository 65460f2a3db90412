/*
 * Opens the exhibitor list for pavilion 90002, which the test server fills with a single
 * exhibitor, and checks that row and the count text. It then collects that exhibitor from the
 * row's heart and waits until the server records the collection for visitor 20001.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.index.view.ExhibitorActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ExhibitorHandlers;

/** The exhibitors of a theme pavilion, collected from the list. */
public class PavilionExhibitorsTest extends ExhibitorTestCase {

    @Test
    public void pavilionListsItsExhibitorsAndCollectsOne() throws Exception {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitorActivity.class)
                .putExtra("EXHIBITION_FLOOR", "90002");
        ExhibitorActivity activity = open(ExhibitorActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rv_main_exhibitor_content);
        waitFor(() -> !rowTexts(list, R.id.tv_zsname_vip).isEmpty());
        assertEquals(Arrays.asList("示例丝绸进出口公司"), rowTexts(list, R.id.tv_zsname_vip));
        // The count text only has to contain 1, whatever words surround it.
        assertTrue(((TextView) activity.findViewById(R.id.tv_main_exhibitor_count)).getText().toString().contains("1"));

        tap(inRow(list, R.id.tv_zsname_vip, "示例丝绸进出口公司", R.id.rl_collection));
        // 40002 is the id behind this row, and the wait ends once the server has stored the
        // collection.
        waitFor(() -> ExhibitorHandlers.isCollected(server, "20001", "40002"));
    }
}
