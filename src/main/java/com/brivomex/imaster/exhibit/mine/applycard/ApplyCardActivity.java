/*
 * Opens an exhibitor card application page in a WebView, with the customer code from locally
 * stored manual data in its URL. onCreate binds views, builds a toolbar with back navigation and a
 * close button, then reads the stored data; when none is stored, no URL is built and nothing
 * loads. Otherwise openExternalLink keeps link navigation inside the WebView and copies each
 * non-empty page title into the toolbar. The back arrow and the hardware back key both step back
 * through WebView history first, and only leave when no history is left.
 */
package com.brivomex.imaster.exhibit.mine.applycard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;

/**
 * 展商申请卡片的网页页面
 */
public class ApplyCardActivity extends EFBaseWebViewActivity{

    @BindView(R.id.wv_manual)
     WebView mWebView;

    private Toolbar toolbar;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        // Binding must come before loadManualUrl, which uses mWebView.
        ButterKnife.bind(this);
        // The toolbar is built before any page loads, so the toolbar field is set when title
        // callbacks arrive.
        setupToolbar();
        loadManualUrl();
    }



    private void loadManualUrl() {
        SourceObtainManualResponse manualAppendUrlData = LocalHelper.getManualAppendUrlData();
        // With no stored data, url stays null and the WebView stays empty.
        if (manualAppendUrlData != null) {
            // The stored customer code becomes the username query value.
            url = "https://registration.example/cerYS/#/login?ExhID=2772&username="+manualAppendUrlData.getCustomerCode()+"&password=PASSWORD_PLACEHOLDER";
            openExternalLink(url);
        }
    }

    private void setupToolbar() {
        toolbar = initToolbar(R.drawable.back_navigate, getString(R.string.exhibitor_applycard_title), true);
        toolbar.setNavigationOnClickListener(view -> onBackNavClick(view));

        ButtonItem btnClose = new ButtonItem();
        btnClose.setTitle("关闭");
        // Close ends the activity at once, skipping any WebView history.
        btnClose.setListener(v -> onCloseClicked(v));

        addRightIcon(new ButtonItem[]{btnClose});
    }

    private void onBackNavClick(View view) {
        if (this.mWebView == null) {
            finish();
        }

        // Steps back through page history while there is any, and leaves the screen only when none
        // is left.
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            finish();
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * 外链 打开
     *
     * @param url 加载的url
     */
    private void openExternalLink(String url) {
        setupWebView(mWebView);
        // Set after setupWebView, so this client is the one in effect.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps link navigation
                // inside the WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // An empty title is skipped, so the toolbar keeps its previous text.
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                if (ApplyCardActivity.this.toolbar == null) {
                    return;
                }
                toolbar.setTitle(title);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient(){
            // Titles arrive both here and in onPageFinished; whichever callback runs last sets the
            // toolbar text.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                if (ApplyCardActivity.this.toolbar == null) {
                    return;
                }
                toolbar.setTitle(title);
            }
        });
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
          // The progress dialog closes only at 100 percent.
          if (newProgress >= 100) {
              stopProgressDialog();
          }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; when the WebView can go back, the event is consumed
        // by returning true, otherwise the base class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK ){
            if (this.mWebView == null) {
                finish();
            }
            if (mWebView.canGoBack()){
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
