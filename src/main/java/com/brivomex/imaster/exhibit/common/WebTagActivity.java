/*
 * Runs a tag questionnaire page and turns its completion redirect into native user-state updates
 * and navigation. start() packs an Entry (exhibition, token, title, source page) and an optional
 * target intent. onCreate reads them, builds the questionnaire URL with user and locale
 * parameters, and loads it through the base class WebView setup. The base class obtains a
 * TagUrlHandler from createWebViewDelegate. That handler intercepts timeout URLs and the skip.html
 * completion URL, whose visitor card number openExternalLink saves before finishing. The activity
 * stays in ActivityRegistry while it is alive.
 */
package com.brivomex.imaster.exhibit.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.TimeoutUrlUtils;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.liu.languagelib.LanguageUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 类名称：WebTagActivity
 * 类描述：标签(适用于企业观众)
 */
public class WebTagActivity extends EFBaseWebViewActivity {
    private Unbinder unbinder;
    /**
     * Optional intent from the "target" extra. When present it forces the audience questionnaire
     * and changes how a session timeout is handled.
     */
    private Intent targetIntent;
    private String exhibitionId;
    @BindString(R.string.dialog_loding) String mLoading;
    @BindString(R.string.web_tag_title_label) String mTitleName;
    @BindView(R.id.web_view) WebView mWebView;
    /**
     * Sent to the page as the "Token" parameter.
     */
    public String token;
    private String url;
    private boolean loggedIn;
    private boolean isAudience;
    /**
     * Name of the launching screen. "SettingActivity" means the card number is saved on the
     * current user instead of continuing registration.
     */
    private String fromPage;

    public static void start(Context context, Entry entry) {
        start(context, entry, null);
    }

    /**
     * targetIntent is added only when non-null, so readIntentData otherwise reads null.
     */
    public static void start(Context context, Entry entry, Intent targetIntent) {
        Intent intent = new Intent(context, WebTagActivity.class);
        intent.putExtra("data", entry);
        if(targetIntent != null) {
            intent.putExtra("target", targetIntent);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tag);
        unbinder = ButterKnife.bind(this);
        readIntentData();
        setupQuestionnaire();
        loadWebView();
        doNothing();
    }

    private void readIntentData() {
        Entry entry = (Entry)getIntent().getSerializableExtra("data");
        if(entry != null) {
            exhibitionId = entry.exhibitionId;
            token = entry.token;
            fromPage = entry.fromPage;
            // An empty title, which is the Entry default, keeps the label from resources.
            mTitleName = "".equals(entry.title) ? mTitleName : entry.title;
        }
        targetIntent = getIntent().getParcelableExtra("target");
    }

