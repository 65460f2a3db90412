/*
 * Drives the search flow end to end: the home screen's toolbar search button opens the search
 * screen, and a confirm with an empty field only shows a toast. A hot tag from the server, typed
 * text and a history tag each start the exhibitor filter screen with that keyword as its
 * filterCode extra. The history checks rely on the earlier searches in this same test, so the
 * steps must keep this order.
 */
package com.brivomex.imaster.exhibit.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.FilterExhibitorActivity;
import com.brivomex.imaster.exhibit.index.HomeTestCase;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.search.view.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search from the home tab with a hot keyword, a typed one, and again from the history. */
public class SearchTest extends HomeTestCase {

    @Test
    public void hotTypedAndHistoryKeywordsOpenTheExhibitorResults() throws Exception {
        MainActivity main = openMain(true);
        tap(main.findViewById(R.id.rv_main_tool_search));
        Intent intent = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen is built from the very intent main started, so any extras main put on
        // it reach the screen as they would in the app.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View hot = search.findViewById(R.id.tagflow_hot_layout);
        View history = search.findViewById(R.id.tagflow_history_layout);

        // The field is still empty here, so confirming is expected to show the no-result toast and
        // not open any results.
        tap(search.findViewById(R.id.tv_search_confirm));
        assertEquals("没有找到相关结果", ShadowToast.getTextOfLatestToast());

        // Hot tags arrive asynchronously, so the test waits until the Silk tag is shown before
        // tapping it.
        tap(clickable(waitShown(hot, "Silk")));
        Intent results = nextStarted(search);
        assertEquals(FilterExhibitorActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Silk", results.getStringExtra("filterCode"));

        ((EditText) search.findViewById(R.id.searchView)).setText("denim");
        tap(search.findViewById(R.id.tv_search_confirm));
        assertEquals("denim", nextStarted(search).getStringExtra("filterCode"));
        // Silk must already be in the history, which shows that a tapped hot tag is recorded as
        // well as a typed keyword.
        waitShown(history, "Silk");
        tap(clickable(waitShown(history, "denim")));
        assertEquals("denim", nextStarted(search).getStringExtra("filterCode"));
    }
}
