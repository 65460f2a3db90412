/*
 * Wants an upcoming live from its card as a visitor. It checks four effects: the push tags stored
 * in local preferences, the server's record, the card's count, and the Interested tab. A second
 * tap on the same card must show the already-clicked toast and leave the server's count unchanged.
 * The count of 1 asserted before and after that tap proves the repeat sent nothing.
 */
package com.brivomex.imaster.exhibit.live;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LiveHandlers;

/** "I want to watch" an upcoming live from its card subscribes to its push tags and lists it under Interested. */
public class WantLiveTest extends LiveTestCase {

    @Test
    public void heartOnAnUpcomingCardWantsItOnceAndSubscribesItsTags() throws Exception {
        SignedIn.visitor(server);
        TCMainActivity main = openLists(new Intent(RuntimeEnvironment.getApplication(), TCMainActivity.class));
        RecyclerView list = main.findViewById(R.id.rv_live_list);
        waitFor(() -> titles(list).contains("抗菌面料新品发布"));

        tapCard(list, "抗菌面料新品发布", R.id.ll_live_want);
        // Tag subscription happens after the tap returns, so both tags are polled for rather than
        // read once.
        waitFor(() -> tags().contains("live90001") && tags().contains("95001"));
        assertEquals(1, LiveHandlers.wanted(server, "90001", "20001"));
        View card = card(list, "抗菌面料新品发布");
        // The card's want count reads "2" after this visitor's tap.
        assertEquals("2", ((TextView) card.findViewById(R.id.tv_live_want_count)).getText().toString());

        tap(card.findViewById(R.id.ll_live_want));
        assertEquals(main.getString(R.string.item_live_Already_Clicked), ShadowToast.getTextOfLatestToast());
        // Still 1: the repeated tap sent no second want for live 90001 and user 20001.
        assertEquals(1, LiveHandlers.wanted(server, "90001", "20001"));

        // openTab(main, 2) opens the third tab; the wait then requires that list to hold exactly
        // this one title.
        RecyclerView interested = openTab(main, 2);
        waitFor(() -> titles(interested).equals(List.of("抗菌面料新品发布")));
    }

    /**
     * Reads the "tags" set from the "jpush_local" preferences; an absent key yields the empty
     * default, so the waits above keep polling instead of failing.
     */
    private static Set<String> tags() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_local", Context.MODE_PRIVATE)
                .getStringSet("tags", Set.of());
    }
}
