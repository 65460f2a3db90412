/*
 * Shows one of two web pages in a WebView, picked by the loginPageUrlType extra. The same flag
 * chooses the toolbar title. onCreate configures the WebView before loading the page URL, which
 * carries query parameters for language, theme and background color. Back navigation walks the
 * WebView history before it closes the screen, and onDestroy destroys the WebView.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私政策 / 用户协议
 * <p>
 * 传参：pageId 来源页面；loginPageUrlType 为 Privacy_Policy（隐私政策）或 User_Agreement（用户协议），缺省为用户协议
 */
public class TermsWebViewActivity extends EFBaseActivity {

    /**
     * 隐私政策页面
     */
    private static final String URL_PRIVACY_POLICY = "http://h5.example/h5-mianliao/index.html#/privacyPolicy";

    /**
     * 用户协议页面
     */
    private static final String URL_USER_AGREEMENT = "http://h5.example/h5-mianliao/index.html#/userAgreement";

    @BindView(R.id.wv_common_content)
    WebView mWebView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        unbinder = ButterKnife.bind(this);
        // Only the exact value "Privacy_Policy" selects the privacy page; null or any other value
        // selects the user agreement.
        boolean privacy = TextUtils.equals("Privacy_Policy", getIntent().getStringExtra("loginPageUrlType"));
        initToolbar(R.drawable.back_navigate, getString(privacy ? R.string.title_privacy_policy : R.string.title_user_agreement), true)
                .setNavigationOnClickListener(this::onBackClicked);
        // Settings and the client are applied before loadUrl, so the first load already uses them.
        setupWebView();
        mWebView.loadUrl(buildUrl(privacy ? URL_PRIVACY_POLICY : URL_USER_AGREEMENT));
    }

    private String buildUrl(String baseUrl) {
        Map<String, String> params = new HashMap<>();
        // Language type 1 maps to "cn"; every other value maps to "en".
        params.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        params.put("theme", "mianliao");
        params.put("bgcolor", ThemeUtils.getPrimaryColorHex());
        return UrlBuilder.build(baseUrl, params);
    }

    private void setupWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // Text zoom is fixed at 100 so the system font-size setting does not rescale the page
        // text.
        ws.setTextZoom(100);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView; returning true tells the WebView the
                // load has been handled here.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void onBackClicked(View view) {
        // E.g. after one link was followed, the first back returns to the terms page and the
        // second closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the unbind that follows then nulls the
        // field.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
