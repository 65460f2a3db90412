/*
 * Shared setup and helpers for the live-video tests. Before each test the default EventBus is
 * cleared, so subscribers from an earlier test's screens are gone. signInToLiveRooms and
 * joinRoomAs set up the app's own live-room account and a second member who records the room's
 * events. The list helpers give RecyclerViews enough height to bind every row, then read card
 * titles or tap a card after scrolling it into place at the list's real size.
 */
package com.brivomex.imaster.exhibit.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.IMLVBLiveRoomListener;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.MLVBLiveRoom;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Live-video tests: reading the cards a live list shows. */
public abstract class LiveTestCase extends AppTestCase {

    /** A new process: no list screen of an earlier test is still subscribed to the app's events. */
    @Before
    public void newEventBus() throws Exception {
        // EventBus keeps its default instance in this private static field; once it is null, the
        // next getDefault() builds a fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The app signs the user in to the live-room service, as it does after a login. */
    protected static void signInToLiveRooms(Context context, String userId) throws Exception {
        // a new process has no live account yet
        Field account = TCUserMgr.class.getDeclaredField("userId");
        account.setAccessible(true);
        // Without this reset, an id left on the singleton by an earlier test could satisfy the
        // wait below before the login has run.
        account.set(TCUserMgr.getInstance(), "");
        // The login finishes asynchronously, so the method waits until the singleton holds the
        // expected user id.
        AppConfigManager.loginLiveUser(context);
        waitFor(() -> userId.equals(TCUserMgr.getInstance().getUserId()));
    }

    /** Another member of a live room (on another device): what reaches it, as "event:user" lines. */
    protected static List<String> joinRoomAs(String userId, String roomId) {
        List<String> received = new ArrayList<>();
        // The peer logs in with the signature "sig-" followed by its id; an error in any callback
        // fails the test with the message given.
        MLVBLiveRoom.login(userId, "sig-" + userId, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }

            @Override
            public void onSuccess() {
            }
        });
        // A separate room instance stands for the other device, apart from whatever the app under
        // test uses.
        MLVBLiveRoom room = new MLVBLiveRoom(RuntimeEnvironment.getApplication());
        // The listener is set before entering, so no event sent after entry is missed.
        room.setListener(new IMLVBLiveRoomListener() {
            @Override
            public void onAudienceEnter(String userID) {
                received.add("enter:" + userID);
            }

            @Override
            public void onAudienceExit(String userID) {
                received.add("exit:" + userID);
            }

            @Override
            public void onRecvRoomCustomMsg(String roomID, String userID, String cmd, String message) {
                // For example, a like from user 20001 is recorded as "CMD_PRAISE:20001".
                received.add(cmd + ":" + userID);
            }
        });
        room.enterRoom(roomId, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }

            @Override
            public void onSuccess() {
            }
        });
        // The returned list keeps growing as events arrive after this returns, so callers read it
        // after acting.
        return received;
    }

    /** The live lists screen, with the storage permission it asks for already granted. */
    protected static TCMainActivity openLists(Intent intent) {
        // The permission is granted before the activity is built, so the screen has it from the
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(TCMainActivity.class, intent).setup().get();
    }

    /** Taps the tab at this position (0 live, 1 playback, 2 interested, 3 watched) and returns its list. */
    protected static RecyclerView openTab(TCMainActivity main, int position) {
        // Each child of the tab host is one tab, indexed by position.
        tap(((ViewGroup) main.findViewById(R.id.tabaaahost)).getChildAt(position));
        // Running the main looper lets the tab switch finish before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // The first fragment that is not hidden and has a view is taken as the shown tab.
            if (!tab.isHidden() && tab.getView() != null) {
                return tab.getView().findViewById(R.id.rv_live_list);
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The titles of the cards the list shows, top down. */
    protected static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // A hidden list reads as empty, so titles(list).isEmpty() also holds while the no-data tip
        // replaces the list.
        if (list.getVisibility() != View.VISIBLE) {
            return out;
        }
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_live_title);
            // Rows without a title view are skipped.
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** Lays the list out tall enough for all its rows to be children. */
    protected static RecyclerView layOut(RecyclerView list) {
        // An exact 720 by 20000 pixel size binds every row that fits in 20000 pixels; four cards
        // of 300 pixels each take 1200 pixels, so all four become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /** A finger's tap on a view of the card with this title: the list settles first, as it has on screen. */
    protected static void tapCard(RecyclerView list, String title, int viewId) {
        // A second of main-looper time lets delayed work on the list run before the tap, as it
        // would on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the list back at its size on the screen, scrolled to the card
        list.scrollToPosition(list.getChildAdapterPosition(card(list, title)));
        // Asking for a new layout replaces the tall test layout with the list's size from its
        // parent.
        list.requestLayout();
        // Running the looper performs that layout, so the card is bound at its real position
        // before the touch.
        shadowOf(Looper.getMainLooper()).idle();
        // The card is looked up without layOut, so the touched view keeps its on-screen bounds.
        touch(shownCard(list, title).findViewById(viewId));
    }

    /** The card with this title. */
    protected static View card(RecyclerView list, String title) {
        // Called only for its layout, so the card is bound as a child; the titles are not used.
        titles(list);
        return shownCard(list, title);
    }

    /** The card with this title among the rows the list has now. */
    private static View shownCard(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            TextView text = card.findViewById(R.id.tv_live_title);
            if (text != null && title.equals(text.getText().toString())) {
                return card;
            }
        }
        // A missing card fails the test and names the title it looked for.
        throw new AssertionError("no card " + title);
    }
}
