/*
 * Each test starts signed in as an exhibitor with BusinessActivity showing its visitor list,
 * stored in list and visitors by the @Before. The tests cover a bulk invitation, the filter
 * narrowing the list, favouriting and adding to the customer pool, keyword search, and a visitor
 * profile's favourite, chat and invite buttons. Results are checked on screen and in the server's
 * records through MatchHandlers.count, which counts entries of a collection matching field/value
 * pairs.
 */
package com.brivomex.imaster.exhibit.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivomex.imaster.exhibit.mine.collection.view.CollectionAudienceActivity;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.AudienceDetailActivity;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.invite.BusinessInviteActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.search.view.SearchActivity;
import com.brivomex.imaster.exhibit.staff.visitor.view.activity.FilterVisitorActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MatchHandlers;

/** An exhibitor's visitor list, search, a visitor's profile, chat, an invitation from it and the customer pool. */
public class VisitorsTest extends MatchTestCase {

    /**
     * JUnit makes a new instance per test, so these fields are set afresh by openMatchmaking()
     * before every test.
     */
    private BusinessActivity list;
    private RecyclerView visitors;

    @Before
    public void openMatchmaking() {
        SignedIn.exhibitor(server);
        list = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        visitors = list.findViewById(R.id.rv_main_exhibitor_content);
    }

    private String name(int row) throws InterruptedException {
        // Reads the name shown in the visitor row at index row, passing row + 1 as the first count
        // argument.
        return ((TextView) row(visitors, row + 1, row).findViewById(R.id.tv_zsname_vip)).getText().toString();
    }

