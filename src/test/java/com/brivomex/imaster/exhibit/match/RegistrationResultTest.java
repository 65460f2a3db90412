/*
 * Opens the registration result page with pageId "limitIdle" and checks both audit states it can
 * show: an approved visitor sees the success title, an unapproved one a text beginning with the
 * pending title. In both cases, after three seconds of main-looper time, the page starts
 * MainActivity, and the test reads the tab it asks for from the "position" extra: 3 for the
 * approved visitor, 0 for the other.
 */
package com.brivomex.imaster.exhibit.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.AppHandlers;

/** The pre-registration result shows the audit state and then opens the main tab the exhibition names. */
public class RegistrationResultTest extends MatchTestCase {

    private RegistrationResultActivity open() {
        return Robolectric.buildActivity(RegistrationResultActivity.class, new Intent().putExtra("pageId", "limitIdle")).setup().get();
    }

    private static Intent mainAfterThreeSeconds(RegistrationResultActivity result) throws InterruptedException {
        // idleFor moves the paused main looper's clock on three seconds and runs anything posted
        // for that time; without it the page would not yet have started the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = nextStarted(result);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void approvedVisitorGoesToTheTabTheExhibitionChose() throws Exception {
        SignedIn.visitor(server);
        RegistrationResultActivity result = open();
        TextView status = result.findViewById(R.id.tv_registration_status);
        waitFor(() -> result.getString(R.string.user_status_success_title).equals(status.getText().toString()));
        // The -1 default tells a missing extra apart from a real tab 0.
        assertEquals(3, mainAfterThreeSeconds(result).getIntExtra("position", -1));
    }

    @Test
    public void pendingVisitorWithoutAChosenTabGoesHome() throws Exception {
        SignedIn.visitor(server);
        // a visitor of exhibition 2, not yet approved; that exhibition names no tab
        SharePreferHelper.putToken(AppHandlers.signIn(server, "20007", "2", "VISITOR"));
        // The token was replaced before the page is built, so the page loads the second sign-in's
        // user, not the first.
        RegistrationResultActivity result = open();
        TextView status = result.findViewById(R.id.tv_registration_status);
        // startsWith, because the pending text carries more after its title.
        waitFor(() -> status.getText().toString().startsWith(result.getString(R.string.user_status_pending_title)));
        assertEquals(0, mainAfterThreeSeconds(result).getIntExtra("position", -1));
    }
}
