/*
 * Checks that tapping the language control on the login page of an English host stores Chinese as
 * the language, rebuilds LoginActivity as a new instance, and fetches the service number again.
 * The test keeps the ActivityController so that it can reach the rebuilt instance after the
 * switch.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.liu.languagelib.LanguageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The login page's language switch (the host's own language is English). */
public class LanguageSwitchTest extends AppTestCase {

    @Test
    public void switchingToChineseRedrawsTheLoginPage() throws Exception {
        // These values are stored before setup() creates, starts and resumes the activity, because
        // the page reads them while it is built.
        SharePreferHelper.setTipsShown();
        UserInfoHelper.setTempExhibitionId("1");
        UserTemHelper.getInstance().getTemUserInfo().setSubjectType("VISITOR");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity login = controller.get();
        TextView switcher = login.findViewById(R.id.tv_login_language_type);
        // The label offers the other language, so an English page shows "中文".
        assertEquals("中文", switcher.getText().toString());

        tap(login.findViewById(R.id.layout_language_type));
        // Running the main looper lets the work posted by the tap finish, including the rebuild of
        // the page, before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LanguageUtils.LANGUAGE_CHINESE, LanguageUtils.getLanguageType(login));
        // the page is drawn again in the new language, and the service number fetched again
        LoginActivity redrawn = controller.get();
        // After the rebuild, controller.get() returns the new instance, so assertNotSame shows the
        // old activity was replaced and not just relabelled.
        assertNotSame(login, redrawn);
        // Once the page is in Chinese, the label offers English.
        assertEquals("英文", ((TextView) redrawn.findViewById(R.id.tv_login_language_type)).getText().toString());
        // The service number arrives by a request, so the test waits for the stored value instead
        // of checking it right away.
        waitFor(() -> "400-000-0001".equals(SharePreferHelper.getServiceMobile()));
    }
}
