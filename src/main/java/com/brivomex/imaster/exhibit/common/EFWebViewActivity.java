/*
 * Shows a URL from the launch intent in an in-app WebView, and sends some URLs to native screens
 * instead of loading them. open() packs url, title and the ad flag into the intent. onCreate reads
 * them back and may hand a JRlive deep link straight to the live-detail screen and finish. It then
 * builds the toolbar, configures the WebView and installs the key listener. The toolbar arrow and
 * the hardware back key share one rule: in ad mode they go through handleBack, otherwise they walk
 * WebView history before finishing. Pages can call into the app through the messageHandlers
 * JavaScript bridge.
 */
package com.brivomex.imaster.exhibit.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.WebSendBean;
import com.brivomex.imaster.exhibit.splash.view.GuideActivity;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.TimeoutUrlUtils;

/**
 * 内置浏览器
 */
public class EFWebViewActivity extends EFBaseActivity {

    /**
     * Page address from the "url" extra. It is parsed for a deep-link scheme first and then loaded
     * once in setupWebView.
     */
    private String url;

    /**
     * Shown as the toolbar subtitle only when it is not empty.
     */
    private String title;

    /**
     * Login snapshot read only when openAsAd is true. Otherwise it stays false and is never
     * consulted, because handleBack runs only in ad mode.
     */
    private boolean loggedIn;
    /**
     * Comes from the "ad" extra, the modal argument of open. When true, back leaves through
     * handleBack, which may route to the login or guide screen, instead of browsing WebView
     * history.
     */
    private boolean openAsAd;

    /**
     * Returned by ButterKnife.bind in onCreate and released as the last step of onDestroy.
     */
    private Unbinder unbinder;

    @BindString(R.string.str_3d_map) String m3dMap;
    /**
     * Label for the positive button of the native dialog that replaces JavaScript alert().
     */
    @BindString(R.string.dialog_btnok) String mDialogConfirm;

    /**
     * onDestroy destroys this view and sets the field to null, which is why the lifecycle hooks
     * check it for null.
     */
    @BindView(R.id.wv_common_content) WebView mWebView;

    /**
     * Opens in normal, non-ad mode.
     */
    public static void open(Context context, String url, String title) {
        open(context, url, title, false);
    }

    /**
     * Returns without starting anything when url is null or empty, so callers may pass unchecked
     * values. modal is stored under the "ad" extra and later becomes openAsAd.
     */
    public static void open(Context context, String url, String title, boolean modal) {
        if(TextUtils.isEmpty(url)) {
            return;
        }
        Intent i = new Intent(context, EFWebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.putExtra("ad", modal);
        context.startActivity(i);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);

        // Binding needs the inflated layout, and every later step touches mWebView, so it must
        // come right after setContentView.
        unbinder = ButterKnife.bind(this);

        // Extras are read first because every later step depends on url, title or openAsAd.
        readIntentExtras();
        // A deep link calls finish() here, but finish() does not return from onCreate, so the
        // remaining setup steps still run.
        handleDeepLink();
        setupToolbar();
        setupWebView();
        setupKeyListener();
    }

