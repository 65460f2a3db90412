/*
 * Drives an exhibitor into their own live. The transition page for live 90001 loads, the live-room
 * sign-in runs, and a virtual clock fires the page's pending timer so the enter button shows. The
 * test then builds the camera page that the tap starts, lets a second room member join so the
 * member count reads 1, and confirms the close dialog until the page finishes. RxJava's
 * computation scheduler is swapped for a TestScheduler during the test and restored after it.
 */
package com.brivomex.imaster.exhibit.live;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCLiveTransitionActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The anchor's own upcoming live: once its time has come the page lets the anchor in to broadcast to the room. */
public class AnchorTest extends LiveTestCase {

    @After
    public void realClock() {
        // Puts RxJava's default schedulers back, so the test clock does not leak into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void anchorGoesLiveFromTheTransitionPageAndEndsTheBroadcast() throws Exception {
        TestScheduler clock = new TestScheduler();
        // From here on, computation-scheduler timers on the page run only when the test drives
        // this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SignedIn.exhibitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCLiveTransitionActivity.class).putExtra("liveId", 90001);
        TCLiveTransitionActivity page = Robolectric.buildActivity(TCLiveTransitionActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tv_sponsor_live_title);
        // The title shows only once the page has its live data, so the sign-in and the timer run
        // after that load.
        waitFor(() -> "抗菌面料新品发布".equals(title.getText().toString()));
        signInToLiveRooms(page, "20002");
        // triggerActions runs the tasks already due at the clock's current time without moving the
        // clock forward.
        clock.triggerActions();
        waitFor(() -> page.findViewById(R.id.layout_enter_live_root).getVisibility() == View.VISIBLE);

        touch(page.findViewById(R.id.rl_to_go_live_layout));
        Intent camera = nextStarted(page);
        assertEquals(TCCameraAnchorActivity.class.getName(), camera.getComponent().getClassName());
        // The int extra 90001 given to the transition page reaches the camera page as the string
        // "90001".
        assertEquals("90001", camera.getStringExtra("LIVE_ID"));

        TCCameraAnchorActivity anchor = Robolectric.buildActivity(TCCameraAnchorActivity.class, camera).setup().get();
        TextView time = anchor.findViewById(R.id.anchor_tv_broadcasting_time);
        waitFor(() -> time.getText().toString().startsWith("00:00:0"));
        // A second member joins the anchor's stream room, and the anchor page's member count shows
        // 1 as a result.
        joinRoomAs("20001", "stream90001");
        TextView members = anchor.findViewById(R.id.anchor_tv_member_counts);
        waitFor(() -> "1".equals(members.getText().toString()));

        tap(anchor.findViewById(R.id.btn_anchor_close));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms ending the broadcast, and the page must then finish.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(anchor::isFinishing);
    }
}
