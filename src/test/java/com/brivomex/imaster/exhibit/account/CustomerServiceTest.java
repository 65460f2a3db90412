/*
 * Checks the login page's customer-service entries after the splash has fetched them for a
 * tourist. The setup makes the user a tourist through the role screen, builds the splash again,
 * and waits until the service cache is filled and the hotline 400-000-0001 is stored. It then
 * opens LoginActivity, waits for the online service account 80001, and keeps the LoginCnFragment's
 * view. The online-service entries, on the login page and on the registration page it links to,
 * must each start TUIC2CChatActivity for account 80001. The hotline must request CALL_PHONE and
 * start a dial intent for the number once that permission is granted.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.RegisteredActivity;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.RegisteredCnFragment;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.utils.CustomerServiceCache;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The login page's online service and hotline, which the splash fetched for a tourist. */
public class CustomerServiceTest extends AppTestCase {

    /**
     * Built in the setup; the hotline test also reads its permission request and feeds it the
     * result.
     */
    private LoginActivity login;
    /**
     * Root view of the login's LoginCnFragment. It stays null if that fragment is not attached,
     * and the last match wins.
     */
    private View page;

    /** A tourist starts the app again, then goes to log in. */
    @Before
    public void touristOpensTheLoginPage() throws Exception {
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoHelper.setTempExhibitionId("1");
        SelectCharacterActivity2 role = Robolectric.buildActivity(SelectCharacterActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCharacterActivity2.class)
                        .putExtra("pageId", "loginIdle").putExtra("PAGE_IS_FIRST", true)).setup().get();
        tap(role.findViewById(R.id.cb_select_visitor));
        // Pressing next as a visitor makes this user a tourist. The started intent is taken and
        // ignored, since only the session it leaves behind matters.
        tap(role.findViewById(R.id.btn_next));
        nextStarted(role);

        // The controller is not kept: the splash is built only for the fetches it triggers.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Both the service cache and the stored hotline must be filled, since the tests use each
        // one.
        waitFor(() -> CustomerServiceCache.getCustomerService() != null && "400-000-0001".equals(SharePreferHelper.getServiceMobile()));

        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // the page asks for its online service as it opens, and the user touches it once it is there
        waitFor(() -> "80001".equals(CustomerServiceCache.getCustomerService().getUserAccountId()));
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginCnFragment) {
                page = f.getView();
            }
        }
    }

    @Test
    public void onlineServiceOpensTheChat() throws Exception {
        tap(page.findViewById(R.id.tv_login_cn_service_im));
        // The chat intent is looked up on the application's shadow rather than on the login
        // activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        // the service account /account/allocationCustomerServiceNew allocated, not the tourist's own IM id
        assertEquals("80001", chat.getStringExtra(TUIC2CChatActivity.CHAT_ID));
        assertEquals("NoAudience", chat.getStringExtra(TUIC2CChatActivity.CHAT_LAYOUT));
    }

    @Test
    public void onlineServiceFromTheRegistrationPageOpensTheChat() throws Exception {
        tap(page.findViewById(R.id.tv_registered));
        // The registration link starts RegisteredActivity, which is built from that intent.
        RegisteredActivity register = Robolectric.buildActivity(RegisteredActivity.class, nextStarted(login)).setup().get();
        // If no RegisteredCnFragment is attached, nothing gets tapped, and reading the next
        // started activity below finds no chat.
        for (Fragment f : register.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisteredCnFragment) {
                tap(f.getView().findViewById(R.id.tv_login_cn_service_im));
            }
        }
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("80001", chat.getStringExtra(TUIC2CChatActivity.CHAT_ID));
    }

    @Test
    public void hotlineDialsOnceCallsAreAllowed() throws Exception {
        tap(page.findViewById(R.id.tv_login_cn_service_phone));
        // The request code and permissions recorded here are reused below to answer the request.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);

        // The permission is granted on the shadow before the callback runs, so any permission
        // check inside the callback sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer permission requests by itself, so the grant is delivered by
        // calling the callback with the recorded request code.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = nextStarted(login);
        // ACTION_DIAL only opens the dialer with the number; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // endsWith leaves room for the URI scheme in front of the number.
        assertTrue(dial.getDataString().endsWith("400-000-0001"));
    }
}
