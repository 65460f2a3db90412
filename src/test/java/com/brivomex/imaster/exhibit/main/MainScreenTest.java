/*
 * Checks the main screen's background work for a signed-in visitor. It covers the invite badge on
 * the tab bar, which vouchers get claimed, and that a rotation on the last tab leaves a single
 * visible page. One test builds the session by hand through openMainAs; the other uses
 * SignedIn.visitor. Server effects are read back through MainHandlers.
 */
package com.brivomex.imaster.exhibit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoSaveTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.widget.tab.EFIconFontTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.AppHandlers;
import server.MainHandlers;

/** The main screen's background jobs for a signed-in visitor: invite badge, vouchers claimed. */
public class MainScreenTest extends AppTestCase {

    /**
     * Saves a visitor user for exhibition "1" and marks the login state. It then stores a token
     * from the test server's sign-in, all before setup() runs the activity's lifecycle, so
     * anything read at startup is already in place.
     */
    private MainActivity openMainAs(String userId, String mobile) {
        UserInfoNew user = new UserInfoNew();
        user.setUserAccountId(userId);
        user.setMobile(mobile);
        user.setSubjectType("VISITOR");
        user.setExhibitionId("1");
        new UserInfoSaveTask(user).saveData();
        SharePreferHelper.setLoginState();
        SharePreferHelper.putToken(AppHandlers.signIn(server, userId, "1", "VISITOR"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("exhid", "1");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void pendingInvitesShowOnTheBarAndVouchersAreClaimed() throws Exception {
        MainActivity main = openMainAs("20001", "13800000001");
        TextView badge = main.findViewById(R.id.iv_tab_invite);
        // The badge is filled by a request after startup, so its visibility is polled before its
        // text "1" is checked.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        waitFor(() -> MainHandlers.voucherReceived(server, "60001"));
        // Checked right after 60001 arrives, so it shows only that 60002 had not been claimed by
        // then.
        assertFalse(MainHandlers.voucherReceived(server, "60002"));
    }

    /** After a rotation on the "mine" tab, one tab page shows, not home over the old one. */
    @Test
    public void aRotationLeavesOneTabPageShown() throws Exception {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("exhid", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        EFIconFontTabLayout bar = controller.get().findViewById(R.id.bottom_navigation);
        // the home tab's pages have loaded, as the user sees them before moving on
        finishRequests();
        // The bar's last child is the tab the method's comment calls "mine".
        touch(bar.getChildAt(bar.getChildCount() - 1));
        finishRequests();
        // recreate() tears the activity down and rebuilds it the way a configuration change does.
        controller.recreate();
        // Runs the main looper's queued work so the rebuilt activity's fragment transactions have
        // settled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts only visible fragments placed in fl_content; two would mean a page shown over
        // another.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_content && f.isVisible()).count());
    }
}
