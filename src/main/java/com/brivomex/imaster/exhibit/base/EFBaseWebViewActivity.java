/*
 * Abstract activity that sets up a WebView supplied by a subclass for the app's H5 pages and
 * connects it to native navigation. setupWebView must be called with the view first: it stores the
 * view, asks the subclass for a URL delegate, applies settings, and installs the chrome client,
 * page client, download listener and JavaScript bridge. Pages send JSON messages through the
 * bridge, and these are handled on the UI thread and dispatched by path to native screens,
 * user-state flags or a token handoff. The token handoff sets a flag that later gates the
 * page-loaded callback, and onDestroy tears the view down.
 */
package com.brivomex.imaster.exhibit.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;
import com.brivomex.imaster.exhibit.common.WebPDFActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.WebSendBean;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;

import java.util.Arrays;
import java.util.List;

public abstract class EFBaseWebViewActivity extends EFBaseActivity {

    /**
     * 本应用 H5 页面所在的域名（问卷、购票等页面），只有这些页面能拿到 token
     */
    private static final List<String> H5_HOSTS = Arrays.asList("h5.example", "ticket.example");

    /**
     * Filled by createWebViewDelegate in setupWebView and consulted before the built-in URL rules,
     * so a true from it wins over them.
     */
    protected UrlOverrideListener urlOverrideListener;

    protected WebView webView;

    /**
     * Set once a page on an allowed host asks for the token and never cleared, so from then on
     * every onPageFinished notifies pageLoadListener.
     */
    private boolean tokenRequested;
    private PageLoadListener pageLoadListener;

