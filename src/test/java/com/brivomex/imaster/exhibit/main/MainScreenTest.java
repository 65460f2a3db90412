package com.brivomex.imaster.exhibit.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoSaveTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppHandlers;

/** J31: the main screen's background jobs for a signed-in visitor: invite badge, vouchers claimed. */
public class MainScreenTest extends AppTestCase {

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
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        String received = main.getString(R.string.main_coupon_received);
        waitFor(() -> received.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noPendingInvitesNoBadge() throws Exception {
        MainActivity main = openMainAs("20006", "13800000003");
        // the voucher sent to this number is claimed; nothing is pending for this user
        String received = main.getString(R.string.main_coupon_received);
        waitFor(() -> received.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.iv_tab_invite).getVisibility());
    }
}
