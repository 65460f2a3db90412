/*
 * Shows a contacts web page for the signed-in user inside a WebView. onCreateView binds the views,
 * registers the fragment as an action listener when hosted by MainActivity, and sets it as its own
 * page-finished listener. onActivityCreated then builds the page URL from user, exhibition,
 * language and theme values and loads it through the base fragment's web view setup. showEmptyView
 * can later ask the loaded page to refresh by running a script. Link loading goes through
 * UrlLoadingHandler, which returns false for every URL.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseWebFragment;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.liu.languagelib.LanguageUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactPersonWebFragment extends BaseWebFragment implements BaseWebFragment.PageFinishedListener, ActionListener,
        ScrollableContainer {
    @BindView(R.id.ev_main_web_view_state)
    EFEmptyView mEmptyView;
    @BindView(R.id.wv_web_view)
    WebView mWebView;
    private Unbinder unbinder;
    private String pageUrl;

    /**
     * Stays empty in this class and is only written to the log when a page finishes loading.
     */
    private String localJs = "";

    private UserInfoNew userInfo;
    private Boolean isAudience;

    @Override
    public View getOtherView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_web_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        hiddenToolBar();

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).registerActionListener(this);
        }

        setPageFinishedListener(this);
        return rootView;
    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading happens here rather than in onCreateView because onCreateView runs first, so
        // mWebView and mEmptyView are already bound when loadPage uses them.
        UserInfoNew userInfo = getUserInfo();
        loadContactUrl(userInfo);
    }

    /**
     * 通讯录
     */
    public void showEmptyView() {
        LogUtils.debug("updateTab refreshData mWebView :" + mWebView);
        if (mWebView != null) {
            // Calls the page's own reloadData function with the string '1'. The null check skips
            // this when no view is bound, for example before onCreateView or after the views are
            // cleared.
            mWebView.loadUrl("javascript:reloadData('" + 1 + "')");
        }
    }

    /**
     * Fetches the user from UserHelper on the first call and reuses that object afterwards. If
     * UserHelper returns null, the next call fetches again.
     */
    private UserInfoNew getUserInfo() {
        if (userInfo == null) {
            userInfo = UserHelper.getInstance().getUserInfo();
        }
        return userInfo;
    }

    private void loadPage() {
        setEmptyView(mEmptyView);
        setupWebView(mWebView);
        mWebView.loadUrl(this.pageUrl);
    }

    /**
     * 通讯录
     */
    public void loadContactUrl(UserInfoNew userInfo) {
        // The audience flag decides showType below: true sends VISITOR and false sends ACTOR.
        isAudience = UserHelper.getInstance().isAudience();
        Map<String, String> argsMap = new HashMap<>();
        argsMap.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        // userId
        argsMap.put("userId", userInfo.getUserAccountId());
        // 观众:VISITOR 展商:ACTOR
        argsMap.put("showType", isAudience ? "VISITOR" : "ACTOR");
        // 手机或者邮箱
        argsMap.put("account", (!TextUtils.isEmpty(userInfo.getMobile())) ? userInfo.getMobile() : userInfo.getEmail());
        // language
        argsMap.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        // theme (固定参数)
        argsMap.put("theme", "mianliao");
        // 背景颜色
        argsMap.put("bgcolor", ThemeUtils.getPrimaryColorHex());
        argsMap.put("appId", AppConstants.APP_SECRET);
        argsMap.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        // From here on the values come from UserHelper's current user, not from the userInfo
        // parameter.
        argsMap.put("useraccount_id", UserHelper.getInstance().getUserInfo().getUserAccountId());

        argsMap.put("exhibitors_name", UserHelper.getInstance().getUserInfo().getExhibitorName());
        argsMap.put("exhibitors_id", UserHelper.getInstance().getUserInfo().getExhibitorId());
        argsMap.put("role_id", UserHelper.getInstance().getUserInfo().getSubjectId());

        argsMap.put("project_id", UserHelper.getInstance().getUserInfo().getProjectId());
        // The language decides where the #/contacts route goes. For Chinese it is part of the base
        // URL passed to UrlBuilder. For English it is appended after the built URL, so it follows
        // the query parameters.
        boolean isEnglish = LanguageUtils.isEnglish((MainActivity) getActivity());
        this.pageUrl = UrlBuilder.build(isEnglish ? "https://h5.example/h5-mianliao/index.html"
                : "https://h5.example/h5-mianliao/index.html#/contacts", argsMap);
        if (isEnglish) {
            this.pageUrl = this.pageUrl + "#/contacts";
        }
        LogUtils.debug("h5url: " + pageUrl);
        // Each call sets up the empty view and the web view again before loading the new URL.
        loadPage();
    }


    @Override
    public void onHide() {
        AppConstants.SwitchConfig switchConfig = null;
        switchConfig.endTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onAction(String workId, int buttonId, List<FilterExhibitorData> filterExhibitorDataList) {

    }

    @Override
    public void onAction(String workId, int buttonId, String eventPos) {

    }

    /**
     * Returning false for every URL tells the base fragment's handling that no URL is overridden
     * by this fragment.
     */
    public class UrlLoadingHandler implements UrlOverrideListener {

        @Override
        public boolean shouldOverrideUrl(WebView webView, String url) {
            return false;

        }
    }

    @Override
    public UrlOverrideListener createUrlHandler() {
        // Supplies a new handler each time the base fragment asks for one.
        return new ContactPersonWebFragment.UrlLoadingHandler();
    }

    @Override
    public void initData() {

    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * Called when a page finishes loading, and it only writes localJs to the log.
     */
    @Override
    public void onLoadFinished() {
        LogUtils.debug("updateTab mLocalJs " + localJs);
    }


}
