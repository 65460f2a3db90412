/*
 * Gives the match tests shared view helpers on top of AppTestCase. The helpers find a view by
 * exact text, wait for a RecyclerView row to be bound, tap rows after a one-second pause, and
 * confirm picker or alert dialogs. follow starts the activity another one launched, after checking
 * its class. All of them read views synchronously on the test thread and rely on waitFor to poll
 * for asynchronous loads.
 */
package com.brivomex.imaster.exhibit.match;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the matchmaking, visitor and meeting screens. */
public abstract class MatchTestCase extends AppTestCase {

    /** The first view under root whose text is text, or null. */
    protected static View withText(View root, String text) {
        // Depth-first search: a matching TextView is returned before its children are searched,
        // and only the full text matches, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the list to show at least n rows and returns row i. */
    protected static View row(RecyclerView list, int n, int i) throws InterruptedException {
        // Each poll measures and lays the list out at a fixed 720 by 4000 size so view holders get
        // bound. A row that would fall below that height is never found, and the wait does not
        // succeed.
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 720, 4000);
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= n
                    && list.findViewHolderForAdapterPosition(i) != null;
        });
        // Safe to dereference here only because the wait above succeeded for position i.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps row i once the list shows at least n rows, laid out after the tap's pause. */
    protected static void tapRow(RecyclerView list, int n, int i) throws InterruptedException {
        // Advances the main looper's clock by one second and runs what falls due before the row is
        // looked up and clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row(list, n, i).performClick();
    }

    /** Taps the view id of row i, as laid out after the tap's pause. */
    protected static void tapIn(RecyclerView list, int n, int i, int id) throws InterruptedException {
        // Same pause as tapRow, then clicks the child view with the given id inside row i.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row(list, n, i).findViewById(id).performClick();
    }

    /** Confirms the picker dialog on screen with the value it shows. */
    protected static void submitPicker() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Tries the Chinese confirm label first, then "OK". If neither is on the latest dialog the
        // click throws a NullPointerException.
        View ok = withText(root, "确定");
        (ok != null ? ok : withText(root, "OK")).performClick();
    }

    /** Takes the date and then the time the invitation page's pickers offer. */
    protected static void pickInviteDateAndTime(Activity invite) {
        // Each picker is confirmed right after it opens, because submitPicker acts only on the
        // latest dialog.
        tap(invite.findViewById(R.id.tv_invite_date));
        submitPicker();
        tap(invite.findViewById(R.id.tv_invite_time));
        submitPicker();
    }

    /** Taps the positive button of the alert dialog on screen. */
    protected static void confirmDialog() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Starts the activity the given one started next. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        // Fails with the class actually started when it is not the expected type. Otherwise it
        // builds and sets up that activity from the same intent.
        Intent next = nextStarted(from);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
