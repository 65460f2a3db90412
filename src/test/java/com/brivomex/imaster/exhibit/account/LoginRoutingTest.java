package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J10: after log-in LoginNavigator routes by role and by what the account still lacks. */
public class LoginRoutingTest extends AccountTestCase {

    @Test
    public void registeredVisitorIsSignedInAndEntersMain() throws Exception {
        LoginActivity login = logIn("1", "VISITOR", "13800000001");

        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", UserHelper.getInstance().getUserInfo().getUserAccountId());
        assertTrue(SharePreferHelper.getToken().length() > 0);
    }

    @Test
    public void visitorAccountIsRefusedAsExhibitor() throws Exception {
        LoginActivity login = logIn("1", "ACTOR", "13800000001");

        String refused = login.getString(R.string.msg_tip_limit_bind_exhibition);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserHelper.getInstance().getUserInfo());
    }
}
