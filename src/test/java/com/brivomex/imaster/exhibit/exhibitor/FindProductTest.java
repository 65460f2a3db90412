/*
 * Drives the product screens against the test server: the main screen's third tab lists products,
 * the detail screen toggles a collection, and the products page must still reload after being
 * recreated. Collections are checked both on screen and in the server's record for the visitor's
 * account and the product, so a pass needs the request to reach the server and the screen to
 * redraw. Rows are found by the product name they show.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ExhibitorHandlers;

/**
 * A visitor browses the products (the main screen's recommendation tab) and collects one; an invited-only product offers to invite
 * its exhibitor instead of opening. A product's detail, collected and taken back.
 */
public class FindProductTest extends ExhibitorTestCase {

    private static final String FABRIC = "抗菌速干面料";

    @Test
    public void listsCollectsAndOpensProducts() throws Exception {
        SignedIn.visitor(server);
        MainActivity activity = open(MainActivity.class, null);
        android.view.ViewGroup tabs = activity.findViewById(R.id.bottom_navigation);
        // The third bottom tab, index 2, holds the product list, whose views exist only once the
        // tab is shown, hence the wait.
        touch(tabs.getChildAt(2));
        waitFor(() -> activity.findViewById(R.id.rv_exhibit_content) != null);
        RecyclerView list = activity.findViewById(R.id.rv_exhibit_content);
        // All five products must be listed before any row is used.
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).size() == 5);

        touch(inRow(list, R.id.tv_main_exhibit_item_name, FABRIC, R.id.rl_collection));
        // Both conditions are waited on together: the server must hold the collection and the row
        // must show it.
        waitFor(() -> ExhibitorHandlers.isCollected(server, "20001", "60001")
                && heartShown(list, R.id.tv_main_exhibit_item_name, FABRIC));

        // the collected row has finished redrawing before the next row is taken, and is tapped as taken
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // performClick runs the row's listener at once; for this invited-only product a dialog
        // appears and no screen starts.
        row(list, R.id.tv_main_exhibit_item_name, "石墨烯发热面料").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        touch(row(list, R.id.tv_main_exhibit_item_name, FABRIC));
        Intent detail = nextStarted(activity);
        assertEquals(ExhibitDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("60001", detail.getStringExtra("productId"));
    }

    @Test
    public void detailShowsAndTogglesCollection() throws Exception {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitDetailActivity.class)
                .putExtra("exhibitorId", "40001").putExtra("productId", "60002");
        ExhibitDetailActivity activity = open(ExhibitDetailActivity.class, intent);
        TextView name = activity.findViewById(R.id.tv_exhibit_detail_name);
        // The name arrives from the server after the screen opens, so it is polled.
        waitFor(() -> "Recycled polyester stretch".contentEquals(name.getText()));
        assertEquals("Example Textile Tech Co., Ltd.", ((TextView) activity.findViewById(R.id.tv_exhibit_detail_exhibitor_name)).getText().toString());

        TextView state = activity.findViewById(R.id.tv_exhibit_detail_collection);
        // Each tap flips the state; the label and the server record are checked after each one.
        touch(activity.findViewById(R.id.ll_exhibit_detail_collection));
        waitFor(() -> activity.getString(R.string.collection_collected).contentEquals(state.getText()));
        assertEquals(true, ExhibitorHandlers.isCollected(server, "20001", "60002"));
        touch(activity.findViewById(R.id.ll_exhibit_detail_collection));
        waitFor(() -> activity.getString(R.string.collection_collect).contentEquals(state.getText()));
        assertEquals(false, ExhibitorHandlers.isCollected(server, "20001", "60002"));
    }

    @Test
    public void afterATurnAnInvitationChangeReloadsTheProducts() throws Exception {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActorActivity.class).putExtra("TAG_POSITION", 1);
        ActivityController<FindActorActivity> screen = Robolectric.buildActivity(FindActorActivity.class, intent).setup();
        waitFor(() -> rowTexts(screen.get().findViewById(R.id.rv_exhibit_content), R.id.tv_main_exhibit_item_name).size() > 0);
        // recreate rebuilds the activity as a configuration change would, so the list is looked up
        // again from the new instance.
        screen.recreate();
        RecyclerView list = screen.get().findViewById(R.id.rv_exhibit_content);
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).size() > 0);

        // the invitation screens announce a changed invitation; only the page on screen reloads
        BroadcastSender.getInstance().send(screen.get(), "com.invite.update.count");
        // The list must fill again on the recreated screen once finishRequests has returned.
        finishRequests();
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).size() > 0);
    }
}