    // JRlive://100
    private void handleDeepLink() {
        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("JRlive")) {
            if (!TextUtils.isEmpty(uri.getHost())) {
                AppConfigManager.openLiveDetail(this, Integer.parseInt(uri.getHost()), false);
                finish();
            }
        }
    }

    private void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        openAsAd = getIntent().getBooleanExtra("ad", false);
    }

    private void setupToolbar() {
        // The navigation arrow follows the same rules as the hardware back key in
        // setupKeyListener.
        initToolbar(R.drawable.back_navigate, "", true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(openAsAd) {
                    handleBack();
                }else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            //toolbar中已经存在标题时
            initSubTitleName(title);
        }

        // The login state is needed only by handleBack, which runs only in ad mode.
        if(openAsAd) {
            loggedIn = SharePreferHelper.getLoginState();
        }

        // The close icon on the right finishes the activity directly, skipping both WebView
        // history and the ad-mode routing.
        ButtonItem buttonItem = new ButtonItem();
        buttonItem.setImageRes(R.drawable.icon_close_black);
        buttonItem.setListener(this::closeActivity);
        addRightIcon(buttonItem);
    }

    private void closeActivity(View v) {
        finish();
    }

    /**
     * Exit path for ad mode. A logged-in user simply leaves. Otherwise the user goes to login if
     * the guide has already been shown, or to the guide first. This screen finishes in every case.
     */
    private void handleBack() {
        if(loggedIn) {
            UserInfoNew userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
            finish();
        }else {
            if(SharePreferHelper.getGuideHasShown()) {
                Intent intent = new Intent(this, LoginActivity.class);
                // The login screen receives the current exhibition id under "exhid".
                intent.putExtra("exhid", UserHelper.getInstance().getExhibitionId());
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * 设置WebView
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        WebSettings ws = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets http resources load inside https pages. The setting exists only from Lollipop
            // onward, hence the version check.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setJavaScriptEnabled(true); // 支持JS
        ws.setSupportZoom(true); // 是否可以缩放，默认true
        ws.setBuiltInZoomControls(true); // 是否显示缩放按钮，默认false
        ws.setAllowFileAccess(true); // 允许访问文件
        // 开启Localstorage 存储
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
        // Fixes text scaling at 100% so the system font-size setting does not enlarge page text.
        ws.setTextZoom(100);
        // Together with overview mode, this honours the page's viewport tag and zooms out to fit
        // the content width.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            //解决网页中alert不能弹出的问题
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(EFWebViewActivity.this)
                        .setMessage(message)
                        .setPositiveButton(mDialogConfirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                // The JavaScript result is confirmed at once, so the page continues without
                // waiting for the user to tap the button. Returning true tells the WebView the
                // alert was handled.
                result.confirm();

                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A timeout URL ends the session through ExitHandler, and the URL itself is never
                // loaded.
                if (TimeoutUrlUtils.isTimeoutUrl(url)) {
                    new ExitHandler().onExit(EFWebViewActivity.this);
                    return true;
                }
                LogUtils.debug(" shouldOverrideUrlLoading url " + url);
                try {
                    // The open-app page carries the live id as the value of its first query
                    // parameter. For example, a query of id=42 splits down to "42" and opens that
                    // live detail. A URL with no query, or a non-numeric value, throws here; the
                    // exception is caught, and the URL then loads like any other page.
                    if (url.contains("https://h5.example/h5-mianliao/openApp.html")){
                        String[] split = url.split("\\?");
                        String[] split1 = split[1].split("=");
                        String liveId = split1[1];
                        AppConfigManager.openLiveDetail(EFWebViewActivity.this,Integer.valueOf(liveId),false);
                        finish();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Every other link loads in this same WebView, so ordinary navigation never leaves
                // the app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the whole WebView is hidden, leaving an empty screen under the
                // toolbar.
                if (view != null)
                    view.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        mWebView.loadUrl(url);
        // Downloads are handed to an external browser rather than fetched inside the app.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                openInBrowser(url);
            }
        });

        // Exposed to page scripts as messageHandlers.hrefApp(json). Calls arrive off the main
        // thread, so the work is posted to the UI thread before any activity is started.
        mWebView.addJavascriptInterface(new Object() {
            @android.webkit.JavascriptInterface
            public void hrefApp(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug("addJavascriptInterface " + message);
                        // Expects JSON with a path and a routerId. Unparseable input or a missing
                        // path is ignored. Only "exhibitor_detail" opens a screen; "liveId" and
                        // unknown paths do nothing.
                        WebSendBean webSendBean = JsonUtils.fromJson(message, WebSendBean.class);
                        if (webSendBean == null || webSendBean.getPath() == null) {
                            return;
                        }
                        switch (webSendBean.getPath()) {
                            case "exhibitor_detail":
                                FuncNavigator.openExhibitorDetailById(EFWebViewActivity.this,webSendBean.getRouterId());
                                break;
                            case "liveId":

                                break;
                        }

                    }
                });
            }
        }, "messageHandlers");
    }

    /**
     * 调用系统自带的浏览器
     */
    private void openInBrowser(String url) {
        // The action and category strings equal Intent.ACTION_VIEW and CATEGORY_BROWSABLE. If no
        // app can handle the URL, the exception is printed and nothing else happens.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setupKeyListener() {
        // 要在activity中监听web的back事件
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an event is handled; the matching key-up returns
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if(openAsAd) {
                            handleBack();
                        }else {
                            if (mWebView.canGoBack()) {
                                mWebView.goBack(); // goBack()表示返回WebView的上一页面
                                return true;
                            } else {
                                finish();
                            }
                        }
                        // Back is always consumed, even after finish(), so the default back
                        // handling does not run as well.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers calls that arrive after onDestroy has destroyed and cleared the
        // WebView.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mWebView != null) {
            mWebView.removeJavascriptInterface("loadingJs");
            // The WebView is detached from its parent before destroy(). It is then emptied:
            // history and cache are cleared and a blank page is loaded. pauseTimers acts on every
            // WebView in the process, not only this one.
            ViewParent parent = mWebView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank"); // clearView() should be changed
            // to loadUrl("about:blank"),
            // since clearView() is
            // deprecated
            mWebView.freeMemory();
            mWebView.pauseTimers();
            mWebView.destroy();
            // Cleared so that later lifecycle calls see no destroyed view.
            mWebView = null;
        }

        // Runs last. A second call throws IllegalStateException.
        unbinder.unbind();
    }
}
