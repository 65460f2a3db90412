/*
 * Shows a poster list web page in a WebView for the current user session. start or startWithAd put
 * the url, title and ad flag into an intent. onCreate then binds the views, builds the page
 * address, sets up the toolbar, configures and loads the WebView, and wires the back key. The
 * order matters because later steps read the url, title, isAd and loginState fields that earlier
 * steps fill. The page answers through a JavaScript object named messageHandlers: its hrefApp call
 * opens exhibitor details or shares a poster. Back and close either step through web history or
 * leave; an ad launch leaves to login or to the guide.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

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
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.PostRouteBean;
import com.brivomex.imaster.exhibit.model.WebSendBean;
import com.brivomex.imaster.exhibit.splash.view.GuideActivity;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.brivomex.imaster.exhibit.utils.TimeoutUrlUtils;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class PosterWebViewActivity extends EFBaseActivity {

    @BindString(R.string.dialog_btnok)
    String mDialogConfirm;
    @BindView(R.id.wv_common_content)
    WebView mWebView;
    @BindView(R.id.emptyView)
    EFEmptyView mEmptyView;

    /**
     * After buildUrl this holds the full address, base plus query string, that setupWebView loads.
     */
    private String url;
    private String title;
    /**
     * Read from the "ad" extra. When true, both toolbar back and the hardware back key go to
     * exitPage instead of walking the web history.
     */
    private boolean isAd;
    /**
     * Read only for ad launches in setupToolbar, and otherwise left false. It chooses exitPage's
     * branch.
     */
    private boolean loginState;
    /**
     * Returned by ButterKnife.bind in onCreate and released at the end of onDestroy.
     */
    private Unbinder unbinder;

    /**
     * 打开PosterWebViewActivity
     *
     * @param activity 上下文
     * @param url      url
     */
    public static void start(Context activity, String url, String title) {
        // A plain launch: the back buttons walk the page history rather than redirecting.
        boolean isAd = false;
        startWithAd(activity, url, title, isAd);
    }

    /**
     * 打开PosterWebViewActivity
     *
     * @param activity 上下文
     * @param url      url
     * @param isAd     是否为广告打开（返回时根据登录状态进行特殊跳转）
     */
    public static void startWithAd(Context activity, String url, String title, boolean isAd) {
        // A null or empty url opens nothing, and the call returns without any notice.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, PosterWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("ad", isAd);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        unbinder = ButterKnife.bind(this);
        buildUrl();
        setupToolbar();
        setupWebView();
        setupKeyListener();
    }

    private void buildUrl() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing "ad" extra counts as false.
        isAd = getIntent().getBooleanExtra("ad", false);
        StringBuilder sb = new StringBuilder();
        sb.append("https://h5.example/h5-web/#/poster/list");
        // HashMap keeps no order, so the order of parameters in the address can change; the page
        // must read them by name.
        Map<String, String> map = new HashMap<>();

        // "cn" is sent for a Chinese locale and "en" for everything else.
        String languageType = LanguageUtils.isChinese(this) ? "cn" : "en";
        map.put("languageType", languageType);
        map.put("theme", "mianliao");
        map.put("bgcolor", ThemeUtils.getPrimaryColorHex());

        map.put("token", SharePreferHelper.getToken());
        // The page must only be opened with a user session in place, because each of these values
        // is read from getUserInfo()'s result.
        map.put("exhibitorId", UserHelper.getInstance().getUserInfo().getExhibitorId());
        map.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        map.put("appId", "1");
        map.put("useraccount_id", UserHelper.getInstance().getUserInfo().getUserAccountId());
        map.put("exhibitors_name", UserHelper.getInstance().getUserInfo().getExhibitorName());
        map.put("exhibitors_id", UserHelper.getInstance().getUserInfo().getExhibitorId());
        map.put("role_id", UserHelper.getInstance().getUserInfo().getSubjectId());
        map.put("project_id", UserHelper.getInstance().getUserInfo().getProjectId());
        // login_state is "1" for a tourist. A signed-in user gets "5" when getCompleteVisitor is
        // true, and "2" otherwise. Boolean.TRUE.equals treats a null flag as false, so that case
        // gives "2".
        if (UserHelper.getInstance().isTouristUser()) {
            // 1 游客身份
            map.put("login_state", "1");
        } else {
            // 2是登录身份
            boolean isRegistedVistor = Boolean.TRUE.equals(UserInfoHelper.getCurrentUserInfo().getCompleteVisitor());
            if (isRegistedVistor) {
                // 5是注册过为临时
                map.put("login_state", "5");
            } else {
                map.put("login_state", "2");
            }
        }

        // This is the length of the base before '?', so substring(0, queryStart) below is exactly
        // the base address.
        int queryStart = sb.length();
        sb.append("?");
        // Every pair is written with a trailing '&'. The map is never empty, so there is always
        // one extra '&' at the end.
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            sb.append(stringStringEntry.getKey()).append('=').append(stringStringEntry.getValue()).append('&');
        }

        // For example, pairs a=1 and b=2 build "base?a=1&b=2&", which becomes "base?a=1&b=2".
        url = sb.substring(0, sb.length() - 1);//删除最后一个url后面拼接的&符号

        // 只记录地址部分，不把token写入日志
        LogUtils.debug("web Url: " + sb.substring(0, queryStart));
    }

    private void setupToolbar() {
        // This matches setupKeyListener: ad launches go to exitPage, others step back in web
        // history or finish once the history is empty.
        initToolbar(R.drawable.back_navigate, "", true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAd) {
                    exitPage();
                } else {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        // The toolbar title passed above is empty, so the caller's title appears only as a
        // subtitle, and only when one was given.
        if (!TextUtils.isEmpty(title)) {
            initSubTitleName(title);
        }
        if (isAd) {
            // The login state is read once here, so a change made while the page is open does not
            // affect exitPage.
            loginState = SharePreferHelper.getLoginState();
        }
        // The close icon always finishes at once, skipping both the web history and the ad
        // redirect.
        ButtonItem closeButton = new ButtonItem();
        closeButton.setImageRes(R.drawable.icon_close);
        closeButton.setListener(this::onCloseClick);
        addRightIcon(new ButtonItem[]{closeButton});
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * With login state stored, the page just closes. Otherwise it opens LoginActivity with the
     * exhibition id as "exhid" if the guide was shown before, or GuideActivity if not, and then
     * closes.
     */
    private void exitPage() {
        if (loginState) {
            UserInfoNew unique = GreenDaoManager.getInstance().getSession().getUserInfoNewDao()
                    .queryBuilder().build().unique();
            finish();
        } else {
            if (SharePreferHelper.getGuideHasShown()) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("exhid", UserHelper.getInstance().getExhibitionId());
                startActivity(intent);
            } else {
                startActivity(new Intent(this, GuideActivity.class));
            }
            finish();
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // Every load goes to the network, so the poster list always comes from the server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);

        // Text zoom is fixed at 100 percent, so the page keeps its own text size.
        settings.setTextZoom(100);
        // Together with overview mode, the page is laid out at its viewport width and zoomed out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // The native dialog only displays the message. result.confirm() runs at once, so
                // page script continues without waiting for the user, and returning true marks the
                // alert as handled.
                new AlertDialog.Builder(PosterWebViewActivity.this)
                        .setMessage(message)
                        .setPositiveButton(mDialogConfirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.debug("onProgressChanged url " + newProgress);
                // The loading state shown before loadUrl is hidden only when progress reaches 100.
                if (newProgress == 100) {
                    if (mEmptyView != null) {
                        mEmptyView.hide();
                    }
                }
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A timeout address is never loaded: ExitHandler takes over and the navigation is
                // consumed.
                if (TimeoutUrlUtils.isTimeoutUrl(url)) {
                    ExitHandler exitHandler = new ExitHandler();
                    exitHandler.onExit(PosterWebViewActivity.this);
                    return true;
                }
                LogUtils.debug(" shouldOverrideUrlLoading url " + url);
                try {
                    // The text after the first '=' in the query is parsed as an int and passed to
                    // openLiveDetail, so "...openApp.html?id=42" passes 42, and then this page
                    // closes. If the query is missing, has no '=', or is not a number, the
                    // exception is caught and the link loads in the WebView instead.
                    if (url.contains("https://h5.example/h5-mianliao/openApp.html")) {
                        String exName = url.split("\\?")[1].split("=")[1];
                        AppConfigManager.openLiveDetail(PosterWebViewActivity.this, Integer.valueOf(exName), false);
                        finish();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every other link loads in this same WebView; returning true stops the default
                // handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (view != null) {
                    // On a load error the WebView is hidden, so the failed page is not shown.
                    view.setVisibility(View.GONE);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so such a page never shows.
                handler.cancel();
            }

        });
        mEmptyView.showLoading();
        mWebView.loadUrl(url);

        // 添加下载链接支持
        mWebView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> openInBrowser(downloadUrl));
        mWebView.addJavascriptInterface(new Object() {//注入JS对象
            @JavascriptInterface
            public void hrefApp(final String json) {
                // JavascriptInterface methods run on a WebView background thread, so the work is
                // posted to the UI thread before it touches views or starts activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug("addJavascriptInterface " + json);
                        WebSendBean webSendBean = JsonUtils.fromJson(json, WebSendBean.class);
                        LogUtils.debug("addJavascriptInterface aaa " + JsonUtils.toJson(webSendBean));
                        // JSON that will not parse, or that has no path, is ignored.
                        if (webSendBean == null || webSendBean.getPath() == null) {
                            return;
                        }
                        // The path picks a type: "exhibitor_detail" is 0, "liveId" is 1,
                        // "share_poster" is 2, and any other path leaves -1, which does nothing.
                        int type = -1;
                        switch (webSendBean.getPath()) {
                            case "exhibitor_detail":
                                type = 0;
                                break;
                            case "liveId":
                                type = 1;
                                break;
                            case "share_poster"://发布 wx: 微信好友，moments朋友圈
                                type = 2;
                                break;
                            default:
                                break;
                        }
                        switch (type) {
                            case 0:
                                FuncNavigator.openExhibitorDetailById(PosterWebViewActivity.this, webSendBean.getRouterId());
                                break;
                            case 1:
                                break;
                            case 2:
                                // For sharing, routerId holds another JSON object. Type "wx"
                                // shares with mode 0 and "moments" with mode 1; any other type
                                // shares nothing. Missing fields are passed as empty strings.
                                PostRouteBean postRouteBean = JsonUtils.fromJson(webSendBean.getRouterId(), PostRouteBean.class);
                                if (TextUtils.equals(postRouteBean.getType(), "wx")) {//微信
                                    ShareImageHelper.shareFromUrl(PosterWebViewActivity.this, StringUtils.nullToEmpty(postRouteBean.getShareImg()),
                                            0, StringUtils.nullToEmpty(postRouteBean.getTitle()), StringUtils.nullToEmpty(postRouteBean.getDesc()), StringUtils.nullToEmpty(postRouteBean.getUrl()), 0, "");
                                } else if (TextUtils.equals(postRouteBean.getType(), "moments")) {//朋友圈
                                    ShareImageHelper.shareFromUrl(PosterWebViewActivity.this, StringUtils.nullToEmpty(postRouteBean.getShareImg()),
                                            1, StringUtils.nullToEmpty(postRouteBean.getTitle()), StringUtils.nullToEmpty(postRouteBean.getDesc()), StringUtils.nullToEmpty(postRouteBean.getUrl()), 0, "");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }, "messageHandlers");
    }

    /**
     * open in browser
     *
     * @param url open in browser 打开页面
     */
    private void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The browsable category limits the choice to apps that accept links from a browser. If no
        // app matches, the exception is caught and the download does nothing.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void setupKeyListener() {
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is acted on only at ACTION_DOWN and always consumed. Its ACTION_UP and
                // every other key return false, so they reach normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键
                    if (isAd) {
                        exitPage();
                    } else {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();  //后退
                            return true;    //已处理
                        } else {
                            finish();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check matters because onDestroy sets mWebView to null.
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
            // The WebView is removed from its parent before it is cleared and destroyed.
            ViewParent viewParent = mWebView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(mWebView);
            }
            //清掉WebView的缓存与历史记录，然后再清空网页内容。
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.pauseTimers();

            mWebView.destroy();
            mWebView = null;
        }
        // Unbinding happens last, after mWebView was already nulled above; calling unbind a second
        // time would throw.
        unbinder.unbind();
    }
}
