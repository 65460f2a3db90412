/*
 * Builds a query-string URL for an exhibitor recommendation web page from the current user, the
 * language and the theme colour, and loads it in an embedded WebView. onCreateView inflates and
 * binds the view and registers the fragment for actions when MainActivity hosts it.
 * onActivityCreated then calls buildUrl, which ends by loading the page, so the bound WebView must
 * already exist by then. Visibility changes toggle AppConstants.SwitchConfig, and showEmptyView
 * asks the loaded page to reload itself through JavaScript.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindString;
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

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 展商推荐
 */

public class ExhibitRecommendWebFragment extends BaseWebFragment implements ActionListener {

    @BindView(R.id.ev_main_web_view_state)
    EFEmptyView mEmptyView;

    @BindView(R.id.wv_web_view)
    WebView mWebView;

    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    private String url;
    private Unbinder unbinder;
    /**
     * Cached on the first getUserInfo call; later calls return the same object even if
     * UserHelper's copy changes.
     */
    private UserInfoNew userInfo;
    private Boolean isAudience;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        hiddenToolBar();
        // Registration happens only when the host is a MainActivity; both onAction handlers here
        // are empty.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).registerActionListener(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mWebView and mEmptyView are bound when buildUrl loads the
        // page.
        buildUrl(getUserInfo());
    }

    private UserInfoNew getUserInfo() {
        if (userInfo == null)
            userInfo = UserHelper.getInstance().getUserInfo();
        return userInfo;
    }

    @Override
    public void initData() {

    }


    private void loadWebPage() {
        setEmptyView(mEmptyView);
        // Both setup calls run before loadUrl, so the first load already goes through them.
        setupWebView(mWebView);
        mWebView.loadUrl(url);
    }

    @Override
    public UrlOverrideListener createUrlHandler() {
        return new WebViewUrlClient();
    }

    public class WebViewUrlClient implements UrlOverrideListener {

        @Override
        public boolean shouldOverrideUrl(WebView webView, String s) {
            // Returns false for every URL.
            return false;
        }

    }

    public void showEmptyView() {
        // Guarded because the field is null whenever the view is not bound; the call runs the
        // page's own reloadData function.
        if (mWebView != null) {
            mWebView.loadUrl("javascript:reloadData()");
        }
    }


    public void buildUrl(UserInfoNew userInfoNew) {
        // Refreshed on each call; audience users get showType VISITOR and all others get ACTOR.
        isAudience = UserHelper.getInstance().isAudience();
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("userId", userInfoNew.getUserAccountId());
        String showType = "ACTOR";
        if (isAudience) showType = "VISITOR";
        params.put("showType",showType);
        // Uses the mobile number when it is non-empty, otherwise the email, even if that is empty
        // too.
        params.put("account", !TextUtils.isEmpty(userInfoNew.getMobile()) ? userInfoNew.getMobile() : userInfoNew.getEmail());
        //语言类型：en 英文 cn 中文
        params.put("languageType", com.liu.languagelib.LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        //主题
        params.put("theme", "mianliao");
        //颜色
        params.put("bgcolor", ThemeUtils.getPrimaryColorHex());
        //应用id
        params.put("appId", AppConstants.APP_SECRET);
        //展会id
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        //构建URL的参数
        params.put("useraccount_id", UserHelper.getInstance().getUserInfo().getUserAccountId());
        // These identity fields come from UserHelper's current user, not from the userInfoNew
        // argument.
        params.put("exhibitors_name", UserHelper.getInstance().getUserInfo().getExhibitorName());
        params.put("exhibitors_id", UserHelper.getInstance().getUserInfo().getExhibitorId());
        params.put("role_id", UserHelper.getInstance().getUserInfo().getSubjectId());
        params.put("project_id", UserHelper.getInstance().getUserInfo().getProjectId());


        // The host activity must be a MainActivity; any other host fails this cast.
        com.liu.languagelib.LanguageUtils.applyLanguage((MainActivity) getActivity());

        // url is stored in the field before loadWebPage reads it.
        url = UrlBuilder.build("https://h5.expo-host.example/h5-mianliao/index.html#/", params);
        LogUtils.debug("url: " + url);
        loadWebPage();
    }


    @Override
    public void onAction(String tag, int position, String id) {

    }


    @Override
    public void onAction(String tag, int position, List<FilterExhibitorData> data) {

    }

    @Override
    public void onHide() {
        // Records the moment of hiding in epoch milliseconds and turns the switch off; onShow
        // turns it back on without touching startTime.
        AppConstants.SwitchConfig.startTime = Calendar.getInstance().getTimeInMillis();
        AppConstants.SwitchConfig.enabled = false;
    }

    @Override
    public void setProgress(int newProgress) {

    }

    @Override
    protected void onShow() {
        AppConstants.SwitchConfig.enabled = true;
    }
}
