/*
 * Robolectric tests drive the conference session screen against the test backend `server` as a
 * signed-in visitor. Before each test, openSessions opens MeetingDetailActivity from the intent
 * its static start fires and keeps its session list in fields. session() and showCategory() find
 * rows by their Chinese theme and switch categories by touching a category card. Each test waits
 * until the backend holds the expected schedules or collections records, because taps reach it
 * asynchronously. Only then does it build MeetingMineActivity or CollectionExhibitorActivity to
 * check what the visitor sees there.
 */
package com.brivomex.imaster.exhibit.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.mine.collection.view.CollectionExhibitorActivity;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingMineActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.MatchHandlers;

/** Conference sessions by category, sign-up, favourite, and my schedule. */
public class MeetingsTest extends MatchTestCase {

    /**
     * Set anew by openSessions before every test, then read by session() and showCategory().
     */
    private MeetingDetailActivity sessions;
    /**
     * The session RecyclerView of sessions; session() scans it, and it keeps working after a
     * category switch because the same view is reused.
     */
    private RecyclerView list;

    @Before
    public void openSessions() {
        // The visitor must be signed in before any activity is built, since the sessions screen is
        // set up right after.
        SignedIn.visitor(server);
        MeetingDetailActivity.start(RuntimeEnvironment.getApplication(), null, 0);
        // The intent is taken from what start() fired rather than built here, so the activity gets
        // exactly the extras start() puts in for these arguments.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so its views exist when the
        // list is looked up below.
        sessions = Robolectric.buildActivity(MeetingDetailActivity.class, intent).setup().get();
        list = sessions.findViewById(R.id.rv_meeting_list);
    }

    /** The session row whose Chinese theme is theme. */
    private View session(String theme) throws InterruptedException {
        // A one-slot array lets the waitFor lambda hand the matching row back, since a lambda can
        // only capture effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            // The adapter and its item count are read again on every pass, so each poll sees items
            // loaded since the last one; a list with no adapter yet just polls false.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                try {
                    // row() takes i + 1 as its second argument, growing with the index being
                    // scanned.
                    View row = row(list, i + 1, i);
                    TextView name = row.findViewById(R.id.tv_active_name_cn);
                    // Rows whose name view is missing, hidden or not attached are skipped, so only
                    // a visible row with exactly this theme text matches.
                    if (name != null && name.isShown() && theme.equals(name.getText().toString())) {
                        found[0] = row;
                        return true;
                    }
                } catch (InterruptedException e) {
                    // row() can throw InterruptedException; it is rethrown unchecked as an
                    // AssertionError so the test still fails.
                    throw new AssertionError(e);
                }
            }
            return false;
        });
        return found[0];
    }

    /** Touches category i and waits until its sessions, headed by name, are shown. */
    private void showCategory(int i, String name) throws InterruptedException {
        // Category cards are read from their own list; i is the position of the card touched.
        RecyclerView categories = sessions.findViewById(R.id.rv_meeting_category);
        touch(row(categories, 2, i).findViewById(R.id.cv_meeting_cate));
        // The heading text changing to the category's name is what shows the switch has finished;
        // matching session rows before that could find the old category.
        waitFor(() -> name.equals(((TextView) sessions.findViewById(R.id.tv_meeting_name)).getText().toString()));
    }

    @Test
    public void signUpForASessionOfACategoryAndFindItInMySchedule() throws Exception {
        // The returned row is ignored: this only waits until the first category's sessions have
        // loaded before switching.
        session("面料创新趋势");
        showCategory(1, "采购对接会");

        tap(session("丝绸采购专场").findViewById(R.id.tv_join));
        // The join request is asynchronous, so the schedule screen is built only after the backend
        // holds exactly one schedule record for user 20001 and session 9201.
        waitFor(() -> MatchHandlers.count(server, "schedules", "userId", "20001", "activityId", "9201") == 1);

        MeetingMineActivity mine = Robolectric.buildActivity(MeetingMineActivity.class).setup().get();
        RecyclerView schedule = mine.findViewById(R.id.rv_meeting_list);
        assertEquals("丝绸采购专场", ((TextView) row(schedule, 1, 0).findViewById(R.id.tv_active_name_cn)).getText().toString());
        // Together with the row check above, this proves the joined session is the only entry in
        // the schedule.
        assertEquals(1, schedule.getAdapter().getItemCount());
        tapRow(schedule, 1, 0);
        // Tapping the schedule row opens the session detail screen again.
        assertEquals(MeetingDetailActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
    }

    @Test
    public void twoSessionsOfOneDayShowTheDayOnceInMySchedule() throws Exception {
        session("面料创新趋势");
        showCategory(1, "采购对接会");
        // One session is joined in category 1 and one in category 0; the backend count for user
        // 20001 must then reach 2.
        tap(session("丝绸采购专场").findViewById(R.id.tv_join));
        showCategory(0, "主论坛");
        tap(session("面料创新趋势").findViewById(R.id.tv_join));
        waitFor(() -> MatchHandlers.count(server, "schedules", "userId", "20001") == 2);

        MeetingMineActivity mine = Robolectric.buildActivity(MeetingMineActivity.class).setup().get();
        RecyclerView schedule = mine.findViewById(R.id.rv_meeting_list);
        // Row 1 is bound first, so the first row's date decision cannot rely on having been bound
        // before the second.
        row(schedule, 2, 1);
        // the first row is bound again after the second, as scrolling back up does
        schedule.getAdapter().notifyItemChanged(0);
        // The first row of a day shows the date header, and the second session on the same day
        // hides it; a header on both would mean the day repeats.
        assertEquals(View.VISIBLE, row(schedule, 2, 0).findViewById(R.id.tv_date).getVisibility());
        assertEquals("2030/10/10", ((TextView) row(schedule, 2, 0).findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.GONE, row(schedule, 2, 1).findViewById(R.id.tv_date).getVisibility());
    }

    @Test
    public void favouriteASessionAndTakeItBack() throws Exception {
        // No category is chosen, so this session must be in the category shown first.
        tap(session("可持续纺织").findViewById(R.id.rl_collection));
        // A favourite is stored as a collections record of type ACTIVITY whose subjectId is
        // session 9102.
        waitFor(() -> MatchHandlers.count(server, "collections", "type", "ACTIVITY", "subjectId", "9102") == 1);
        // The favourite shows on the sessions tab of my collection
        CollectionExhibitorActivity collection = Robolectric.buildActivity(CollectionExhibitorActivity.class).setup().get();
        ((ViewGroup) collection.findViewById(R.id.tab_collection)).getChildAt(1).performClick();
        waitFor(() -> collection.findViewById(R.id.rv_mine_collection_meeting) != null
                && ((RecyclerView) collection.findViewById(R.id.rv_mine_collection_meeting)).getAdapter() != null
                && ((RecyclerView) collection.findViewById(R.id.rv_mine_collection_meeting)).getAdapter().getItemCount() > 0);
        // the star turns on: the next tap takes it back
        waitFor(() -> {
            try {
                // The row is looked up again on every poll, because the sessions list may rebind
                // and replace the view that was tapped.
                return Integer.valueOf(0).equals(session("可持续纺织").findViewById(R.id.rl_collection).getTag(R.id.activity_type));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        tap(session("可持续纺织").findViewById(R.id.rl_collection));
        // The count matches on subjectId alone, so a favourite of any type left for 9102 would
        // fail the wait.
        waitFor(() -> MatchHandlers.count(server, "collections", "subjectId", "9102") == 0);
    }
}
