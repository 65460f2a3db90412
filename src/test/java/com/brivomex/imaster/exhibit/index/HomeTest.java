package com.brivomex.imaster.exhibit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.account.contract.ActionListener;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.index.func.FuncAllShownActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;
import com.brivomex.imaster.exhibit.news.view.ExhibitionNewsActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.HomeHandlers;

/** The home tab's dashboard, the schedule preview and all functions. */
public class HomeTest extends HomeTestCase {

    @Test
    public void dashboardShowsHeadlinesNoticesPavilionsSessionsAndFunctions() throws Exception {
        MainActivity main = openMain(true);
        View root = main.getWindow().getDecorView();
        waitShown(root, "Functional fabrics forum agenda");
        assertNull(shown(root, "Visitor registration guide"));
        waitShown(root, "Silk");
        TextSwitcher notices = main.findViewById(R.id.autoscroll_textview);
        // the notices take turns every 3 s, and the waits above may already have let some pass
        waitFor(() -> notices.getVisibility() == View.VISIBLE
                && notice(notices).contains("Opening ceremony"));

        // A session type opens its sessions by day; a session opens its detail
        tap(clickable(waitShown(root, "Buyer meetings")));
        tap(clickable(waitShown(root, "Autumn and winter launch")));
        assertEquals(MeetingDetailActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // "all" lists the visitor's functions; one of them opens its screen
        assertNull(shown(root, "My products"));
        tap(clickable(waitShown(root, "All")));
        Intent all = nextStarted(main);
        assertEquals(8, ((List<MainIndexFunc>) all.getSerializableExtra("FUNCTION_DATA")).size());
        FuncAllShownActivity page = Robolectric.buildActivity(FuncAllShownActivity.class, all).setup().get();
        tap(clickable(waitShown(page.getWindow().getDecorView(), "Products")));
        assertEquals(FindActorActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    /** A banner, a function and the bottom buttons (screen, exhibitor detail, web page) open what they name. */
    @Test
    public void bannersAndFunctionsOpenTheirScreens() throws Exception {
        MainActivity main = openMain(true);
        View root = main.getWindow().getDecorView();
        tap(clickable(waitShown(root, "Headlines")));
        assertEquals(ExhibitionNewsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(clickable(waitShown(root, "Favourites")));
        assertEquals(CollectionExhibitorActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(clickable(waitShown(root, "Featured exhibitor")));
        assertEquals("40001", nextStarted(main).getStringExtra("actor_id"));
        tap(clickable(waitShown(root, "Visitor guide")));
        assertEquals(EFWebViewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bn_main_header)).getChildAt(0);
        tap(pages.getChildAt(0));
        Intent next = nextStarted(main);
        assertEquals(FindActorActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A pull to refresh after the pavilions and notices show leaves one tile for each pavilion, not a
     * second set, and the notices as they are now: a newer notice of a type takes the older one's turn.
     */
    @Test
    public void pullToRefreshKeepsOneSetOfPavilionsAndOfNotices() throws Exception {
        // the refresh checks the network first
        online();
        MainActivity main = openMain(true);
        waitShown(main.getWindow().getDecorView(), "Silk");
        TextSwitcher notices = main.findViewById(R.id.autoscroll_textview);
        waitFor(() -> notice(notices).contains("Opening ceremony"));
        HomeHandlers.postNotice(server, "1", "EXHIBITION", "Halls close at 17:00 today");
        ViewGroup tiles = main.findViewById(R.id.pavilion_rootview);
        int count = tiles.getChildCount();
        View last = tiles.getChildAt(count - 1);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.srl_main_index_refresh))).onRefresh();
        waitFor(() -> tiles.getChildAt(tiles.getChildCount() - 1) != last);
        assertEquals(count, tiles.getChildCount());
        // once the new notice shows, a whole turn back to it passes the older one by
        waitFor(() -> notice(notices).contains("Halls close"));
        for (String next : new String[]{"Metro line 2", "Halls close"}) {
            waitFor(() -> {
                assertFalse(notice(notices).contains("Opening ceremony"));
                return notice(notices).contains(next);
            });
        }
    }

    private static String notice(TextSwitcher notices) {
        return ((TextView) notices.getCurrentView()).getText().toString();
    }

    /** An exhibitor whose room is on air goes to the anchor screen from the live button. */
    @Test
    public void anAnchorGoesLiveFromTheHomeButton() throws Exception {
        MainActivity main = openMain(false);
        // the exhibitors' pop-up ad shows over the home tab
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.iv_image) != null
                && d.findViewById(R.id.iv_image).getVisibility() == View.VISIBLE));
        waitFor(() -> main.findViewById(R.id.live_btn).getVisibility() == View.VISIBLE);
        touch(main.findViewById(R.id.live_btn));
        Intent anchor = nextStarted(main);
        assertEquals(TCCameraAnchorActivity.class.getName(), anchor.getComponent().getClassName());
        assertEquals("97001", anchor.getStringExtra("LIVE_ID"));
    }

    /** A signed-in visitor's "post a demand" opens the publish page. */
    @Test
    public void postADemandOpensThePublishPage() throws Exception {
        MainActivity main = openMain(true);
        tap(clickable(waitShown(main.getWindow().getDecorView(), "Post a demand")));
        assertEquals(DemandPublishActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** An exhibitor whose membership lacks visitor search gets the limit notice, not the search. */
    @Test
    public void anExhibitorWithoutVisitorSearchIsStopped() throws Exception {
        SignedIn.as(server, "20010", "ACTOR", "50003", "40002");
        boolean[] loaded = new boolean[1];
        AppConfigManager.loadActorLimitFunc(new ActionListener() {
            @Override
            public void onSuccess() {
                loaded[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        waitFor(() -> loaded[0]);
        MainActivity main = openMain();
        tap(main.findViewById(R.id.rv_main_tool_search));
        assertEquals(main.getString(R.string.msg_tip_limit_func), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
