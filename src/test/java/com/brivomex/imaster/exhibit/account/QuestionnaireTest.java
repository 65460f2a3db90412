/*
 * Tests the questionnaire page a visitor reaches after login by driving its web view directly:
 * addresses are fed to the page client as if the page navigated, and bridge calls are made by
 * reflection. Each test starts from a fresh login whose next screen must be the tag page. The
 * tests then check the loaded address and the hand-off to the registration result, the token reply
 * and the timeout back to login, and that a page on another host gets no token.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Method;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * A visitor whose questionnaire is not done is sent to the H5 tag page after login; the page
 * tells the app it is done (or that the session timed out) by the address it opens.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class QuestionnaireTest extends AccountTestCase {

    private WebTagActivity tag;
    private WebView web;

    @Before
    public void logInWithQuestionnaireOpen() throws Exception {
        LoginActivity login = logIn("1", "VISITOR", "13800000006");
        // The login must lead straight to the web tag page, or setup fails.
        Intent next = nextStarted(login);
        assertEquals(WebTagActivity.class.getName(), next.getComponent().getClassName());
        tag = Robolectric.buildActivity(WebTagActivity.class, next).setup().get();
        web = tag.findViewById(R.id.web_view);
    }

    /** The H5 page opens an address, as a link or a redirect would. */
    private void pageOpens(String url) {
        // Calls the client's hook directly, which is how the screen sees a link or redirect from
        // the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void loadsTheVisitorQuestionnaireAndDoneOpensTheRegistrationResult() throws Exception {
        // The query carries the exhibition, the stored token, the language code cn matching the
        // zh-rCN configuration, and the account id.
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("h5.example", url.getHost());
        assertEquals("/h5/AudQuestion.html", url.getPath());
        assertEquals("1", url.getQueryParameter("exhibitionId"));
        assertEquals(SharePreferHelper.getToken(), url.getQueryParameter("Token"));
        assertEquals("cn", url.getQueryParameter("languageType"));
        assertEquals("20009", url.getQueryParameter("useraccount_id"));
        // 已完成预登记
        assertEquals("5", url.getQueryParameter("login_state"));

        // The card number in the skip address must be stored on the cached user together with the
        // completed flag, and the tag page must close.
        pageOpens("http://h5.example/h5/skip.html?psjVisitorCard=V2025000009");
        Intent next = nextStarted(tag);
        assertEquals(RegistrationResultActivity.class.getName(), next.getComponent().getClassName());
        UserInfoNew user = UserTemHelper.getInstance().getTemUserInfo();
        assertTrue(user.getCompleteQuestionnaire());
        assertEquals("V2025000009", user.getCardNumber());
        assertTrue(tag.isFinishing());
    }

    /** The page asks for the token through messageHandlers.hrefApp. */
    private void pageAsksForTheToken() throws Exception {
        Object bridge = ((ShadowWebView) shadowOf(web)).getJavascriptInterface("messageHandlers");
        // setAccessible lets the invoke succeed even when the bridge's class is not public.
        Method hrefApp = bridge.getClass().getMethod("hrefApp", String.class);
        hrefApp.setAccessible(true);
        hrefApp.invoke(bridge, "{\"path\":\"get_token\"}");
    }

    @Test
    public void pageAsksForTheTokenOrTimesOutToLogin() throws Exception {
        // 页面通过 messageHandlers.hrefApp 要 token，App 回调页面的 getToken
        pageAsksForTheToken();
        // The reply comes back asynchronously as a javascript: address loaded into the web view,
        // so the test polls for it.
        waitFor(() -> ("javascript:getToken('" + SharePreferHelper.getToken() + "')").equals(shadowOf(web).getLastLoadedUrl()));

        pageOpens("http://h5.example/h5/timeout.html");
        Intent next = nextStarted(tag);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tag.isFinishing());
        // The timeout address also clears the saved login state.
        assertFalse(SharePreferHelper.getLoginState());
    }

    @Test
    public void aPageOfAnotherHostGetsNoToken() throws Exception {
        pageOpens("http://other.example/page.html");
        pageAsksForTheToken();
        // Running every queued main-thread task gives any token reply the chance to arrive; the
        // last address must still be the other page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://other.example/page.html", shadowOf(web).getLastLoadedUrl());
    }
}
