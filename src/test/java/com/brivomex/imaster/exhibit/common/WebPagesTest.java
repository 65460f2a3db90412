/*
 * Checks where the app's web screens point and how they react to their pages, without loading any
 * page content. Each test walks the real screens to the web view and waits for its last loaded
 * address. For steps the page would take, it calls the web view client or the messageHandlers
 * bridge itself, then checks which activity starts next. Covered are the privacy link of the
 * splash consent dialog, the questionnaire for a newly chosen exhibition, the exhibitor handbook's
 * PDF viewer and the Mine tab's survey.
 */
package com.brivomex.imaster.exhibit.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.exhibit.view.activity.RegistrationResultActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.manual.ManualActivity;
import com.brivomex.imaster.exhibit.mine.mine.view.MineFragment;
import com.brivomex.imaster.exhibit.mine.setting.setting.SettingActivity;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.liu.languagelib.LanguageUtils;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The app's web pages. The pages themselves are not loaded here: each test checks
 * the address the screen loads, and plays the page's part (its redirects and bridge calls).
 */
public class WebPagesTest extends AppTestCase {

    @Before
    public void cacheVersionKept() {
        SharePreferHelper.putAppCacheVersion();
    }

    private static String loaded(WebView web) throws Exception {
        // Screens may load their address after setup returns, so this polls until the web view has
        // loaded something and then returns the latest address.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void privacyLinkOfTheConsentDialogOpensThePolicy() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the consent dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span in the dialog text is taken as the privacy link.
        links[0].onClick(text);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("Privacy_Policy", next.getStringExtra("loginPageUrlType"));
        TermsWebViewActivity terms = Robolectric.buildActivity(TermsWebViewActivity.class, next).setup().get();
        String url = loaded(terms.findViewById(R.id.wv_common_content));
        assertTrue(url, url.startsWith("http://h5.example/h5-mianliao/index.html#/privacyPolicy"));
        assertTrue(url, url.contains("languageType=en"));
    }

    @Test
    public void questionnaireOfANewExhibitionLeadsToTheRegistrationResult() throws Exception {
        SignedIn.visitor(server);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.layout_setting_to_selectexhibit));
        // The exhibition list is reached through Settings, as a user would reach it.
        SelectExhibitionActivity2 screen = Robolectric.buildActivity(SelectExhibitionActivity2.class, nextStarted(settings)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_select_exhibition);
        // Rows arrive from the server asynchronously; the third row, index 2, is exhibition 3.
        waitFor(() -> list.getChildCount() >= 3);
        tap(list.getChildAt(2));

        // registered for exhibition 3 but its questionnaire is not done yet
        Intent next = nextStarted(screen);
        assertEquals(WebTagActivity.class.getName(), next.getComponent().getClassName());
        WebTagActivity questionnaire = Robolectric.buildActivity(WebTagActivity.class, next).setup().get();
        WebView web = questionnaire.findViewById(R.id.web_view);
        String url = loaded(web);
        assertTrue(url, url.startsWith("http://h5.example/h5/AudQuestionEn.html?"));
        assertTrue(url, url.contains("exhibitionId=3") && url.contains("Token=" + SharePreferHelper.getToken()));

        // the page is done: it goes to its end page with the visitor card number
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Idling one second first lets tasks the screen has delayed run; the end address then
        // carries the card number that must end up on the cached user.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.example/h5/skip.html?psjVisitorCard=V2025000003");
        next = nextStarted(questionnaire);
        assertEquals(RegistrationResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("V2025000003", UserTemHelper.getInstance().getTemUserInfo().getCardNumber());
        assertTrue(questionnaire.isFinishing());
    }

    @Test
    public void exhibitorManualOpensItsPdf() throws Exception {
        SignedIn.exhibitor(server);
        ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
        WebView web = manual.findViewById(R.id.wv_manual);
        String url = loaded(web);
        assertTrue(url, url.startsWith("https://manual.example/handbook/index.html#/"));
        assertTrue(url, url.contains("userId=40001") && url.contains("area=1") && url.contains("customerCode=1A01"));

        // the handbook page asks the app to show the manual's PDF
        Object bridge = shadowOf(web).getJavascriptInterface("messageHandlers");
        // The method is looked up by name on the bridge's own class, and setAccessible lets the
        // call through when that class is not public.
        Method hrefApp = bridge.getClass().getMethod("hrefApp", String.class);
        hrefApp.setAccessible(true);
        // The routerId field carries the PDF address the page wants shown.
        hrefApp.invoke(bridge, "{\"path\":\"openPDF\",\"routerId\":\"http://api.example/files/manual-1.pdf\"}");
        // Idling runs whatever the bridge call queued on the main thread before the next screen is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted(manual);
        WebPDFActivity pdf = Robolectric.buildActivity(WebPDFActivity.class, next).setup().get();
        // The viewer is a bundled asset page that receives the PDF address as its query string.
        assertEquals("file:///android_asset/index.html?http://api.example/files/manual-1.pdf",
                loaded(pdf.findViewById(R.id.web_pdf)));
        // what the page is given to draw is a PDF
        okhttp3.Request file = new okhttp3.Request.Builder().url("http://api.example/files/manual-1.pdf").build();
        // Fetches the same address through the app's own HTTP client; "%PDF-" is the standard
        // start of a PDF file.
        assertTrue(com.brivomex.imaster.baselib.BaseApp.getHttpClient().newCall(file).execute().body().string().startsWith("%PDF-"));
    }

    @Test
    public void myQuestionnaireOpensInTheBrowserPage() throws Exception {
        SignedIn.visitor(server);
        LanguageUtils.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtils.LANGUAGE_CHINESE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToTab("Mine");
        shadowOf(Looper.getMainLooper()).idle();
        // The Mine fragment is found by type among the fragments the main screen has added; if
        // none matched, mine stays null.
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        // the tab has loaded the user (a user taps what is on screen)
        android.view.View mineView = mine.getView();
        // Polls until the user type label exists and has text, the sign that the user data has
        // arrived.
        waitFor(() -> mineView.findViewById(R.id.tv_mine_user_type) != null
                && ((android.widget.TextView) mineView.findViewById(R.id.tv_mine_user_type)).getText().length() > 0);
        tap(mineView.findViewById(R.id.mine_question));
        Intent next = nextStarted(main);
        assertEquals(EFWebViewActivity.class.getName(), next.getComponent().getClassName());
        EFWebViewActivity page = Robolectric.buildActivity(EFWebViewActivity.class, next).setup().get();
        // The whole address is compared, so every value in its hash route must match.
        assertEquals("https://vis.survey.example/questionnaire/index.html#/home?ExhID=1470&qsnid=31&openid=30001",
                loaded(page.findViewById(R.id.wv_common_content)));
    }
}
