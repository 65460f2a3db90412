/*
 * Walks a visitor through watching a live. The list screen loads, a second room member joins the
 * stream so it can record what the room sends, and the live-room sign-in runs before the card is
 * tapped. The audience page is built from the intent the tap starts, and the test then checks a
 * like, a business card sent to the sponsor, a product collected and then removed, and the watch
 * log written when the page is destroyed. Each action is checked both on screen and in the
 * server's stored records.
 */
package com.brivomex.imaster.exhibit.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.LiveHandlers;

/** Watching a live as audience: watch log, the room, like, business card, collecting a product of the room. */
public class AudienceTest extends LiveTestCase {

    @Test
    public void audienceLikesSendsACardAndCollectsAProduct() throws Exception {
        SignedIn.visitor(server);
        online();
        TCMainActivity main = openLists(new Intent(RuntimeEnvironment.getApplication(), TCMainActivity.class));
        RecyclerView cards = main.findViewById(R.id.rv_live_list);
        waitFor(() -> titles(cards).contains("面料流行趋势论坛"));
        // The peer joins before the audience enters, so its list records the entry and the like as
        // they happen.
        List<String> peer = joinRoomAs("20003", "stream90002");
        // The live-room sign-in runs only after the list has loaded and before the card is tapped.
        signInToLiveRooms(main, "20001");
        tapCard(cards, "面料流行趋势论坛", R.id.all_item_layout);
        // The controller is kept so the page can be taken through pause, stop and destroy at the
        // end.
        ActivityController<TCAudienceActivity> controller = Robolectric.buildActivity(TCAudienceActivity.class, nextStarted(main)).setup();
        TCAudienceActivity room = controller.get();
        // Both must hold together: the background cover gone from the player and the server's
        // watch count updated.
        waitFor(() -> room.findViewById(R.id.audience_background).getVisibility() == View.GONE
                && "13".equals(LiveHandlers.room(server, "90002", "liveWatchCount")));

        tap(room.findViewById(R.id.btn_live_like));
        TextView hearts = room.findViewById(R.id.tv_live_heart_count);
        waitFor(() -> "6".equals(hearts.getText().toString()));
        assertEquals("6", LiveHandlers.room(server, "90002", "liveLikeCount"));
        // Exactly these two events reach the peer, in this order: one entry and one praise
        // command, both from user 20001.
        assertEquals(List.of("enter:20001", "CMD_PRAISE:20001"), peer);

        tap(room.findViewById(R.id.tv_back_live_card));
        waitFor(() -> room.getString(R.string.live_exchange_cards_has_send).equals(ShadowToast.getTextOfLatestToast()));
        // The card lands as one record addressed to user 20002.
        assertEquals(1, LiveHandlers.count(server, "visitingCards", "toUserId", "20002"));

        tap(room.findViewById(R.id.btn_live_shop_bag));
        RecyclerView bag = room.findViewById(R.id.rv_live_shopping_bag);
        // The bag is laid out on each check, because its rows become children only after a layout
        // pass.
        waitFor(() -> layOut(bag).getChildCount() == 1);
        tap(bag.getChildAt(0).findViewById(R.id.rl_collection));
        waitFor(() -> room.getString(R.string.toast_collection_add_success).equals(ShadowToast.getTextOfLatestToast()));
        // The row is taken from a fresh layout instead of the child used for the first tap.
        tap(layOut(bag).getChildAt(0).findViewById(R.id.rl_collection));
        waitFor(() -> room.getString(R.string.toast_collection_remove_success).equals(ShadowToast.getTextOfLatestToast()));
        // An add followed by a remove leaves no collection record for product 60003.
        assertEquals(0, LiveHandlers.count(server, "collections", "subjectId", "60003"));

        // Tearing the page down must leave exactly one watch log in state "2".
        controller.pause().stop().destroy();
        waitFor(() -> LiveHandlers.count(server, "liveWatchLogs", "state", "2") == 1);
    }
}
