package com.brivomex.imaster.exhibit.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.playback.TCPlaybackActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LiveHandlers;

/** D6: a playback card opens the player, which logs the watch (listed under Watched) and lets the viewer collect a product from its bag. */
public class PlaybackTest extends LiveTestCase {

    @Test
    public void playbackLogsTheWatchAndCollectsAProductFromTheBag() throws Exception {
        SignedIn.visitor(server);
        online();
        Intent lists = new Intent(RuntimeEnvironment.getApplication(), TCMainActivity.class).putExtra("selectLiveTag", "valueLive");
        TCMainActivity main = openLists(lists);
        RecyclerView cards = main.findViewById(R.id.rv_live_list);
        waitFor(() -> titles(cards).equals(List.of("再生纤维工艺回顾")));
        tapCard(cards, "再生纤维工艺回顾", R.id.all_item_layout);
        Intent play = nextStarted(main);
        assertEquals(TCPlaybackActivity.class.getName(), play.getComponent().getClassName());

        TCPlaybackActivity vod = Robolectric.buildActivity(TCPlaybackActivity.class, play).setup().get();
        waitFor(() -> LiveHandlers.count(server, "liveWatchLogs", "liveId", "90003") > 0);
        assertEquals("31", LiveHandlers.room(server, "90003", "liveWatchCount"));

        tap(vod.findViewById(R.id.btn_vod_shop_bag));
        RecyclerView bag = vod.findViewById(R.id.rv_live_shopping_bag);
        waitFor(() -> bag.getAdapter().getItemCount() >= 2 && layOut(bag).getChildCount() >= 2);
        tap(bag.getChildAt(0).findViewById(R.id.rl_collection));
        waitFor(() -> vod.getString(R.string.toast_collection_add_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, LiveHandlers.count(server, "collections", "subjectId", "60001"));

        RecyclerView watched = openTab(main, 3);
        waitFor(() -> titles(watched).equals(List.of("再生纤维工艺回顾")));
    }
}
