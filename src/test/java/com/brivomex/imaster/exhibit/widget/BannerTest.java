/*
 * Checks a product banner and its error path on the product detail screen with a signed-in
 * exhibitor. For product 60002 the test polls the banner's counter and pager while drawing the
 * decor view into an offscreen canvas, since the pager only scrolls as frames are drawn; the
 * counter goes 1/2, 2/2 and back to 1/2, which shows the loop. Tapping the video thumbnail starts
 * the player activity with the video URL, and the player's VideoView is found by a recursive
 * search and starts once its prepared listener is fired by hand. For an unknown product the test
 * waits for the error toast and then tears the screen down.
 */
package com.brivomex.imaster.exhibit.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.brivomex.bannerlib.EFBanner;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorTestCase;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.CheckExhibitDetailActivity;
import com.brivomex.video.video.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** A product's banner (its video, then its image) loops by itself; the video page opens the player, which
 * plays it; a
 * product that does not load shows the error and its screen closes without a banner. */
public class BannerTest extends ExhibitorTestCase {

    @Test
    public void loopsAndPlaysTheVideo() throws Exception {
        SignedIn.exhibitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckExhibitDetailActivity.class).putExtra("product_id", "60002");
        CheckExhibitDetailActivity activity = open(CheckExhibitDetailActivity.class, intent);
        EFBanner banner = activity.findViewById(R.id.banner_exhibit_detail);
        TextView counter = banner.findViewById(com.brivomex.bannerlib.R.id.tv_current_position);
        ViewPager pager = banner.findViewById(com.brivomex.bannerlib.R.id.view_pager_video_image);
        // Both the counter text and the pager's adapter must be in place before drawing starts.
        waitFor(() -> "1/2".contentEquals(counter.getText()) && pager.getAdapter() != null);
        // the pager's scroll moves as frames are drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        View root = activity.getWindow().getDecorView();
        // Each poll draws one frame, which advances the scroll; the counter reaching 2/2 shows the
        // banner moved on by itself.
        waitFor(() -> { root.draw(frame); return "2/2".contentEquals(counter.getText()); });
        // Back at 1/2 with the pager's current item at 1 shows the banner went past its last page
        // and did not stop; the counter and the pager index differ, so both are checked.
        waitFor(() -> { root.draw(frame); return "1/2".contentEquals(counter.getText()) && pager.getCurrentItem() == 1; });

        // The tap goes to the thumbnail's parent, taken as the video page's clickable view.
        tap((View) pager.findViewById(com.brivomex.bannerlib.R.id.iv_thumbnail_image).getParent());
        Intent play = nextStarted(activity);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://api.example/files/product-60002.mp4", play.getStringExtra("video_url"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        VideoView video = find(player.getWindow().getDecorView());
        assertEquals("http://api.example/files/product-60002.mp4", shadowOf(video).getVideoPath());
        // Robolectric does not prepare media, so onPrepared is fired by hand, and the player is
        // then expected to have started.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        player.finish();
    }

    /**
     * Depth-first search of the view tree that returns the first VideoView it meets, or null if
     * there is none.
     */
    private static VideoView find(View root) {
        if (root instanceof VideoView) {
            return (VideoView) root;
        }
        // The loop condition checks for a ViewGroup on every pass, so a leaf view ends the loop at
        // once.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            VideoView found = find(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anUnknownProductShowsTheErrorAndClosesCleanly() throws Exception {
        SignedIn.exhibitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckExhibitDetailActivity.class).putExtra("product_id", "69999");
        ActivityController<CheckExhibitDetailActivity> screen = Robolectric.buildActivity(CheckExhibitDetailActivity.class, intent).setup();
        waitFor(() -> "The product does not exist".equals(ShadowToast.getTextOfLatestToast()));
        // Taking the screen through pause, stop and destroy after the failed load must not throw;
        // no banner check follows.
        screen.pause().stop().destroy();
    }
}
