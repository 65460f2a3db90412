/*
 * Tests the live list screen. It is reached from the home tab's functions and from a playback
 * entry, and it is opened directly for a tourist. Each test loads the list, reads the card titles
 * through LiveTestCase, and taps cards, search or filter controls. The assertions check which
 * cards show, which intent a tapped card starts, or which dialog it opens instead. Cards behind a
 * viewing password must check the password: locally when it is empty, through the server when it
 * is wrong, and they open the room only with the right one.
 */
package com.brivomex.imaster.exhibit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.model.FuncEntity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCMainActivity;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live and playback lists, their search, and a live card opening the audience room (behind its password). */
public class LiveListTest extends LiveTestCase {

    @Test
    public void liveListSearchesAndOpensTheRoomOfALiveCard() throws Exception {
        SignedIn.visitor(server);
        // reached from the home tab's functions
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("exhid", "1")).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains "Live list", ignoring case, anywhere in the
        // window's view tree.
        waitFor(() -> { home.getWindow().getDecorView().findViewsWithText(found, "Live list", View.FIND_VIEWS_WITH_TEXT); return !found.isEmpty(); });
        View function = found.get(0);
        // The matched text view usually has no listener of its own, so the loop climbs to the
        // parent that handles the tap.
        while (!function.hasOnClickListeners()) {
            function = (View) function.getParent();
        }
        tap(function);
        TCMainActivity main = openLists(nextStarted(home));
        RecyclerView list = main.findViewById(R.id.rv_live_list);
        // The full live list: four cards, in this order.
        waitFor(() -> titles(list).equals(List.of("抗菌面料新品发布", "面料流行趋势论坛", "面料采购闭门会", "新品面料直播")));

        EditText search = main.findViewById(R.id.et_tool_search);
        // a search with no result, then cleared: the cards come back without the no-data words
        search.setText("无此直播");
        // The search runs on the keyboard's search action; setting the text alone does not start
        // it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView none = main.findViewById(R.id.tv_live_none_data_tips);
        // With no result, the list is empty and the no-data tip shows in its place.
        waitFor(() -> titles(list).isEmpty() && none.isShown());
        // Clearing the text brings all four cards back with no search action, and the tip must
        // hide again.
        search.setText("");
        waitFor(() -> titles(list).size() == 4);
        assertFalse(none.isShown());

        search.setText("论坛");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search for part of a title keeps only the card whose title contains it.
        waitFor(() -> titles(list).equals(List.of("面料流行趋势论坛")));

        tapCard(list, "面料流行趋势论坛", R.id.all_item_layout);
        Intent room = nextStarted(main);
        assertEquals(TCAudienceActivity.class.getName(), room.getComponent().getClassName());
        // The room is started with the play URL of the tapped live.
        assertEquals("rtmp://play.example/live/stream90002", room.getStringExtra("play_url"));
    }

    @Test
    public void touristBrowsesTheListButIsAskedToLogInToWatch() throws Exception {
        // No SignedIn here: the app state is set directly, so the role page can start with no
        // account.
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoHelper.setTempExhibitionId("1");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectCharacterActivity2.class)
                .putExtra("pageId", "loginIdle").putExtra("PAGE_IS_FIRST", true);
        SelectCharacterActivity2 role = Robolectric.buildActivity(SelectCharacterActivity2.class, start).setup().get();
        tap(role.findViewById(R.id.cb_select_visitor));
        tap(role.findViewById(R.id.btn_next));
        // The intent from the role page is taken off the queue, so the final check sees only what
        // the list tap starts.
        nextStarted(role);

        TCMainActivity main = openLists(new Intent(RuntimeEnvironment.getApplication(), TCMainActivity.class));
        RecyclerView list = main.findViewById(R.id.rv_live_list);
        waitFor(() -> titles(list).contains("面料流行趋势论坛"));
        // The dialog showing before the tap is kept, so a new one can be told apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        tapCard(list, "面料流行趋势论坛", R.id.all_item_layout);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // The new dialog carries the tv_base_goto view, which marks it as the log-in prompt.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_base_goto));
        // The tap must not start the room for a tourist.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void filterByActivityTypeNarrowsTheList() throws Exception {
        SignedIn.visitor(server);
        TCMainActivity main = openLists(new Intent(RuntimeEnvironment.getApplication(), TCMainActivity.class));
        RecyclerView list = main.findViewById(R.id.rv_live_list);
        waitFor(() -> titles(list).size() == 4);

        // The filter label is found by its exact text inside the drop-down menu.
        tap(withText(main.findViewById(R.id.dropDownMenu), main.getString(R.string.live_filter)));
        ViewGroup types = main.findViewById(R.id.liveConditionScreening_bottom);
        // The bottom area shows two activity types once they have loaded.
        waitFor(() -> types.getChildCount() == 2);
        tap(types.getChildAt(1));
        // The chosen type applies only on confirm, and the list then narrows to two of the four
        // cards.
        tap(main.findViewById(R.id.tv_custom_sure));
        waitFor(() -> titles(list).equals(List.of("面料流行趋势论坛", "面料采购闭门会")));
    }

    /**
     * Unlike HomeTestCase.shown, this matches the exact text with no visibility check. It searches
     * depth-first and returns null when nothing matches; for a view that is not a ViewGroup, the
     * loop condition ends the loop at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void liveWithAViewingPasswordOpensOnlyWithIt() throws Exception {
        SignedIn.visitor(server);
        TCMainActivity main = openLists(new Intent(RuntimeEnvironment.getApplication(), TCMainActivity.class));
        RecyclerView list = main.findViewById(R.id.rv_live_list);
        waitFor(() -> titles(list).contains("面料采购闭门会"));

        tapCard(list, "面料采购闭门会", R.id.all_item_layout);
        // A card with a password opens a dialog instead of the room.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.et_live_invite);
        tap(dialog.findViewById(R.id.tv_live_ok));
        // An empty password is rejected at once, with no server round trip, so the toast is
        // checked without waiting.
        assertEquals(main.getString(R.string.please_enter_the_viewing_password), ShadowToast.getTextOfLatestToast());
        password.setText("1234");
        tap(dialog.findViewById(R.id.tv_live_ok));
        // A wrong password is only known after the server answers, so this check waits for the
        // toast.
        waitFor(() -> main.getString(R.string.wrong_viewing_password).equals(ShadowToast.getTextOfLatestToast()));
        password.setText("2025");
        tap(dialog.findViewById(R.id.tv_live_ok));
        // With the right password, the room for this live starts with its own play URL.
        assertEquals("rtmp://play.example/live/stream90004", nextStarted(main).getStringExtra("play_url"));
    }

    @Test
    public void playbackEntryOpensThePlaybackTab() throws Exception {
        SignedIn.visitor(server);
        // A bare Activity acts as the caller, so only the entry's navigation is tested.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FuncEntity entry = new FuncEntity();
        entry.setUrlType(FuncEntity.TYPE_CLASS);
        entry.setInClass(FuncEntity.CLASS_PLAYBACKLIST);
        // A class-type entry naming the playback list must start the lists screen.
        FuncNavigator.dispatchFuncEntity(home, entry);
        TCMainActivity main = openLists(nextStarted(home));
        RecyclerView list = main.findViewById(R.id.rv_live_list);
        // The lists screen opens on the playback tab, which holds only the one playback card.
        waitFor(() -> titles(list).equals(List.of("再生纤维工艺回顾")));
    }
}
