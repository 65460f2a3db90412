/*
 * Opens H5 detail pages in a WebView activity. The static openers build a page URL from shared
 * query parameters plus a page id, then start this activity with the URL and title as extras.
 * onCreate reads those extras, sets up the toolbar and WebView, and loads the URL. Back presses
 * step through web history before closing, and DetailUrlHandler logs the user out when a
 * navigation hits a timeout URL.
 */
package com.brivomex.imaster.exhibit.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.brivomex.imaster.exhibit.utils.TimeoutUrlUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 详情页：资讯详情、观众详情（页面通过 JS 桥取 token）
 */
public class APIWebDetailActivity extends EFBaseWebViewActivity {

    private static final String NEWS_DETAIL_URL = "https://h5.example/h5-mianliao/index.html#/newsDetail";
    private static final String AUDIENCE_DETAIL_URL = "https://h5.example/h5-mianliao/index.html#/audienceDetail";

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    @BindView(R.id.wv_common_content)
    WebView mWebView;

    private Unbinder unbinder;

    private String url;

    /**
     * 资讯详情
     */
    public static void openNewsDetail(Context context, String newsId, String coverIcon, String title) {
        // Adds the news id and cover image to the shared parameters. UrlBuilder.build then
        // combines them with the news detail address, and the title is passed on for the toolbar.
        Map<String, String> params = baseParams();
        params.put("id", newsId);
        params.put("coverIcon", coverIcon);
        open(context, UrlBuilder.build(NEWS_DETAIL_URL, params), title);
    }

    /**
     * 观众详情
     */
    public static void openAudienceDetail(Context context, String audienceId) {
        Map<String, String> params = baseParams();
        params.put("id", audienceId);
        // The empty title lets onPageTitleChanged replace the toolbar title with the page's own
        // title.
        open(context, UrlBuilder.build(AUDIENCE_DETAIL_URL, params), "");
    }

    private static Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        // Language type 1 maps to cn and any other value to en, so types 0 and 2 both give en. A
        // fresh map on each call lets callers add keys without affecting other calls.
        params.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        params.put("theme", "mianliao");
        params.put("bgcolor", ThemeUtils.getPrimaryColorHex());
        return params;
    }

    private static void open(Context context, String url, String title) {
        // A null context or an empty URL makes the call a silent no-op.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, APIWebDetailActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        unbinder = ButterKnife.bind(this);
        url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title extra becomes an empty toolbar title instead of null.
        initToolbar(R.drawable.back_navigate, title == null ? "" : title, true)
                .setNavigationOnClickListener(v -> onBackPressed());
        LogUtils.debug("api web detail url: " + url);
        // setupWebView runs before loadUrl, so whatever it configures is in place for the first
        // page.
        setupWebView(mWebView);
        mWebView.loadUrl(url);
    }

    @Override
    protected void onPageTitleChanged(String title) {
        // The page title is used only when the caller gave no title, and an empty page title never
        // overwrites it.
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE)) && !TextUtils.isEmpty(title)) {
            initSubTitleName(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press first steps back in the WebView's history; the activity closes only when
        // there is no page to return to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getTargetUrl() {
        // Returns the URL read from the intent in onCreate, so it is null before onCreate runs.
        return url;
    }

    @Override
    public UrlOverrideListener createWebViewDelegate() {
        return new DetailUrlHandler();
    }

    /**
     * 登录超时页面退出登录，其他链接交给 WebView
     */
    public class DetailUrlHandler implements UrlOverrideListener {
        @Override
        public boolean shouldOverrideUrl(WebView view, String url) {
            // Returning true keeps the WebView from loading the timeout URL once logout starts.
            // Every other URL returns false and loads normally.
            if (TimeoutUrlUtils.isTimeoutUrl(url)) {
                new ExitHandler().onExit(APIWebDetailActivity.this);
                return true;
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound WebView field; the null check skips it when binding never
        // happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
