/*
 * Checks the launch advertisement on the splash screen in three cases. An anonymous start gets an
 * image ad with a skip countdown. A signed-in visitor of exhibition 2 gets a video ad whose tap
 * carries a product banner into the main screen. A signed-in ACTOR gets no ad. Every test first
 * stores consent and the cache version so the splash treats the run as a repeat start. The ad view
 * is treated as a ViewGroup whose children are a skip label and a VideoView, which the two helpers
 * find.
 */
package com.brivomex.imaster.exhibit.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoSaveTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

/** The launch picture the stand-in lists plays in the splash's ad view; skip and tap. */
public class LaunchAdTest extends AppTestCase {

    /**
     * Runs before each test so that the splash starts with consent already given and the current
     * cache version already recorded.
     */
    @Before
    public void consentGiven() {
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
    }

    /**
     * Returns the first visible TextView child of the ad view, taken as its skip label, or null
     * while none is visible; the cast fails if the ad view is not a ViewGroup.
     */
    private static TextView skipOf(View ad) {
        ViewGroup group = (ViewGroup) ad;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Test
    public void imageAdShowsThenSkipGoesOn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View ad = splash.findViewById(R.id.iv_splash_ad);
        // The ad appears only after the splash has fetched it, so the test waits for both the
        // visible view and a visible skip label before reading either.
        waitFor(() -> ad.getVisibility() == View.VISIBLE && skipOf(ad) != null);
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash_content).getVisibility());
        // An image ad starts its countdown at 3, while the video ad below shows 5.
        assertEquals("跳过 3", skipOf(ad).getText().toString());
        // No activity has been started while the ad is on screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Skipping without a signed-in user leads to the role selection screen.
        tap(skipOf(ad));
        Intent next = nextStarted(splash);
        assertEquals(SelectCharacterActivity2.class.getName(), next.getComponent().getClassName());
    }

    /** A user of exhibition 2 signed in before, with the given role. */
    private static void signedIn(String subjectType) {
        UserInfoNew user = new UserInfoNew();
        user.setSubjectType(subjectType);
        user.setExhibitionId("2");
        user.setUserAccountId("20001");
        user.setCompleteExhibitorRegister(true);
        // Saved through the same task the app uses and then marked as signed in, so the splash
        // reads this user when it starts.
        new UserInfoSaveTask(user).saveData();
        SharePreferHelper.setLoginState();
    }

    @Test
    public void videoAdOfTheExhibitionPlaysAndATapOpensItsProduct() throws Exception {
        signedIn("VISITOR");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View ad = splash.findViewById(R.id.iv_splash_ad);
        // findVideo fails the test at once if the ad view has no VideoView child.
        ShadowVideoView player = shadowOf(findVideo(ad));
        // ShadowVideoView records the player state; START means the splash called start on the
        // player.
        waitFor(() -> player.getCurrentVideoState() == ShadowVideoView.START);
        assertEquals("http://api.example/files/launch-70003.mp4", player.getVideoURIString());
        // the host's player has the video ready
        player.getOnPreparedListener().onPrepared(null);
        // The countdown is read only after onPrepared has been fired by hand, because Robolectric
        // does not call this listener on its own.
        assertEquals("跳过 5", skipOf(ad).getText().toString());

        // Tapping the ad itself, not its skip label, passes the banner on to MainActivity in the
        // INTENT_DATA extra.
        tap(ad);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        HomeBannerModel banner = (HomeBannerModel) next.getSerializableExtra("INTENT_DATA");
        assertEquals("PRODUCT_DETAILS", banner.getUrlType());
        assertEquals("60001", banner.getUrl());
    }

    @Test
    public void exhibitorIsNotShownAProductAd() throws Exception {
        // With the ACTOR role the splash starts MainActivity with no banner extra, and the video
        // child stays GONE.
        signedIn("ACTOR");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getSerializableExtra("INTENT_DATA"));
        assertEquals(View.GONE, findVideo(splash.findViewById(R.id.iv_splash_ad)).getVisibility());
    }

    /**
     * Searches only the direct children of the ad view and returns the first VideoView among them;
     * nested views are not searched.
     */
    private static VideoView findVideo(View ad) {
        ViewGroup group = (ViewGroup) ad;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof VideoView) {
                return (VideoView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no video view");
    }
}
