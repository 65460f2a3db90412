/*
 * Shows a web page inside the base web fragment. Once the activity exists, the current user's
 * details feed loadHomeUrl, which assembles a URL with a query string, logs it and loads it into
 * the bound WebView. Back navigation is driven from outside through showEmptyView, which walks the
 * web history and finishes the host when no history is left. The fragment also registers as an
 * action listener when its host is MainActivity, though its action callbacks do nothing.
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

public class OrderWebFragment extends BaseWebFragment implements BaseWebFragment.PageFinishedListener, ActionListener, ScrollableContainer {
    /**
     * Filled by loadHomeUrl and read by loadPage; it stays null until loadHomeUrl runs.
     */
    private String url;

    private String localJs = "";
    private Boolean audience;

    @BindView(R.id.wv_web_view)
    WebView mWebView;
    @BindView(R.id.ev_main_web_view_state)
    EFEmptyView mEmptyView;
    private UserInfoNew userInfo;
     private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_web_layout, container, false);
        // Binding here, before onActivityCreated, guarantees that mWebView and mEmptyView are set
        // by the time loadHomeUrl reaches loadPage.
        unbinder = ButterKnife.bind(this, rootView);
        hiddenToolBar();
        // Only a MainActivity host learns about this fragment; under any other host, no action
        // listener is registered.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).registerActionListener(this);
        }
        setPageFinishedListener(this);
        return rootView;
    }


    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until the activity exists; the user comes from the cache or from
        // UserHelper.
        UserInfoNew userInfo4 = getUserInfo();

        loadHomeUrl(userInfo4);

    }

    private UserInfoNew getUserInfo() {
        // A null result is not cached, so the next call asks UserHelper again.
        if (userInfo == null) {
            userInfo = UserHelper.getInstance().getUserInfo();
        }
        return userInfo;
    }

    private void loadPage() {
        // The empty view and the WebView are handed to the base class before loadUrl, so the load
        // starts on a view that setupWebView has already prepared.
        setEmptyView(mEmptyView);
        setupWebView(mWebView);
        mWebView.loadUrl(url);
    }

    /**
     * Builds the page URL from the exhibition, the user, the role, the language and the theme,
     * then loads it. The user must be non-null; a user who is no employee (admin unset) goes as "false".
     */
    public void loadHomeUrl(UserInfoNew uin) {
        audience = UserHelper.getInstance().isAudience();
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("userId", uin.getUserAccountId());
        params.put("showType", audience ? "VISITOR" : "ACTOR");
        // account prefers the mobile number. An empty or null mobile falls back to the email, so a
        // mobile of "" with an email set sends the email.
        params.put("account", !TextUtils.isEmpty(uin.getMobile()) ? uin.getMobile() : uin.getEmail());
        // Language type 1 maps to "cn"; every other value, such as 2, maps to "en".
        params.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        params.put("theme", "mianliao");
        params.put("employeeId", uin.getEmployeeId());
        params.put("bgcolor", ThemeUtils.getPrimaryColorHex());
        params.put("appId", AppConstants.APP_SECRET);
        params.put("admin", String.valueOf(Boolean.TRUE.equals(uin.getAdmin())));
        url = UrlBuilder.build("https://h5.example/h5-mianliao/index.html#/audience", params);
        url += "/#/contacts";
        LogUtils.debug("h5url: " + url);
        loadPage();
    }

    @Override
    public void onHide() {
        // Hiding the fragment stamps the current time into the shared static SwitchConfig.endTime,
        // where any code that reads it can see it.
        AppConstants.SwitchConfig.endTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onAction(String command, int id, String args) {
    }

    @Override
    public void onAction(String command, int id, List<FilterExhibitorData> args) {

    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public UrlOverrideListener createUrlHandler() {
        return new UrlLoadingHandler();
    }

    @Override
    public void onLoadFinished() {
        LogUtils.debug("updateTab mLocalJs " + localJs);
    }

    public class UrlLoadingHandler implements UrlOverrideListener {
        @Override
        public boolean shouldOverrideUrl(WebView view, String urlString) {
            return false;
        }
    }

    public void showEmptyView() {
        // Steps back one page while the WebView has history; on the first page, the host activity
        // is finished instead.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            getActivity().finish();
        }
    }


    @Override
    public View getScrollableView() {
        return null;
    }

    @Override
    public View getOtherView() {
        return null;
    }
}