    @Test
    public void bulkInviteSendsOneInvitationPerChosenVisitor() throws Exception {
        // Waits for the rows before checking the refresh spinner has stopped, so the taps below
        // act on a loaded list.
        row(visitors, 3, 2);
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.srl_find_actor_refresh)).isRefreshing());
        // Nothing is checked yet, so invite only shows the "select a visitor" toast and opens no
        // page.
        tap(list.findViewById(R.id.tv_invite));
        assertEquals(list.getString(R.string.str_toast_invite_un_select_visitor), ShadowToast.getTextOfLatestToast());

        // Checking rows 1 and 2 gives two chosen visitors, which is why two PENDING invitations
        // are expected below.
        row(visitors, 3, 1).findViewById(R.id.cb_check).performClick();
        row(visitors, 3, 2).findViewById(R.id.cb_check).performClick();
        tap(list.findViewById(R.id.tv_invite));
        BusinessInviteActivity invite = follow(list, BusinessInviteActivity.class);
        pickInviteDateAndTime(invite);
        tap(invite.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon));
        waitFor(invite::isFinishing);
        // One PENDING invitation per checked visitor, both from exhibitor 40001.
        assertEquals(2, MatchHandlers.count(server, "invites", "exhibitorId", "40001", "state", "PENDING"));
        // Exactly one of the two is for visitor 30005, so no visitor was invited twice.
        assertEquals(1, MatchHandlers.count(server, "invites", "visitorId", "30005"));
        // the "invitation sent" dialog leads to the home tab
        confirmDialog();
        // Confirming the dialog leaves the list for MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void filterNarrowsTheListAndAVisitorIsFavouritedAndJoinsTheCustomerPoolOnce() throws Exception {
        assertEquals("Anna Berg", name(1));
        tap(list.findViewById(R.id.tv_filter));
        Intent filter = nextStarted(list);
        // The filter page is started with pageId 15.
        assertEquals(15, filter.getIntExtra("pageId", 0));
        FilterExhibitorData chosen = new FilterExhibitorData();
        // One chosen answer, 91002, narrows the list to a single visitor.
        chosen.setAnswerIds(Collections.singletonList("91002"));
        ArrayList<FilterExhibitorData> result = new ArrayList<>(Collections.singletonList(chosen));
        // The filter result comes back as a one-element "filterData" list.
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("filterData", result));
        // The adapter's data is reloaded after the result, so waiting for size 1 ensures row 0 is
        // the filtered visitor.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) visitors.getAdapter()).getData().size() == 1);
        assertEquals("赵磊", name(0));

        touch(row(visitors, 1, 0).findViewById(R.id.rl_collection));
        // The server records one VISITOR favourite for subject 30005.
        waitFor(() -> MatchHandlers.count(server, "collections", "type", "VISITOR", "subjectId", "30005") == 1);
        // The favourite shows in my collected visitors
        RecyclerView collected = Robolectric.buildActivity(CollectionAudienceActivity.class).setup().get().findViewById(R.id.collection_recycler);
        // A separately built collection page shows that same visitor in its first row.
        assertEquals("赵磊", ((TextView) row(collected, 1, 0).findViewById(R.id.tv_friend_audience_item_name)).getText().toString());
        // the second time, once the first answer shows, as a user sees it
        touch(row(visitors, 1, 0).findViewById(R.id.ll_exhibitor_item_client_pool));
        confirmDialog();
        // The success text is read from resources before waiting, so the lambda compares against a
        // fixed string.
        String added = visitors.getContext().getString(R.string.base_add_success_done);
        waitFor(() -> added.equals(ShadowToast.getTextOfLatestToast()));
        // Same row, same action: this time the server refuses it and its message becomes the
        // toast.
        touch(row(visitors, 1, 0).findViewById(R.id.ll_exhibitor_item_client_pool));
        confirmDialog();
        waitFor(() -> "Already in the customer pool".equals(ShadowToast.getTextOfLatestToast()));
        // The pool is keyed by exhibitor and user id, and still holds one entry, so the repeated
        // add created nothing.
        assertEquals(1, MatchHandlers.count(server, "customerPool", "exhibitorId", "40001", "userId", "20009"));
    }

    @Test
    public void searchFindsVisitorsByKeyword() throws Exception {
        // pageId 13 makes the search page look for visitors.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("pageId", 13)).setup().get();
        EditText box = search.findViewById(R.id.searchView);
        box.setText("berg");
        // Sending the search editor action runs the search as the keyboard's search key would, and
        // the results open in FilterVisitorActivity.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FilterVisitorActivity found = follow(search, FilterVisitorActivity.class);
        RecyclerView rows = found.findViewById(R.id.rv_main_exhibitor_content);
        assertEquals("Anna Berg", ((TextView) row(rows, 1, 0).findViewById(R.id.tv_zsname_vip)).getText().toString());
        // Only one visitor matches "berg".
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
    }

    @Test
    public void profileIsFavouritedAndOpensTheChat() throws Exception {
        // Row index 1 holds Anna Berg, as the name check below confirms.
        tapRow(visitors, 3, 1);
        AudienceDetailActivity detail = follow(list, AudienceDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_visitor_name);
        waitFor(() -> "Anna Berg".equals(name.getText().toString()));

        tap(detail.findViewById(R.id.layout_bottom_collection));
        // Favouriting from the profile records one VISITOR favourite for subject 30002.
        waitFor(() -> MatchHandlers.count(server, "collections", "type", "VISITOR", "subjectId", "30002") == 1);
        tap(detail.findViewById(R.id.tv_bottom_im));
        // The chat start is read from the application's recorded starts, and only its "chatId"
        // extra is checked, not its target class.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals("u20003", chat.getStringExtra("chatId"));

        // The same invite flow as from the list: date and time, submit, confirm, then home.
        tap(detail.findViewById(R.id.tv_bottom_invite));
        BusinessInviteActivity invite = follow(detail, BusinessInviteActivity.class);
        pickInviteDateAndTime(invite);
        tap(invite.findViewById(com.brivomex.imaster.baselib.AppResources.IdRes.base_tv_toolbar_icon));
        waitFor(invite::isFinishing);
        confirmDialog();
        assertEquals(MainActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
