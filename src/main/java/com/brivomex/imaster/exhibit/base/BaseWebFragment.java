/*
 * Base for fragments that show a WebView. setupWebView configures the view and routes page
 * progress to setProgress, link clicks to the handler from createUrlHandler, page completion to an
 * optional listener, and load errors to the empty view. setEmptyView and setPageFinishedListener
 * should be called before loading, since the callbacks read those fields when they fire.
 * Visibility changes from both setUserVisibleHint and onHiddenChanged are funneled into onShow and
 * onHide, and onDestroyView tears the WebView down.
 */
package com.brivomex.imaster.exhibit.base;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivomex.imaster.baselib.base.LazyFragment;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;

/**
 * 网页 Fragment 基类：配置 WebView，加载进度交给 setProgress，加载失败时显示空页面
 */
public abstract class BaseWebFragment extends LazyFragment {

    /**
     * Set by setupWebView and cleared in onDestroyView. The error path checks it, so an error that
     * arrives after teardown does nothing.
     */
    private WebView mWebView;

    private EFEmptyView mEmptyView;

    private UrlOverrideListener mUrlHandler;

    private PageFinishedListener mPageFinishedListener;

    /**
     * 加载进度
     */
    public abstract void setProgress(int progress);

    /**
     * 地址拦截
     */
    public abstract UrlOverrideListener createUrlHandler();

    public void setPageFinishedListener(PageFinishedListener listener) {
        mPageFinishedListener = listener;
    }

    /**
     * 加载失败时显示的空页面
     */
    public void setEmptyView(EFEmptyView emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * 配置 WebView
     */
    public void setupWebView(WebView webView) {
        // A null WebView leaves all fields untouched, so no callbacks or error view are wired.
        if (webView == null) {
            return;
        }
        mWebView = webView;
        // The handler is created once per setup call and reused for every navigation.
        mUrlHandler = createUrlHandler();
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // 允许混合模式 https，http js 可以互相访问
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress, from 0 to 100, is passed through unchanged.
                setProgress(newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no handler, or when the handler declines, false lets the WebView load the
                // URL itself.
                return mUrlHandler != null && mUrlHandler.shouldOverrideUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mPageFinishedListener != null) {
                    mPageFinishedListener.onLoadFinished();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showLoadError();
            }
        });
    }

    /**
     * 加载失败：隐藏网页，显示网络异常，点击后重新加载
     */
    private void showLoadError() {
        // Both the empty view and the WebView must be set; otherwise the error is ignored and the
        // page stays as it is.
        if (mEmptyView == null || mWebView == null) {
            return;
        }
        mWebView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // Retry reverses the swap and reloads the current page. If the reload fails again,
        // onReceivedError shows the empty view once more.
        mEmptyView.showNetworkErrorText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.hide();
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint covers pager-style paging and onHiddenChanged covers show/hide
        // transactions, so a subclass can get onShow from either path. setUserVisibleHint may
        // arrive before the view exists.
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    /**
     * 页面显示
     */
    protected void onShow() {
    }

    /**
     * 页面隐藏
     */
    public void onHide() {
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy. Nulling the field makes
            // later error callbacks return early.
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * 网页加载完成
     */
    public interface PageFinishedListener {
        void onLoadFinished();
    }
}
