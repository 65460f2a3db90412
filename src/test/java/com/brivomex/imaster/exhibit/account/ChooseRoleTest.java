/*
 * Opens SelectCharacterActivity2 the way the splash does: consent and cache version are marked,
 * the temporary exhibition id is 1, and the intent carries the pageId and PAGE_IS_FIRST extras.
 * Choosing visitor and pressing next must start the main screen as a tourist holding a non-empty
 * token. Choosing exhibitor must start the login. Pressing next with nothing chosen must start
 * nothing.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** On the role screen the splash opens, a visitor browses as a tourist, an exhibitor logs in. */
public class ChooseRoleTest extends AppTestCase {

    /**
     * Rebuilt before each test, so no checkbox choice carries over from one test to the next.
     */
    private SelectCharacterActivity2 role;

    @Before
    public void openRoleScreenAsSplashDoes() {
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoHelper.setTempExhibitionId("1");
        // The extras copy how the splash opens this screen, so the screen follows its first-launch
        // path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCharacterActivity2.class)
                .putExtra("pageId", "loginIdle").putExtra("PAGE_IS_FIRST", true);
        role = Robolectric.buildActivity(SelectCharacterActivity2.class, intent).setup().get();
    }

    @Test
    public void visitorBrowsesAsTourist() throws Exception {
        tap(role.findViewById(R.id.cb_select_visitor));
        tap(role.findViewById(R.id.btn_next));

        Intent next = nextStarted(role);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The tourist is given a token even though no login took place.
        assertTrue(UserHelper.getInstance().isTouristUser());
        assertTrue(SharePreferHelper.getToken().length() > 0);
    }

    @Test
    public void exhibitorGoesToLogIn() throws Exception {
        tap(role.findViewById(R.id.cb_select_actor));
        tap(role.findViewById(R.id.btn_next));
        Intent next = nextStarted(role);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nothingChosenStaysOnTheRoleScreen() throws Exception {
        // No role checkbox was tapped, so next is pressed with nothing chosen.
        tap(role.findViewById(R.id.btn_next));
        // getNextStartedActivity returns null when nothing was started, which shows that the next
        // button did nothing.
        assertEquals(null, org.robolectric.Shadows.shadowOf(role).getNextStartedActivity());
    }
}
