/*
 * Shows a web invitation card for the logged-in user and lets them share it. onCreate binds views,
 * builds the toolbar with a share icon, builds the card URL from the user's id and name, and then
 * loads it. initUrl must run before initWebView because the load reads shareUrl. The share icon
 * opens a popup and passes the chosen channel, the app icon, the exhibition name as title and a
 * built summary to the share helper. The toolbar arrow and the device back key both step back
 * through the page history before leaving.
 */
package com.brivomex.imaster.exhibit.mine.invitationcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请卡
 */
public class InvitationCardActivity extends EFBaseWebViewActivity {

    @BindView(R.id.wv_invitation_card)
    WebView mWebView;

    @BindView(R.id.invitation_card_root)
    AutoLinearLayout mLayoutRoot;
    /**
     * web的url
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_card);
        // Binding must follow setContentView because the lookups search the inflated layout.
        ButterKnife.bind(this);
        initTitle();
        initUrl();
        initWebView();
    }

    private void initTitle() {
        // The user is read once here and captured by the share listener, so the popup does not see
        // later changes to the stored user.
        UserInfoNew userInfoNew = UserHelper.getInstance().getUserInfo();

        initToolbar(R.drawable.back_navigate, getString(R.string.invitation_card_toolbar_title), true)
                .setNavigationOnClickListener(v -> onBackNavigate(v));

        ButtonItem mItemChat = new ButtonItem();
        mItemChat.setImageRes(R.drawable.icon_share);
        mItemChat.setListener((v) -> showSharePopup(userInfoNew, v));
        // A single share icon is placed on the right of the toolbar.
        addRightIcon(new ButtonItem[]{mItemChat});
    }

    private void onBackNavigate(View v) {
        if (mWebView == null) {
            finish();
        }
        // Page history is undone first; the activity closes only when there is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void showSharePopup(UserInfoNew userInfoNew, View v) {
        // Without a user there is nothing to fill the title and summary, so tapping share does
        // nothing.
        if (userInfoNew == null) {
            return;
        }
        // 打开分享弹窗
        final Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon);
        final String mTitle = userInfoNew.getExhibitionName();
        // For a user name N, centre text C and exhibition E, the summary is N followed by C then
        // E, with no separators added here.
        final String mAbstract = userInfoNew.getName() + getString(R.string.invitation_card_centre_text) + userInfoNew.getExhibitionName();

        SharePopWindow popWindow = new SharePopWindow(InvitationCardActivity.this, 1);
        popWindow.show(mLayoutRoot);
        popWindow.setOnItemClickListener((view, type) -> {
            shareCard(bmp, mTitle, mAbstract, view, type);
        });
    }

    private void shareCard(Bitmap bmp, String mTitle, String mAbstract, View view, int type) {
        // The link shared is the same shareUrl the WebView loaded, so recipients get the page
        // built in initUrl.
        ShareImageHelper.shareBitmap(InvitationCardActivity.this, bmp, type, mTitle, mAbstract, shareUrl, 0, "");
    }

    private void initWebView() {
        setupWebView(mWebView);
        mWebView.loadUrl(shareUrl);
        // Returning the default result (false) lets the WebView load tapped links itself, keeping
        // navigation in this view so back can undo it.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void initUrl() {
        UserInfoNew userInfoNew = UserHelper.getInstance().getUserInfo();
        // With no user, shareUrl stays null, and both the page load and the share receive that
        // null.
        if (userInfoNew == null) {
            return;
        }
        String mUrl = "http://invitation.example/h5/index.html";
        Map<String, String> params = new HashMap<>();
        params.put("SourceID", userInfoNew.getId());
        params.put("psnname", userInfoNew.getName());
        params.put("Source", "visitor");
        params.put("openid", "1");

        // UrlBuilder combines the base address with the map; a HashMap gives no fixed parameter
        // order.
        shareUrl = UrlBuilder.build(mUrl, params);
        LogUtils.debug("请柬Url-----" + shareUrl);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getTargetUrl() {
        return null;
    }

    @Override
    public UrlOverrideListener createWebViewDelegate() {
        return null;
    }

    @Override
    public void onLoadProgress(int newProgress) {
        super.onLoadProgress(newProgress);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView == null) {
                finish();
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                // Returning true consumes the key so the activity stays open; with no history the
                // superclass handles back as usual.
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
