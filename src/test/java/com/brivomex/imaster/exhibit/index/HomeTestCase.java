/*
 * Opens the main screen for a signed-in visitor or exhibitor, and finds views on it by their text.
 * openMain(boolean) signs a seed account in through the shared server, then the no-argument
 * openMain builds MainActivity for exhibition "1" through Robolectric's setup lifecycle. shown
 * searches the view tree depth-first and skips hidden branches, waitShown repeats that search
 * until a match appears, and clickable climbs from the matched text to the view that takes the
 * tap.
 */
package com.brivomex.imaster.exhibit.index;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab of the main screen, for a seed user signed in to exhibition 1. */
public abstract class HomeTestCase extends AppTestCase {

    /**
     * Picks the seed account by role, then opens the screen; the no-argument openMain relies on a
     * sign-in like this having run first.
     */
    protected MainActivity openMain(boolean visitor) {
        if (visitor) {
            SignedIn.visitor(server);
        } else {
            SignedIn.exhibitor(server);
        }
        return openMain();
    }

    /** The main screen for the user signed in before. */
    protected static MainActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("exhid", "1");
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are attached before the test reads them.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The shown view under root whose text is the given text, or null. */
    protected static View shown(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops here without
        // visiting the children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, not a part of it; contentEquals compares against the
        // CharSequence, so styled text matches on its characters alone.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in order, and the first match found depth-first wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a view with the text shows, and returns it. */
    protected static View waitShown(View root, String text) throws InterruptedException {
        // The lambda cannot assign a local variable, so this one-slot array carries out the view
        // found on the successful check.
        View[] found = new View[1];
        waitFor(() -> (found[0] = shown(root, text)) != null);
        return found[0];
    }

    /** The view that takes the tap on this one: it or the nearest parent with a click listener. */
    protected static View clickable(View view) {
        // Climbs one parent at a time; the view itself is returned when it already has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
