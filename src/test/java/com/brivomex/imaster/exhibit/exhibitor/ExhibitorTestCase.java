/*
 * Base class for the exhibitor and product list tests. Each screen it opens is remembered and torn
 * down after the test. Before each test it clears the shared label choices and sets the device
 * online. The helpers force a layout of a RecyclerView at a fixed size so that its rows exist to
 * read, then find rows, views inside rows and text views by the text they show. pickLabel drives
 * the filter screen and returns its result for the calling screen's receiveResult.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.widget.tag.TagView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers for the exhibitor and product lists. */
public abstract class ExhibitorTestCase extends AppTestCase {

    /**
     * Every controller created by open, in order, so that closeScreens can tear them all down
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen with the intent (or none), as the program would, and keeps it for closing. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the whole start of the lifecycle, through resume and making the screen
        // visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The test's screens close, so that none of them draws its lists again during a later test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            try {
                // Pause, stop and destroy run in lifecycle order. A screen that already finished
                // or was destroyed makes this throw, and the loop moves on to the next screen.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // the screen finished itself
            }
        }
    }

    /**
     * The device is online: its network reaches the internet (the list screens check it). A new
     * process has no label choices kept from before.
     */
    @Before
    public void onlineWithNoLabelChoices() {
        // LabelSelectorNew is a single shared instance that would otherwise carry a label chosen
        // in one test into the next.
        LabelSelectorNew.getInstance().clearAll();
        online();
    }

    /** Waits for the no-data view to show, then checks that it hides the list's earlier rows: opaque, over all of them. */
    protected static void assertNoDataCovers(View none, View list) throws InterruptedException {
        waitFor(none::isShown);
        Rect rows = new Rect(), shown = new Rect();
        // Both rectangles are in window coordinates, so containment means the no-data view covers
        // every pixel of the list that can be seen.
        list.getGlobalVisibleRect(rows);
        none.getGlobalVisibleRect(shown);
        assertTrue(none.isOpaque() && shown.contains(rows));
    }

    /** The texts of the view textId in each row the list shows. */
    protected static List<String> rowTexts(RecyclerView list, int textId) {
        // Measures and lays the list out at 720 by 4000 pixels, so the rows for the adapter's
        // current data exist before they are read. Rows below that height are not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Rows without the textId view, such as other row types, are skipped rather than
            // counted as empty.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row that shows text in textId (not one that is leaving the list). */
    protected static View row(RecyclerView list, int textId, String text) {
        // Called only to force the layout, so the children read below match the current data.
        rowTexts(list, textId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())
                    && list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The view viewId in the row that shows text in textId. */
    protected static View inRow(RecyclerView list, int textId, String text, int viewId) {
        return row(list, textId, text).findViewById(viewId);
    }

    /** Whether the heart in the row that shows text in textId is drawn as collected. */
    protected static boolean heartShown(RecyclerView list, int textId, String text) {
        TextView heart = (TextView) inRow(list, textId, text, R.id.iftv_collection);
        // The heart counts as collected only when its text equals the collected icon string
        // exactly.
        return heart.getContext().getString(R.string.icon_mine_collection).contentEquals(heart.getText());
    }

    /** The text view under root that shows text, or null. */
    protected static TextView find(View root, String text) {
        // Searches depth-first and returns the first match in child order. Only text views are
        // compared.
        if (root instanceof TextView) {
            return text.contentEquals(((TextView) root).getText()) ? (TextView) root : null;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On the filter screen opened with open: picks the label and confirms; returns the result. */
    protected Intent pickLabel(Intent open, String label) throws InterruptedException {
        // The filter screen is built from the intent the calling screen started, so it receives
        // that screen's arguments.
        FilterV2Activity filter = open(FilterV2Activity.class, open);
        View root = filter.findViewById(android.R.id.content);
        waitFor(() -> find(root, label) != null);
        // Taps the enclosing tag view rather than the text view that holds the label.
        tap(tagOf(find(root, label)));
        tap(filter.findViewById(R.id.btn_filter_confirm));
        // The result intent is the one the filter screen set when the confirm button was tapped.
        return shadowOf(filter).getResultIntent();
    }

    /** The tag of a flow layout that holds the text view. */
    protected static View tagOf(View text) {
        View tag = text;
        // Walks up the parents until it reaches a TagView. The text view must lie inside one.
        while (!(tag instanceof TagView)) {
            tag = (View) tag.getParent();
        }
        return tag;
    }
}