    /**
     * A null view returns early and leaves the fields as they were, so no clients or bridge are
     * installed.
     */
    protected void setupWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        this.webView = webView;
        urlOverrideListener = createWebViewDelegate();
        WebSettings settings = this.webView.getSettings();
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            // 允许混合模式 https，http js 可以互相访问
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        // Every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//让JavaScript自动打开窗口，默认false，适用于JavaScript方法window.open();
        settings.setDomStorageEnabled(true);
        this.webView.setFocusable(true);
        this.webView.setFocusableInTouchMode(true);
        // Fixed at 100 so the system font size setting does not rescale page text.
        settings.setTextZoom(100);
        // Together with the next line, pages are laid out on a wide viewport and zoomed out to fit
        // the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                onLoadProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                // The dialog is skipped once the activity is finishing, but the result is still
                // confirmed below.
                if (!isFinishing()) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                // Confirming releases the page script waiting on window.alert, and returning true
                // tells WebView not to show its own dialog.
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                onPageTitleChanged(title);
            }
        });

        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The subclass delegate is asked first; only if it declines do the rules below
                // apply.
                if (null != urlOverrideListener && urlOverrideListener.shouldOverrideUrl(webView, url)) {
                    return true;
                }

                // Payment links go to whichever app handles the scheme, and a missing handler is
                // only logged. Schemes other than these and http(s) are dropped, because the
                // method returns true for every URL and WebView never navigates by itself.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    webView.getContext().startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // http and https are loaded again in this same view rather than handed to a
                    // browser.
                    webView.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                if (webView != null) {
                    // Any load error hides the whole view, and nothing in this class makes it
                    // visible again.
                    webView.setVisibility(View.GONE);
                }

                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Any certificate problem cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Finishes before a get_token request are ignored; for example, get_token followed
                // by a later page finish triggers onPageLoaded.
                if (pageLoadListener != null && tokenRequested) {
                    pageLoadListener.onPageLoaded();
                }
            }


        });
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {//调用系统下载
                // Only the URL is used; the mime type, content disposition and length are ignored,
                // and the file is opened through openExternalLink.
                openExternalLink(url);
            }
        });
        // Exposed to pages as messageHandlers.hrefApp(json). Bridge calls arrive on a WebView
        // background thread, so the work is posted to the UI thread.
        this.webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void hrefApp(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug("addJavascriptInterface " + data);
                        WebSendBean webBean = JsonUtils.fromJson(data, WebSendBean.class);
                        // Unparseable JSON or a message without a path is dropped, and unknown
                        // paths fall through the switch with no effect.
                        if (webBean == null || webBean.getPath() == null) {
                            return;
                        }
                        String path = webBean.getPath();

                        switch (path) {
                            case "exhibitor_detail":
                                FuncNavigator.openExhibitorDetailById(getActivity(), webBean.getRouterId());
                                break;
                            case "login":
                                App.getInstance().showExitDialog(App.getInstance(), 2);
                                break;
                            case "get_token":
                                // token 只交给本应用 H5 域名下的页面
                                if (webView.getUrl() == null || !H5_HOSTS.contains(Uri.parse(webView.getUrl()).getHost())) {
                                    break;
                                }
                                // Reached only when the current page's host exactly matches an
                                // entry of H5_HOSTS, so subdomains do not match, and a null URL or
                                // host stops earlier.
                                tokenRequested = true;
                                LogUtils.debug("updateTab token requested");
                                // Calls the page's global getToken function with the stored token
                                // as a single-quoted string argument.
                                webView.loadUrl("javascript:getToken('" + SharePreferHelper.getToken() + "')");
                                break;
                            case "ticket_next"://下一步-填写报名信息
                                // routerId carries the outcome: success marks registration
                                // complete and clears the later flag, failure does the opposite,
                                // and any other value leaves both flags unchanged. User and theme
                                // are synced in every case.
                                String code = webBean.getRouterId();
                                if (TextUtils.equals("success", code)) {
                                    //已填写报名信息

                                    UserInfoHelper.setCompleteExhibitionRegistration(true);

                                    UserInfoHelper.setTempPreRegistrationLater(false);
                                } else if (TextUtils.equals("failure", code)) {
                                    //暂时不填写报名信息

                                    UserInfoHelper.setCompleteExhibitionRegistration(false);

                                    UserInfoHelper.setTempPreRegistrationLater(true);
                                }
                                LoginNavigator.syncUserAndTheme(getActivity(), getTargetUrl());
                                break;
                            case "ticket_back"://返回
                                finish();
                                break;
                            case "openPDF"://展商手册
                                String pdfUrl = webBean.getRouterId();
                                LogUtils.debug("展商手册---pdfUrl-----" + pdfUrl);
                                // routerId holds the PDF address, passed on under the pdfUrl
                                // extra.
                                Intent intent = new Intent(getActivity(), WebPDFActivity.class);
                                intent.putExtra("pdfUrl", pdfUrl);
                                startActivity(intent);
                                break;
                        }


                    }
                });
            }
        }, "messageHandlers");
    }

    /**
     * 打开外部浏览器或者三方App
     */
    private void openExternalLink(String url) {
        // CATEGORY_BROWSABLE limits matches to handlers that accept links from a browser, and a
        // missing handler is only logged.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);  //设置要打开资源
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected void releaseWebView() {
        if (webView != null) {
            // The view is detached from its parent before destroy so the layout no longer holds
            // it.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, and the field is not cleared afterwards.
        releaseWebView();
    }

    /**
     * Used as the context for the alert dialog and for the screens opened from bridge messages.
     */
    public abstract Activity getActivity();

    /**
     * Handed to LoginNavigator.syncUserAndTheme after a ticket_next message.
     */
    public abstract String getTargetUrl();

    /**
     * Called on each setupWebView, and its listener sees URLs before the built-in rules.
     */
    public abstract UrlOverrideListener createWebViewDelegate();

    /**
     * Hook fed from onReceivedTitle; the default does nothing.
     */
    protected void onPageTitleChanged(String title) {
    }

    /**
     * Hook fed from onProgressChanged with values from 0 to 100; the default does nothing.
     */
    public void onLoadProgress(int newProgress) {
    }

    /**
     * May be set before or after setupWebView, since onPageFinished reads the field when it runs.
     */
    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    public interface PageLoadListener {
        void onPageLoaded();
    }
}
