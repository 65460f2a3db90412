/*
 * Shows an exhibitor manual page in a WebView under a toolbar. On creation it binds views, creates
 * its presenter, then uses manual data cached in LocalHelper if there is any; otherwise it asks
 * ManualPresenter, whose success comes back through showManual. Either way buildManualUrl builds a
 * query from the manual data, the signed-in user, the stored token, the language and the theme
 * colour, and initWebView sets up the WebView and loads that URL. Page titles replace the toolbar
 * title, and back steps through the web history before the screen closes.
 */
package com.brivomex.imaster.exhibit.mine.manual;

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
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class ManualActivity extends EFBaseWebViewActivity implements ManualContract.ManualView {

    @BindView(R.id.wv_manual)
    WebView mWebView;

    private Toolbar toolbar;
    private ManualPresenter presenter;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);

        // Binding fills mWebView through ManualActivity_ViewBinding, so it has to run before
        // loadManualData, because a cache hit reaches initWebView in the same call.
        ButterKnife.bind(this);

        initViews();
        // The presenter must exist before loadManualData, since a cache miss calls
        // presenter.loadManual straight away.
        initPresenter();

        loadManualData();
    }

    private void loadManualData() {
        // ManualPresenter writes this cache after each successful request, so once one fetch has
        // succeeded, later openings build the URL without going to the network.
        SourceObtainManualResponse manual = LocalHelper.getManualAppendUrlData();
        if (manual != null) {
            buildManualUrl(manual);
        } else {
            requestManual();
        }
    }

    private void initViews() {
        toolbar = initToolbar(R.drawable.back_navigate, getString(R.string.exhibitor_manual_title), true);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        ButtonItem closeItem = new ButtonItem();
        closeItem.setTitle("关闭");
        // The close item finishes the screen at once, while back navigation first walks the web
        // history.
        closeItem.setListener(view -> onCloseClicked(view));
        addRightIcon(new ButtonItem[]{closeItem});
    }

    private void onBackClicked(View view) {
        if (mWebView == null) {
            finish();
        }
        // Back returns to the previous page in the WebView when there is one, and closes the
        // screen only when the history is empty.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void requestManual() {
        presenter.loadManual();
    }

    public void initPresenter() {
        presenter = new ManualPresenter(this);
    }

    private void initWebView() {
        setupWebView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link and redirect inside
                // this WebView, so none is handed to another app.
                view.loadUrl(url);
                LogUtils.debug("重定向url----" + url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // onPageFinished and onReceivedTitle both copy the page title, and both skip empty
                // titles, so the manual title set in initViews stays until a page supplies one.
                String title = view.getTitle();
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                if (ManualActivity.this.toolbar == null) {
                    return;
                }
                ManualActivity.this.toolbar.setTitle(title);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (TextUtils.isEmpty(title)) {
                    return;
                }
                if (ManualActivity.this.toolbar == null) {
                    return;
                }
                ManualActivity.this.toolbar.setTitle(title);
            }
        });
        // Loads the url field that buildManualUrl assigned just before this call.
        mWebView.loadUrl(url);
    }

    private void buildManualUrl(SourceObtainManualResponse manualData) {
        // The user info is used without a null check, so a signed-in user must be present before
        // the URL is built.
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        Map<String, String> param = new HashMap<>();
        param.put("exhibitionId", userInfo.getExhibitionId());
        param.put("userId", manualData.getAmbergExhId());
        param.put("sources", manualData.getDataSouer());
        param.put("actorName", userInfo.getExhibitionName());
        param.put("area", manualData.getBoothArea());
        param.put("customerCode", manualData.getCustomerCode());
        param.put("token", SharePreferHelper.getToken());
        // Language type 1 maps to "cn", and every other value maps to "en".
        param.put("languageType", LanguageUtils.getLanguageType(App.getContext()) == 1 ? "cn" : "en");
        param.put("theme", "mianliao");
        param.put("bgcolor", ThemeUtils.getPrimaryColorHex());

        final String BASE_URL = "https://manual.example/handbook/index.html#/";
        url = UrlBuilder.build(BASE_URL, param);

        // The full url carries the token, so only the base is logged
        LogUtils.debug("手册Url-----" + BASE_URL);
        // initWebView reads the url field, so it can only run after the assignment above; each
        // call to buildManualUrl sets up the clients again and reloads the page.
        initWebView();
    }

    @Override
    public void showManual(SourceObtainManualResponse res) {
        // This is reached after a network fetch, and the presenter has already cached the data by
        // then.
        this.buildManualUrl(res);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoadProgress(int progress) {
        // The progress dialog is closed only once loading reaches 100; lower values are ignored.
        if (progress >= 100) {
            stopProgressDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed only when the WebView can go back; otherwise the
        // default handling in super runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView == null) {
                finish();
            }
            if (mWebView.canGoBack()) {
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

    @Override
    public UrlOverrideListener createWebViewDelegate() {
        return null;
    }

    @Override
    public String getTargetUrl() {
        return null;
    }
}
