/*
 * Drives the live list as a signed-in visitor, opens the share popup from one live card, taps its
 * copy entry and reads back the clipboard. The test relies on openLists, titles, waitFor, tapCard
 * and touch from LiveTestCase. The card must be listed before tapCard can find it. The popup is
 * taken as Robolectric's latest popup window, so it has to be the one the share tap just opened.
 */
package com.brivomex.imaster.exhibit.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.AppResources;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Sharing a live from its card copies the live's share link. */
public class ShareLiveTest extends LiveTestCase {

    @Test
    public void shareOnALiveCardCopiesItsLink() throws Exception {
        SignedIn.visitor(server);
        TCMainActivity main = openLists(new Intent(RuntimeEnvironment.getApplication(), TCMainActivity.class));
        RecyclerView list = main.findViewById(R.id.rv_live_list);
        // The list fills asynchronously from the test server, so the test polls until the card's
        // title is listed.
        waitFor(() -> titles(list).contains("面料流行趋势论坛"));

        tapCard(list, "面料流行趋势论坛", R.id.tl_live_share_bg);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        touch(share.getContentView().findViewById(AppResources.IdRes.tv_share_copy));
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        // replaceAll cuts everything from the first "&showType" to the end, so only the part of
        // the copied text before it is pinned.
        assertEquals("http://share.example/sharepage/index.html?languageType=en&type=live&exhibitionId=1&id=90002&liveParty=1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString().replaceAll("&showType.*", ""));
    }
}
