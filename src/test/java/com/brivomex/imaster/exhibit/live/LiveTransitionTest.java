/*
 * Tests the page shown before a live begins. The first test uses the real clock: the heart adds a
 * want, which is checked on the counter and on the server. The second swaps RxJava's computation
 * scheduler for this class's TestScheduler, marks the live started on the server, and moves the
 * clock one poll period forward, so the enter button shows. An invite code is then checked: a
 * wrong one gets a toast, and the right one starts the audience room and records the visitor as a
 * contact.
 */
package com.brivomex.imaster.exhibit.live;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCLiveTransitionActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LiveHandlers;

/** The page before a live takes a want, polls until the live starts, then lets a visitor in with the sponsor's invite code. */
public class LiveTransitionTest extends LiveTestCase {

    /** The page's 10-second poll runs on this clock. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void realClock() {
        // Puts the real schedulers back, because only one test here swaps the clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void heartOnTheTransitionPageWantsTheLive() throws Exception {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCLiveTransitionActivity.class).putExtra("liveId", 90001);
        TCLiveTransitionActivity page = Robolectric.buildActivity(TCLiveTransitionActivity.class, intent).setup().get();
        TextView wanted = page.findViewById(R.id.tv_live_want_count);
        // The want count starts at 1 before this visitor's heart.
        waitFor(() -> "1".equals(wanted.getText().toString()));

        touch(page.findViewById(R.id.ll_live_want));
        waitFor(() -> "2".equals(wanted.getText().toString()));
        // The server holds exactly one want on live 90001 by user 20001.
        assertEquals(1, LiveHandlers.wanted(server, "90001", "20001"));
    }

    @Test
    public void visitorWaitsForTheLiveThenEntersWithTheInviteCode() throws Exception {
        // Swapped only in this test, before the page is built, so the page's poll is scheduled on
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCLiveTransitionActivity.class).putExtra("liveId", 90001);
        TCLiveTransitionActivity page = Robolectric.buildActivity(TCLiveTransitionActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tv_sponsor_live_title);
        waitFor(() -> "抗菌面料新品发布".equals(title.getText().toString()));
        View enter = page.findViewById(R.id.layout_enter_live_root);
        // Before the live starts, the enter area stays hidden.
        assertEquals(View.GONE, enter.getVisibility());

        LiveHandlers.setLiveState(server, "90001", 2);
        // Moving exactly one 10-second period forward runs one poll, which reads the state the
        // server was just given.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitFor(() -> enter.getVisibility() == View.VISIBLE);

        touch(page.findViewById(R.id.rl_to_go_live_layout));
        // The code dialog is read straight after the touch, with no wait.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.et_live_invite);
        code.setText("TX0000");
        tap(dialog.findViewById(R.id.tv_live_ok));
        // A wrong code is only known once the server answers, hence the wait.
        waitFor(() -> page.getString(R.string.wrong_invitation_code).equals(ShadowToast.getTextOfLatestToast()));
        code.setText("TX2025");
        tap(dialog.findViewById(R.id.tv_live_ok));
        Intent room = nextStarted(page);
        assertEquals(TCAudienceActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("rtmp://play.example/live/stream90001", room.getStringExtra("play_url"));
        // Entering with the right code also records visitor 20001 as a contact person.
        assertEquals(1, LiveHandlers.count(server, "contactPersons", "userId", "20001"));
    }
}
