/*
 * Checks the Mine tab of the main screen for a visitor and for an exhibitor. mineTab logs in and
 * builds MainActivity from the intent the login started. It then selects the bottom bar's fifth
 * item and returns the visible MineFragment's view once the name has loaded, keeping the activity
 * in main. Tests then check the card's texts, or tap rows and read the started intent through
 * opens or nextStarted. Every row test needs mineTab to have set main first.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.account.view.activity.VisitorInfoActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.meeting.view.MeetingMineActivity;
import com.brivomex.imaster.exhibit.mine.mine.view.MineFragment;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.brivomex.imaster.exhibit.mine.VIP.view.MyVipInfoActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Mine tab of the main screen: my card and the rows that open the other screens (on a
 * Chinese system, the language the seed users logged in with).
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class MineTest extends AccountTestCase {

    /**
     * Set by mineTab and read by opens and by the tests that take started intents; it stays null
     * until mineTab runs.
     */
    private MainActivity main;

    /** Logs in, then chooses the Mine tab on the main screen's bottom bar; returns the tab's view. */
    private View mineTab(String subjectType, String mobile) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(logIn("1", subjectType, mobile))).setup().get();
        // Child 4 is the fifth bottom-bar item; the fragment search below fails the test if it
        // does not show the Mine tab.
        tap(((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(4));
        // Idling the main looper lets the fragment change from the tap commit before the fragments
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The manager can hold other tab fragments, so only a visible MineFragment counts; if none
        // is found the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) {
                View view = f.requireView();
                // A non-empty name shows the user data has arrived, so later reads of the card see
                // loaded values.
                waitFor(() -> ((TextView) view.findViewById(R.id.tv_mine_name)).getText().length() > 0);
                return view;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps a row of the Mine tab and returns the screen it opens. */
    private String opens(View mine, int row) throws Exception {
        tap(mine.findViewById(row));
        // Rows start their screen from the host activity, so the intent is taken from main's
        // started queue.
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void myCardShowsTheSignedInUser() throws Exception {
        View mine = mineTab("VISITOR", "13800000001");
        // The visitor's card shows the name and company, and the business-circle row is hidden for
        // a visitor.
        assertEquals("张明", ((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals("示例服饰有限公司", ((TextView) mine.findViewById(R.id.tv_mine_company)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.mine_business_circle).getVisibility());
    }

    @Test
    public void onlineServiceChatsWithTheAllocatedService() throws Exception {
        View mine = mineTab("VISITOR", "13800000001");
        // the tab has fetched the service account it chats with
        waitFor(() -> LocalHelper.getCustomerServiceData() != null);
        tap(mine.findViewById(R.id.mine_customerServiceOnline));
        // This intent is read from the application's started queue rather than main's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("80001", chat.getStringExtra(TUIC2CChatActivity.CHAT_ID));
    }

    @Test
    public void hotlineDialsTheExhibitionsServiceNumber() throws Exception {
        View mine = mineTab("VISITOR", "13800000001");
        tap(mine.findViewById(R.id.mine_custmerServiceHotline));
        // The hotline first requests CALL_PHONE. Granting it on the shadow and replaying the
        // result with the same request code lets the activity go on to the dial intent for the
        // exhibition's number.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0001", dial.getDataString());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        View mine = mineTab("VISITOR", "13800000001");
        assertEquals(VisitorInfoActivity.class.getName(), opens(mine, R.id.arll_mine_card));
        assertEquals(SettingActivity.class.getName(), opens(mine, R.id.mine_setting));
        assertEquals(MeetingMineActivity.class.getName(), opens(mine, R.id.mine_meeting));
        // The survey row opens the web page with a URL ending in questionnaire id 31 and openid
        // 30001.
        tap(mine.findViewById(R.id.mine_question));
        Intent survey = nextStarted(main);
        assertEquals(EFWebViewActivity.class.getName(), survey.getComponent().getClassName());
        assertTrue(survey.getStringExtra("url").endsWith("qsnid=31&openid=30001"));
    }

    @Test
    public void exhibitorRowsOpenTheProfileAndVip() throws Exception {
        View mine = mineTab("ACTOR", "13800000002");
        // For an exhibitor the card opens the profile page instead of the visitor info page, and
        // the VIP row opens the membership page.
        assertEquals(UserInfoActivity.class.getName(), opens(mine, R.id.arll_mine_card));
        assertEquals(MyVipInfoActivity.class.getName(), opens(mine, R.id.rl_main_vip_info));
    }
}
