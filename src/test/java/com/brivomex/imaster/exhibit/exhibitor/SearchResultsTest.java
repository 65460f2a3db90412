/*
 * Opens the search result screens directly with the intent the search screen sends, then sorts the
 * results. The exhibitor test checks that re-sorting keeps the same two keyword matches and only
 * changes their order. The product test checks that the A-Z tool orders the three matching
 * products.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.exhibit.view.activity.FilterExhibitActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.FilterExhibitorActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The search results for exhibitors (as the search screen opens them) and for products, sorted. */
public class SearchResultsTest extends ExhibitorTestCase {

    /**
     * Both result screens read dataType and filterCode; these tests always pass 11 and the search
     * keyword.
     */
    private static Intent results(Class<?> screen, String keyword) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("dataType", 11).putExtra("filterCode", keyword);
    }

    @Test
    public void exhibitorResultsKeepTheKeywordWhenSorted() throws Exception {
        SignedIn.visitor(server);
        FilterExhibitorActivity activity = open(FilterExhibitorActivity.class, results(FilterExhibitorActivity.class, "Example"));
        RecyclerView list = activity.findViewById(R.id.rv_exhibit_content);
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).size() == 2);

        // After this sort tool the two keyword matches come back in the listed order. The list
        // keeps both rows, so the keyword filter is still applied.
        tap(activity.findViewById(R.id.tv_main_tool_guanzhudu));
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).equals(Arrays.asList("示例丝绸进出口公司", "示例纺织科技有限公司")));

        // the A-Z the user sees on this page sorts by initial
        TextView az = find(activity.getWindow().getDecorView(), activity.getString(R.string.tool_bar_sort_az));
        // The A-Z control is found by its text and must be shown before it is tapped, so the test
        // fails if only a hidden copy exists.
        assertTrue(az.isShown());
        tap(az);
        waitFor(() -> rowTexts(list, R.id.tv_zsname_vip).equals(Arrays.asList("示例纺织科技有限公司", "示例丝绸进出口公司")));
    }

    @Test
    public void productResultsMatchTheKeywordAndSort() throws Exception {
        SignedIn.visitor(server);
        FilterExhibitActivity activity = open(FilterExhibitActivity.class, results(FilterExhibitActivity.class, "fabric"));
        RecyclerView list = activity.findViewById(R.id.rv_exhibit_content);
        // The keyword "fabric" matches three products, and the A-Z tool then orders them.
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).size() == 3);
        tap(activity.findViewById(R.id.tv_main_tool_az));
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).equals(Arrays.asList("石墨烯发热面料", "凉感冰丝面料", "抗菌速干面料")));
    }
}
