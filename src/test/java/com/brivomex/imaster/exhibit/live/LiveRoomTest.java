/*
 * Shows that the home tab's "Live" function opens a password-protected room only with the right
 * password. The test signs a visitor in, taps the function, and finds the password dialog among
 * the dialogs now showing. An empty password is rejected at once, and a wrong one after the server
 * replies with the dialog left open; the right one starts the audience room with that room's play
 * URL.
 */
package com.brivomex.imaster.exhibit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.index.HomeTestCase;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A live room behind a password opens from the home tab once the password is right. */
public class LiveRoomTest extends HomeTestCase {

    @Test
    public void passwordRoomOpensOnlyWithTheRightPassword() throws Exception {
        MainActivity main = openMain(true);
        // The "Live" text is found on screen, and its nearest ancestor with a click listener takes
        // the tap.
        tap(clickable(waitShown(main.getWindow().getDecorView(), "Live")));
        Dialog[] dialog = new Dialog[1];
        // Other dialogs can be showing, so the right one is the showing dialog that holds the
        // password field, not simply the latest one.
        waitFor(() -> (dialog[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.et_live_invite) != null).findFirst().orElse(null)) != null);
        EditText password = dialog[0].findViewById(R.id.et_live_invite);

        tap(dialog[0].findViewById(R.id.tv_live_ok));
        // An empty password is rejected at once, without waiting.
        assertEquals(main.getString(R.string.please_enter_the_viewing_password), ShadowToast.getTextOfLatestToast());
        password.setText("1234");
        tap(dialog[0].findViewById(R.id.tv_live_ok));
        waitFor(() -> main.getString(R.string.wrong_viewing_password).equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong password the dialog stays open for another try.
        assertTrue(dialog[0].isShowing());

        password.setText("8888");
        tap(dialog[0].findViewById(R.id.tv_live_ok));
        Intent room = nextStarted(main);
        assertEquals(TCAudienceActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("rtmp://live.example/app/live97001", room.getStringExtra("play_url"));
    }
}