    private void setupQuestionnaire() {
        // isAudience is read only when the user is logged in. Otherwise it stays false, and the
        // loggedIn check below keeps that from selecting the exhibitor page.
        loggedIn = SharePreferHelper.getLoginState();
        if(loggedIn) {
            isAudience = UserHelper.getInstance().isAudience();
        }
        initToolbar(R.drawable.back_navigate, mTitleName, true).setNavigationOnClickListener(this::closeActivity);
        Map<String,String> map = new HashMap<>();
        map.put("exhibitionId",exhibitionId);
        map.put("Token",token);
        // languageType is "cn" when the language type is 1, and "en" for anything else.
        map.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        map.put("theme","mianliao");
        map.put("appId",AppConstants.APP_SECRET);
        map.put("bgcolor", ThemeUtils.getPrimaryColorHex());
        map.put("exhibitionId", exhibitionId);
        // 登录后的问卷：用户尚未保存，取当前（临时）用户
        UserInfoNew user = UserInfoHelper.getCurrentUserInfo();
        map.put("useraccount_id", user.getUserAccountId());
        map.put("exhibitors_name", user.getExhibitorName());
        map.put("exhibitors_id", user.getExhibitorId());
        map.put("role_id", user.getSubjectId());
        map.put("project_id", user.getProjectId());
        // login_state is "1" for tourists, "5" for users who completed visitor registration, and
        // "2" for everyone else.
        if (UserHelper.getInstance().isTouristUser()) {
            map.put("login_state", "1");           //go登陆
        } else {
            if (UserInfoHelper.getCurrentUserInfo().getCompleteVisitorRegister()) {
                map.put("login_state", "5");       //完成重点观众
            } else {
                map.put("login_state", "2");           //go 重点观众
            }
        }

        // Later rules override earlier ones. The audience page is the default, a logged-in
        // non-audience user gets the exhibitor page, and any targetIntent switches back to the
        // audience page. Each page has a Chinese and an English variant.
        String baseUrl;
        if(LanguageUtils.isChinese(this)) {
            baseUrl = "http://h5.example/h5/AudQuestion.html";
        }else {
            baseUrl = "http://h5.example/h5/AudQuestionEn.html";
        }
        if(loggedIn && !isAudience) {
            // 已登录的非观众用户使用展商问卷
            if(LanguageUtils.isChinese(this)) {
                baseUrl = "http://h5.example/h5/ExhQuestion.html";
            }else {
                baseUrl = "http://h5.example/h5/ExhQuestionEn.html";
            }
        }

        if(targetIntent != null) {
            // 强制标签完成
            if(LanguageUtils.isChinese(this)) {
                baseUrl = "http://h5.example/h5/AudQuestion.html";
            }else {
                baseUrl = "http://h5.example/h5/AudQuestionEn.html";
            }
        }

        url = UrlBuilder.build(baseUrl, map);
        // Only baseUrl is printed, not the built url with its parameters.
        LogUtils.debug("url: " + baseUrl);
        // Removed again in onDestroy.
        ActivityRegistry.add(this);

        // Posted so the dialog appears after onCreate returns. onLoadProgress closes it at 100.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                startProgressDialog(mLoading);
            }
        });
    }

    private void closeActivity(View v) {
        finish();
    }

    /**
     * A missing card number (null, the text "null" or empty) marks the temporary user's
     * questionnaire as done and runs the entry check, except from SettingActivity, which just
     * finishes. A present number from SettingActivity goes to the current user. From any other
     * screen it goes to the temporary user and the entry check runs. Every path finishes the
     * activity.
     */
    private void openExternalLink(String cardNumber) {
        LogUtils.debug("cardNumber: " + cardNumber);
        if (cardNumber == null || cardNumber.equals("null") || TextUtils.isEmpty(cardNumber)) {
            if(!TextUtils.equals(fromPage, "SettingActivity")) {
                UserInfoNew newUser = UserTemHelper.getInstance().getTemUserInfo();
                newUser.setCompleteQuestionnaire(true);
                newUser.setCardNumber(cardNumber);
                UserTemHelper.getInstance().updateTemUserInfo(newUser);

                // The result is only logged here.
                boolean result = LoginNavigator.canEnterExhibition(this, fromPage);
                LogUtils.debug("preRegisterationCheck result:"+result);
            }
        } else {
            if(TextUtils.equals(fromPage, "SettingActivity")) {
                UserInfoNew currentUser = UserOptHelper.getInstance().getUserInfo();
                currentUser.setCardNumber(cardNumber);
                UserOptHelper.getInstance().updateUserInfo(currentUser);
                finish();
                return;
            }

            UserInfoNew newUser = UserTemHelper.getInstance().getTemUserInfo();
            newUser.setCompleteQuestionnaire(true);
            newUser.setCardNumber(cardNumber);
            UserTemHelper.getInstance().updateTemUserInfo(newUser);

            if(!TextUtils.equals(fromPage, "SettingActivity")) {
                boolean result = LoginNavigator.canEnterExhibition(this, fromPage);
                LogUtils.debug("preRegisterationCheck result:"+result);
            }
        }
        finish();
    }

    private void loadWebView() {
        setupWebView(mWebView);
        mWebView.loadUrl(url);
    }

    @Override
    public void onLoadProgress(int newProgress) {
        // Closes the loading dialog once progress reaches 100; nothing in this class reopens it.
        if (newProgress >= 100) {
            stopProgressDialog();
        }
    }

    @Override
    public UrlOverrideListener createWebViewDelegate() {
        return new TagUrlHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ActivityRegistry.remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getTargetUrl() {
        return null;
    }

    private void doNothing() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Decides which URLs the page must not load itself. Returning false lets the WebView load the
     * URL normally.
     */
    public class TagUrlHandler implements UrlOverrideListener {

        @Override
        public boolean shouldOverrideUrl(WebView webView, String url) {
            // With a target intent, the session is cleared and login opens directly. Otherwise
            // ExitHandler.onExit handles the timeout.
            if (TimeoutUrlUtils.isTimeoutUrl(url)) {
                if(targetIntent != null) {
                    new ExitHandler().clearSession(WebTagActivity.this);
                    startActivity(new Intent(WebTagActivity.this,LoginActivity.class));
                    finish();
                }else {
                    new ExitHandler().onExit(WebTagActivity.this);
                }
                return true;
            }

            boolean overridingUrl = false;
            String skipFormat = "skip.html";
            // Only http or https URLs containing skip.html count as completion. For example,
            // skip.html?psjVisitorCard=123 passes 123 to openExternalLink.
            if ((url.startsWith("http:") || url.startsWith("https:")) && (url.contains(skipFormat))) {
                overridingUrl = true;
                // When ClickUtils.isFastClick reports a fast repeat, the URL is consumed without
                // being processed.
                if (ClickUtils.isFastClick()) {
                    return true;
                }
                LogUtils.debug("标签完成url: " + url);
                String cardNumber = UrlBuilder.getQueryParam(url, "psjVisitorCard");
                openExternalLink(cardNumber);
                return true;
            } else {
                return overridingUrl;
            }
        }
    }


    /**
     * Launch arguments, passed as a Serializable extra under "data". title defaults to empty, so
     * the resource title is kept.
     */
    public static class Entry implements Serializable {
        public String exhibitionId;
        public String token;
        public String title = "";
        public String fromPage;
    }
}
