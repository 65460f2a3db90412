/*
 * Follows a visitor through a playback. The lists screen opens on its playback tab and a tap on
 * the card starts the player, which is built through a kept controller so the phone can be turned.
 * The test checks the watch log and count on the server and the player's orientation toggle, with
 * the page kept through each turn. It then collects a product from the shopping bag, closes the
 * bag with the back key and with the empty space, and finds the playback listed under the Watched
 * tab.
 */
package com.brivomex.imaster.exhibit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.playback.TCPlaybackActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.LiveHandlers;

/** A playback card opens the player, which logs the watch (listed under Watched) and lets the viewer collect a product from its bag and close it. */
public class PlaybackTest extends LiveTestCase {

    @Test
    public void playbackLogsTheWatchAndCollectsAProductFromTheBag() throws Exception {
        SignedIn.visitor(server);
        online();
        // This extra opens the lists screen on its playback tab, which holds the single playback
        // card.
        Intent lists = new Intent(RuntimeEnvironment.getApplication(), TCMainActivity.class).putExtra("selectLiveTag", "valueLive");
        TCMainActivity main = openLists(lists);
        RecyclerView cards = main.findViewById(R.id.rv_live_list);
        waitFor(() -> titles(cards).equals(List.of("再生纤维工艺回顾")));
        tapCard(cards, "再生纤维工艺回顾", R.id.all_item_layout);
        Intent play = nextStarted(main);
        assertEquals(TCPlaybackActivity.class.getName(), play.getComponent().getClassName());

        // The controller is kept so turn() can send configuration changes to this same page.
        ActivityController<TCPlaybackActivity> player = Robolectric.buildActivity(TCPlaybackActivity.class, play).setup();
        TCPlaybackActivity vod = player.get();
        // The watch log is written asynchronously, so the test waits for it before reading the
        // count.
        waitFor(() -> LiveHandlers.count(server, "liveWatchLogs", "liveId", "90003") > 0);
        assertEquals("31", LiveHandlers.room(server, "90003", "liveWatchCount"));

        // 横屏 turns the page it stays on, with the controls hidden; 横屏 again brings them back
        touch(vod.findViewById(R.id.btn_vod_flip));
        // The flip button only asks for an orientation; turn() applies that request as a
        // configuration change.
        turn(player);
        // Robolectric recreates an activity on a configuration change unless the activity handles
        // the change itself, so the same instance shows the page handles it.
        assertSame(vod, player.get());
        // The controls are hidden in landscape, and the second flip brings them back.
        assertFalse(vod.findViewById(R.id.btn_vod_back).isShown());
        touch(vod.findViewById(R.id.btn_vod_flip));
        turn(player);
        assertTrue(vod.findViewById(R.id.btn_vod_back).isShown());

        tap(vod.findViewById(R.id.btn_vod_shop_bag));
        RecyclerView bag = vod.findViewById(R.id.rv_live_shopping_bag);
        // Both checks must hold: the adapter has two or more products, and a fresh layout has
        // bound them as rows.
        waitFor(() -> bag.getAdapter().getItemCount() >= 2 && layOut(bag).getChildCount() >= 2);
        tap(bag.getChildAt(0).findViewById(R.id.rl_collection));
        waitFor(() -> vod.getString(R.string.toast_collection_add_success).equals(ShadowToast.getTextOfLatestToast()));
        // Collecting the first row stores product 60001, and the watch count stays the same as
        // before.
        assertEquals(1, LiveHandlers.count(server, "collections", "subjectId", "60001"));
        assertEquals("31", LiveHandlers.room(server, "90003", "liveWatchCount"));

        // the back key closes the bag, not the page; the space above it closes it too
        vod.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key only hides the bag; the page must not finish.
        assertFalse(bag.isShown());
        assertFalse(vod.isFinishing());
        touch(vod.findViewById(R.id.btn_vod_shop_bag));
        waitFor(bag::isShown);
        // Touching the empty space above the bag hides it as well.
        touch(vod.findViewById(R.id.v_live_shopping_bag_none));
        assertFalse(bag.isShown());

        // Tab 3 is Watched, and the playback just opened is listed there.
        RecyclerView watched = openTab(main, 3);
        waitFor(() -> titles(watched).equals(List.of("再生纤维工艺回顾")));
    }

    /** The phone turns as the page asks, in the language the app has set. */
    private static void turn(ActivityController<TCPlaybackActivity> player) {
        // Reads the orientation that the page last asked for.
        boolean land = player.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // Keeps the page's locales, which the app may have set apart from the application's
        // configuration, so the change is only the orientation.
        LocaleList language = player.get().getResources().getConfiguration().getLocales();
        // The "+" prefix adds the qualifier to the current ones instead of replacing them all.
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        Configuration turned = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        turned.setLocales(language);
        player.configurationChange(turned);
    }
}
