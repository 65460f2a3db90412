/*
 * Shows a fixed H5 page of membership privilege details in a WebView under a black-themed toolbar.
 * onCreate runs a set order: bind views, set up the toolbar, build the page URL from language,
 * theme and color query parameters, then configure and load the WebView. The activity registers
 * itself with ActivityRegistry while the URL is built and unregisters in onDestroy, so those two
 * calls bracket its lifetime.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class WebPackageItemInfoActivity extends EFBaseWebViewActivity {

    private Unbinder unbinder;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tag);
        // Binding must come before loadWebPage, which uses mWebView, the field ButterKnife fills
        // here.
        unbinder = ButterKnife.bind(this);
        initViews();
        // initUrl must run before loadWebPage, which loads the url field set here; called the
        // other way round, url would still be null.
        initUrl();
        loadWebPage();
    }

    private void initViews() {
        Toolbar toolbar = initToolbar(R.drawable.back_navigate, getString(R.string.mine_vip_privileges_detail), true);
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        initThemeColor(Color.parseColor("#000000"), 0);
        StatusBarUtils.setStatusBar(this);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initUrl() {
        Map<String, String> params = new HashMap<>();
        // Any language type other than 1 falls back to "en", so only type 1 gets "cn".
        params.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        params.put("theme", "mianliao");
        // The current theme's primary color, as a hex string, is sent as the page's bgcolor
        // parameter.
        params.put("bgcolor", ThemeUtils.getPrimaryColorHex());
        url = UrlBuilder.build("http://h5.example/h5-mianliao/index.html#/privilege", params);
        // This registration pairs with the unregister call in onDestroy.
        ActivityRegistry.register(this);
    }


    private void loadWebPage() {
        // The base-class WebView setup runs before loadUrl, so the page loads in the configured
        // view.
        setupWebView(mWebView);
        mWebView.loadUrl(url);
    }


    @Override
    public UrlOverrideListener createWebViewDelegate() {
        return null;
    }

    @Override
    public String getTargetUrl() {
        return null;
    }

    @Override
    public void onLoadProgress(int newProgress) {
        // The progress dialog closes only once progress reaches 100; lower values leave it
        // showing.
        if (newProgress >= 100) {
            stopProgressDialog();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets mWebView back to null through the generated binding, so the field must
        // not be used after this.
        unbinder.unbind();
        ActivityRegistry.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes straight through, so back-key handling is whatever the base class defines.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
