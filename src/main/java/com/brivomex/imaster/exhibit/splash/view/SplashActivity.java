/*
 * Runs the launch screen. On first run it shows a privacy-consent dialog, and only after consent
 * (or when consent was stored earlier) does initApp set up the SDKs, the presenters and the logout
 * receiver; loadSplashData then requests the launch media and a version check. Callbacks from the
 * contract interfaces (showLaunchPicture, showUpgrade, onNext, showExhibition) fill the shared
 * fields imageUrl, videoUrl, adDuration, bannerModel, shouldShowAd and versionDialogShown.
 * scheduleEnter and postEnterDelayed post handleToIntent on the shared handler, and handleToIntent
 * is the single decision point: it plays a pending image or video ad, whose listener clears the
 * URL and calls handleToIntent again. Once no ad is pending, handleToIntent sends a logged-in user
 * to MainActivity, or otherwise asks loginRouter for a default exhibition. initApp must run before
 * any presenter call, because it creates presenter and loginRouter.
 */
package com.brivomex.imaster.exhibit.splash.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.picker.Picker;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.startup.StartupInitializer;
import com.brivomex.imaster.exhibit.account.presenter.SplashPresenter;
import com.brivomex.imaster.exhibit.account.view.activity.SelectCharacterActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.SelectExhibitionActivity2;
import com.brivomex.imaster.exhibit.account.view.activity.TermsWebViewActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.data.CacheManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.model.request.ExhibitionVO;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;
import com.brivomex.imaster.exhibit.splash.SplashContract;
import com.brivomex.imaster.exhibit.splash.b.SplashPresenterImpl;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.CustomerServiceCache;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.UpdateManager;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.utils.im.ImLogoutHelper;
import com.brivomex.imaster.exhibit.widget.AdView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 启动页
 */

public class SplashActivity extends EFBaseActivity implements SplashContract.SplashListener, SplashContract.SplashView {
    /**
     * Set in loadSplashData; the ad failure handlers use it to keep the splash on screen for at
     * least 2000 ms in total.
     */
    private long startTime;
    /**
     * Shared by delayed entry, ad skip and the logout receiver; removeCallbacksAndMessages(null)
     * drops every pending entry at once.
     */
    private Handler handler = new Handler();
    @BindView(R.id.iv_splash_content)
    ImageView mImageContent;
    @BindView(R.id.ll_splash_bottom_content)
    AutoRelativeLayout mBottomContent;
    @BindView(R.id.iv_splash_ad)
    AdView mImageAd;
    @BindView(R.id.btn_splash_reload)
    Button mBtnReload;
    @BindView(R.id.view) AutoFrameLayout mViewRoot;

    @BindString(R.string.base_toast_network_error)
    String mTipNetError;
    @BindString(R.string.splash_new_version_tip)
    String mStrNewVersion;
    @BindString(R.string.splash_version_update)
    String mVersionUpdate;
    @BindString(R.string.base_toast_network_error)
    String mLoadError;

    private SplashContract.SplashPresenter presenter;
    private Unbinder unbinder;
    /**
     * A non-empty imageUrl or videoUrl means an ad is still pending; each ad path resets it to ""
     * before routing, so the next handleToIntent moves on to navigation.
     */
    private String imageUrl;
    private String videoUrl;
    private long adDuration;
    private HomeBannerModel bannerModel;
    /**
     * Passed to AdView.show and AdView.showVideo; computed in showLaunchPicture from the login
     * state and the banner's URL type.
     */
    private boolean shouldShowAd;
    /**
     * Read only in onClickReload, where the value 1 makes the reload button re-run the version
     * check.
     */
    private int reloadState;
    private AlertDialog updateDialog;
    private UpdateManager updateManager;
    private NetworkUtils networkUtils = new NetworkUtils();
    /**
     * Once an upgrade dialog has been shown, handleToIntent stops before routing, so the user
     * stays on the splash screen.
     */
    private Boolean versionDialogShown = false;
    private ExhibitionVO defaultExhibition;
    /**
     * Separate from presenter; handleToIntent uses it for logged-out users to fetch a default
     * exhibition.
     */
    private SplashPresenter loginRouter;
    /**
     * Reused by both the privacy dialog and the exit dialog, and overwritten each time.
     */
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ClickUtils.init(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_splash_mianliao);
        // The tips flag is stored only after the user agrees; until then initApp never runs, so no
        // SDK is initialised and no request is made.
        if (SharePreferHelper.getTipsShown()){
            initApp();
            loadSplashData();
        }else {
            showPrivacyDialog();
        }

    }


    private void initApp() {
        // Binding must come first because the ad views and the reload button are used by later
        // callbacks.
        unbinder = ButterKnife.bind(this);

        hiddenToolBar();

        // presenter must exist before loadTheme below and before loadSplashData in onCreate.
        createPresenter();
        StartupInitializer.init(getApplication());

        // 初始化火山引擎埋点
        initAnalytics();
        initChatSdk();
        //初始化微信
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        App.getInstance().setWxApi(api);

        CacheManager.validCache(this);

        // Registers loginOutReceiver for the "com.login.out" action; onDestroy deliberately leaves
        // it registered.
        BroadcastSender.getInstance().register(this, loginOutReceiver, "com.login.out");
        //Activity在栈中的保存位置
        if (!SplashActivity.this.isTaskRoot()) {
            //获取用来启动该Activity的Intent
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    // When the app is already running and the launcher delivers MAIN/LAUNCHER
                    // again, this extra splash instance finishes. finish() does not return early,
                    // so theme and tourist loading below still run.
                    finish();
                }
            }
        }
        //加载主题配置
        presenter.loadTheme();
        // Created after presenter; only the logged-out branch of handleToIntent uses it.
        loginRouter = new SplashPresenter(this);
        //游客模式加载客服账号
        if (UserHelper.getInstance().isTouristUser()) {
            // The result arrives in showTourists, which logs the tourist into IM on a background
            // thread.
            presenter.loadTourists();
        }

    }

    public void initChatSdk() {
        // Called from initApp so the IM helper is initialised before showTourists calls
        // ImLogoutHelper.login.
        ImLogoutHelper.init(getApplicationContext(), 1400363234, null, null);
    }

    /**
     * 初始化埋点平台
     */
    private void initAnalytics() {
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "mianliao");
        // The logger drops every message and error passed to it.
        config.setLogger(new ILogger() {
            @Override
            public void log(String jsonString, Throwable e) {

            }
        });
        config.setUriConfig(0);
        config.setPicker(new Picker(getApplication(), config));
        // Auto-start and A/B are enabled on the AppLog config before AppLog.init.
        config.setAutoStart(true);
        config.setAbEnable(true);

        AppLog.init(this, config);
        // A unique user ID is set only when a stored user has a non-empty account id; otherwise
        // none is set here.
        if(UserHelper.getInstance().getUserInfo()!=null&&!TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUserAccountId())){
            AppLog.setUserUniqueID(UserHelper.getInstance().getUserInfo().getUserAccountId());
        }
    }

    private void loadSplashData() {
        // The clock starts before the requests, so the minimum 2000 ms splash time counts network
        // time too.
        startTime = System.currentTimeMillis();
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadLaunchPictures();
            presenter.checkVersion();
        } else {
            // Offline, both the launch media and the version check are skipped, and entry happens
            // after the fixed 2000 ms.
            scheduleEnter("");
        }
    }

    private void createPresenter() {
        presenter = new SplashPresenterImpl(this);

    }


    private void scheduleEnter(String imageUrl) {
        LogUtils.debug("vvvvvvvvvv initHandle ");
        long delayTime = 2000L;
        // 版本检查和启动图可能各调一次，只保留最后一次的转跳
        handler.removeCallbacksAndMessages(null);
        // Because pending entries are removed first, two calls 300 ms apart lead to a single
        // entry, 2000 ms after the second call.
        postEnterDelayed(delayTime);
    }

    /**
     * 启动广告图片
     */
    private void showImageAd() {
        // The static splash image and bottom bar are hidden so that only the ad area remains.
        mImageContent.setVisibility(View.GONE);
        mBottomContent.setVisibility(View.GONE);
        mImageAd.setVisibility(View.INVISIBLE);
        LogUtils.debug("vvvvvvvvvv show Image ");
        mImageAd.show(shouldShowAd, adDuration, imageUrl, new AdView.IAdStatusListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFailed() {
                long currentTime = System.currentTimeMillis();
                long duration = currentTime - startTime;
                // Waits only for the rest of the 2000 ms minimum: a failure at 1500 ms after
                // startTime gives a 500 ms delay, and one at 2600 ms gives 0.
                long delayedTime = duration >= 2000L ? 0 : 2000L - duration;
                // Clearing the URL is required: otherwise handleToIntent would pick this image ad
                // again and call showImageAd in a loop.
                imageUrl = "";
                postEnterDelayed(delayedTime);
            }

            @Override
            public void onAdFinished() {
                imageUrl = "";
                handleToIntent();
            }

            @Override
            public void onAdClickListener() {
                if (bannerModel != null) {
                    // Opens MainActivity for logged-in users; the ad itself keeps running and
                    // still reports finish or skip later.
                    onBannerClicked();
                }
            }

            @Override
            public void onAdSkip() {
                // Cancels any delayed entry already queued, so handleToIntent runs only once, from
                // this skip.
                handler.removeCallbacksAndMessages(null);
                imageUrl = "";
                handleToIntent();
            }
        });
    }


    /**
     * 启动视频广告
     */
    private void showVideoAd() {
        mImageContent.setVisibility(View.GONE);
        mBottomContent.setVisibility(View.GONE);
        // Unlike the image path, the ad view is made VISIBLE before showVideo is called.
        mImageAd.setVisibility(View.VISIBLE);
        mImageAd.showVideo(shouldShowAd, this.adDuration, new MediaController(this), this.videoUrl, new AdView.IAdStatusListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFailed() {
                long currentTime = System.currentTimeMillis();
                long duration = currentTime - startTime;
                // Uses the same minimum-time rule as the image ad: 800 ms after startTime gives a
                // 1200 ms delay.
                long delayedTime = duration >= 2000L ? 0 : 2000L - duration;
                videoUrl = "";
                postEnterDelayed(delayedTime);
            }

            @Override
            public void onAdFinished() {
                videoUrl = "";
                // Playback is stopped before routing so the video does not keep running behind the
                // next screen.
                mImageAd.stopVideo();
                handleToIntent();
            }

            @Override
            public void onAdClickListener() {
                if (bannerModel != null) {
                    onBannerClicked();
                }
            }

            @Override
            public void onAdSkip() {
                handler.removeCallbacksAndMessages(null);
                videoUrl = "";
                mImageAd.stopVideo();
                handleToIntent();
            }
        });
    }

    //点击启动页-跳转
    private void onBannerClicked() {
        navigateToMain();
    }

    private void navigateToMain() {
        // Logged-out users get no navigation from an ad click. The splash is not finished here, so
        // the ad listener can still route later.
        if (SharePreferHelper.getLoginState()) {//已登录情况
            Intent intent = new Intent(this, MainActivity.class);

            // The banner built in showLaunchPicture is passed under "INTENT_DATA" for MainActivity
            // to handle.
            intent.putExtra("INTENT_DATA", bannerModel);
            startActivity(intent);

        }
    }

    /**
     * 启动页延时转跳
     *
     * @param delayMillis 延迟转跳的时间
     */
    private void postEnterDelayed(long delayMillis) {
        // Runs handleToIntent on the handler's thread after the delay; the pending post can be
        // cancelled with removeCallbacksAndMessages.
        handler.postDelayed(() -> handleToIntent(), delayMillis);
    }

    /**
     * 统一处理页面跳转
     */
    private void handleToIntent() {
        LogUtils.debug("vvvvvvvvvv handleToIntent mLoginVideo: " + videoUrl);
        // An image ad wins over a video ad. showLaunchPicture sets only one of the two URLs per
        // response, and any other media type sets neither, so no ad is shown.
        if (!TextUtils.isEmpty(imageUrl)) {
            showImageAd();
        } else if (!TextUtils.isEmpty(videoUrl)) {
            showVideoAd();
        } else {
            // After an upgrade dialog, routing is blocked for good and the user stays here.
            if (versionDialogShown) return;
            if (SharePreferHelper.getLoginState()) {
                // For logged-in users, the live login runs and the app config is cleared and
                // refreshed before MainActivity starts.
                AppConfigManager.loginLiveUser(this);

                AppConfigManager.clearAppConfig();
                AppConfigManager.refreshAppConfig();

                //参展商账号未注册获取用户来源信息
                if (!UserHelper.getInstance().isAudience() && !UserHelper.getInstance().getUserInfo().getCompleteExhibitorRegister()) {
                    AppConfigManager.checkSourceObtainManual(this);
                }

                Intent intent = new Intent(this, MainActivity.class);


                Intent intent1 = getIntent();
                // A deep link is forwarded only when it is ACTION_VIEW and both "path" and
                // "params" query values are non-empty. For example, ?path=a&params=b gives extras
                // path=a and params=b, while ?path=a alone forwards neither.
                if (Intent.ACTION_VIEW.equals(intent1.getAction())) {
                    Uri uri = intent1.getData();
                    LogUtils.debug(" intent URI : " + uri);
                    if (uri != null) {
                        String path = uri.getQueryParameter("path");
                        String params = uri.getQueryParameter("params");
                        LogUtils.debug("path: " + path + " params: " + params);
                        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(params)) {
                            intent.putExtra("path", path);
                            intent.putExtra("params", params);
                        }
                    }

                }
                intent.putExtra("exhid", UserHelper.getInstance().getExhibitionId());
                startActivity(intent);
                // The splash finishes so that Back from MainActivity does not return here.
                finish();
            } else {
                // Logged-out users stay on this screen while loginRouter fetches a default
                // exhibition; showExhibition is the method that then opens a selection screen and
                // finishes.
                loginRouter.fetchDefaultExhibition();
            }
        }
    }

    @Override
    public void onNext() {
        // Enters after the fixed 2000 ms, replacing any entry already queued.
        scheduleEnter("");
    }

    @Override
    public void showUpgrade(String version, String description, final String url) {
        // Guards against a second dialog while one is showing, or while an update is already
        // downloading.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        if (updateManager != null && updateManager.isDownloading()) {
            return;
        }
        versionDialogShown = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mStrNewVersion);
        builder.setMessage(description);

        if (FeatureFlags.LOG_ENABLED) {
            // With LOG_ENABLED set and the version equal to "3.1.0", the button label becomes
            // empty. Because the field itself is overwritten, the label stays empty for later
            // dialogs too.
            mVersionUpdate = TextUtils.equals("3.1.0", version) ? "" : mVersionUpdate;
        }
        builder.setPositiveButton(mVersionUpdate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(url)) {
                    dialog.dismiss();
                    // The download runs only for a non-empty URL; startUpdate keeps the manager so
                    // that the install step and the isDownloading guard can reach it.
                    startUpdate(url);
                }
            }
        });

        updateDialog = builder.create();
        // The dialog is not cancelable, so Back and outside taps cannot dismiss it.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    @Override
    public void showLaunchPicture(AppLaunchPictureListResponse data) {
        // The type decides which URL field is filled. adDuration and bannerModel are set in every
        // case, and this method schedules no entry itself.
        if (TextUtils.equals(data.getType(), AppConstants.MediaType.IMAGE)) {
            imageUrl = data.getIcon();
        } else if (TextUtils.equals(data.getType(), AppConstants.MediaType.VIDEO)) {
            videoUrl = data.getIcon();
        }
        adDuration = data.getDuration();

        bannerModel = new HomeBannerModel();
        bannerModel.setIcon(data.getIcon());
        bannerModel.setTitle(data.getUrlName());
        bannerModel.setId(data.getId());
        bannerModel.setSequence(String.valueOf(data.getSequence()));
        bannerModel.setUrl(data.getUrl());
        bannerModel.setUrlType(data.getUrlType());

        // shouldShowAd is false only for a logged-in user who is neither tourist nor audience and
        // whose banner type is PRODUCT_DETAILS or ACTOR_DETAILS. Such an exhibitor with
        // ACTOR_DETAILS gets false; the same user with any other type gets true.
        if (!SharePreferHelper.getLoginState() ||
                UserHelper.getInstance().isTouristUser() ||
                UserHelper.getInstance().isAudience() ||
                !(TextUtils.equals(bannerModel.getUrlType(), "PRODUCT_DETAILS")
                        || TextUtils.equals(bannerModel.getUrlType(), "ACTOR_DETAILS"))
                ) {
            shouldShowAd = true;
        } else {
            shouldShowAd = false;
        }
    }

    @Override
    public void showTheme(ThemeConfigData mData) {
        // Each colour group (navigation, button, header) is applied only if present; a null config
        // leaves all current colours unchanged.
        if (mData == null) {
            return;
        }
        //设置导航栏颜色
        if (mData.getNavigation() != null) {
            ThemeUtils.setNavigationColors(mData.getNavigation().getColorStart(), mData.getNavigation().getColorEnd());
        }
        //设置按钮颜色
        if (mData.getButton() != null) {
            ThemeUtils.setButtonColors(mData.getButton().getColorStart(), mData.getButton().getColorEnd());
        }
        //设置Header颜色
        if (mData.getHeader() != null) {
            ThemeUtils.setHeaderColors(mData.getHeader().getColorStart(), mData.getHeader().getColorEnd());
        }
    }

    @Override
    public void showThemeError(String message) {
    }

    @Override
    public void showTourists(TourtsSingResponse data) {
        if (data == null) {
            return;
        }
        // The IM login runs on a new thread, and the customer-service cache is saved only after
        // the login succeeds.
        new Thread(){
            @Override
            public void run() {
                ImLogoutHelper.login(data.getUserAccountId(), data.getUserSig(), new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.info("保存 腾讯 登录 信息 失败");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.info("保存 腾讯 登录 信息 成功");
                        CustomerServiceCache.saveCustomerService(data);
                    }
                });

            }
        }.start();
    }

    @Override
    public void showTouristsError(String errorMessage) {
        ToastUtil.toastShortMessage(errorMessage);
    }

    @Override
    public void showExhibition(ExhibitionVO data) {
        this.defaultExhibition = data;
        LogUtils.debug("splash mDefaultExhibition" + defaultExhibition);
        // With a non-empty id, the id is stored both as the temporary exhibition id and on the
        // temporary user before the character selection screen opens. Otherwise the exhibition
        // selection screen opens.
        if (defaultExhibition != null && !TextUtils.isEmpty(defaultExhibition.getId())) {
            UserInfoHelper.setTempExhibitionId(defaultExhibition.getId());
            Intent intent = null;

            intent = new Intent(this, SelectCharacterActivity2.class);
            intent.putExtra("pageId", "loginIdle");
            intent.putExtra("PAGE_IS_FIRST", true);
            UserTemHelper.getInstance().getTemUserInfo().setExhibitionId(defaultExhibition.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SelectExhibitionActivity2.class);
            intent.putExtra("pageId", "loginIdle");
            startActivity(intent);
        }
        // The splash finishes in both branches, so it never stays under the selection screens.
        finish();
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onLoginChecked(boolean valid) {
    }

    public void startUpdate(final String url) {
        // A new manager replaces any earlier one; onActivityResult installs through whichever
        // manager is stored last.
        updateManager = new UpdateManager(this);
        updateManager.download(url);
    }

    /**
     * 加载失败重新加载.
     *
     * @param v 视图
     */
    @OnClick(R.id.btn_splash_reload)
    public void onClickReload(View v) {
        // The version check is retried and the button hidden only when reloadState is 1; any other
        // value makes the click do nothing.
        if (reloadState == 1) {
            v.setVisibility(View.GONE);
            presenter.checkVersion();
        }
    }

    /**
     * dialog的确定的点击事件
     *
     * @param dialog 接口
     * @param which  点击的位置
     */
    private void checkNetworkOnConfirm(final DialogInterface dialog, final int which) {
        networkUtils.openSettings(this);
    }

    /**
     * dialog取消的点击事件
     *
     * @param dialog 接口
     * @param which  点击的位置
     */
    private static void cancelDialog(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }


    /**
     * positiveListener opens the network settings through checkNetworkOnConfirm, and
     * negativeListener cancels the dialog.
     */
    DialogHelper.OnDialogOkListener positiveListener = (dialog, which) ->
            checkNetworkOnConfirm(dialog, which);
    DialogHelper.OnDialogCancelListener negativeListener = (dialog, which) ->
            cancelDialog(dialog, which);

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 显示 隐私政策 提醒
     */
    private void showPrivacyDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_tips_safety, null, false);
        dialogBuilder.setView(view);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);//false 点击dialog区域外不关闭，反之亦然
        //设置富文本
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Fills the content with two themed clickable links; see setPrivacyText for the fixed
        // character ranges.
        setPrivacyText(tv_content, getString(R.string.tips_content));

        TextView tv_tips_agree = view.findViewById(R.id.tv_tips_agree);
        tv_tips_agree.setBackgroundColor(ThemeUtils.getThemeColor());
        tv_tips_agree.setOnClickListener(v1 -> onAgreeClick(dialog, v1));
        TextView tv_tips_no_agree = view.findViewById(R.id.tv_tips_no_agree);
        tv_tips_no_agree.setOnClickListener(v -> onDisagreeClick(dialog, v));
        dialog.show();
    }

    /**
     * 点击同意
     */
    private void onAgreeClick(AlertDialog dialog, View v1) {
        // initApp runs before the flag is saved. Only scheduleEnter follows, not loadSplashData,
        // so on this path no launch media or version check is requested and entry comes after 2000
        // ms.
        initApp();
        SharePreferHelper.setTipsShown();
        scheduleEnter("");
        dialog.dismiss();
    }

    /**
     * 点击不同意
     */
    private void onDisagreeClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        // Declining closes the consent dialog and offers a second chance through showExitDialog.
        showExitDialog();
    }

    /**
     * 显示 退出提醒
     */
    private void showExitDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_tips_safety, null, false);
        dialogBuilder.setView(view);
        final AlertDialog dialog = dialogBuilder.create();
        TextView tv_tips_title = view.findViewById(R.id.tv_tips_title);
        // Reuses the consent layout and only replaces the title, content and decline label; the
        // agree button keeps the layout's default look.
        tv_tips_title.setText(getString(R.string.toast_text_tips));
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.sweet_tips_content));
        TextView tv_tips_agree = view.findViewById(R.id.tv_tips_agree);
        tv_tips_agree.setOnClickListener(v1 -> onRetryAgreeClick(dialog, v1));
        TextView tv_tips_no_agree = view.findViewById(R.id.tv_tips_no_agree);
        tv_tips_no_agree.setText(getString(R.string.exit_app));
        tv_tips_no_agree.setOnClickListener(v -> onExitClick(dialog, v));
        dialog.show();
    }

    /**
     * 退出提醒点击同意(重试)
     */
    private void onRetryAgreeClick(AlertDialog dialog, View v1) {
        // Unlike onAgreeClick, this path runs the full loadSplashData after initApp, so the launch
        // media and version check are requested.
        SharePreferHelper.setTipsShown();
        initApp();
        loadSplashData();
        dialog.dismiss();
    }

    /**
     * 退出提醒点击退出
     */
    private void onExitClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        // Finishing the only screen ends the launch flow without initialising anything.
        finish();
    }

    /**
     * 拼接富文本
     */
    private void setPrivacyText(TextView tv_content, String text) {
        SpannableString spannedString = new SpannableString(text);

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AnalyticsTracker.getInstance().track("loginPage_privacyPolicy_click", "","");
                Intent intentPrivacy = new Intent(SplashActivity.this, TermsWebViewActivity.class);
                intentPrivacy.putExtra("pageId", "LoginCnFragment");
                intentPrivacy.putExtra("loginPageUrlType", "Privacy_Policy");
                startActivity(intentPrivacy);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AnalyticsTracker.getInstance().track("loginPage_userAgreement_click", "","");
                Intent intentPrivacy = new Intent(SplashActivity.this, TermsWebViewActivity.class);
                intentPrivacy.putExtra("pageId", "LoginCnFragment");
                intentPrivacy.putExtra("loginPageUrlType", "User_Agreement");
                startActivity(intentPrivacy);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getThemeColor());
                ds.setUnderlineText(false);
            }
        };

        // The privacy link covers characters 8 to 12 and the agreement link covers 15 to 19 of
        // tips_content. The ranges are fixed, so they must move with any text change, and setSpan
        // throws IndexOutOfBoundsException if the string is shorter than 20 characters.
        spannedString.setSpan(privacySpan, 8, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(agreementSpan, 15, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(new SpannedString(spannedString));
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // 注销ButterKnife
        if (unbinder != null) {
            // Null only when initApp never ran, for example when the user exited from the consent
            // dialogs.
            unbinder.unbind();
        }
        if (presenter != null) {
            // Cancels the presenter's work so its callbacks stop after destroy.
            presenter.cancel();
        }
        PermissionUtils.release();
        if (handler != null) {
            // Drops any queued entry, so handleToIntent cannot start another screen after the
            // splash is gone.
            handler.removeCallbacksAndMessages(null);
        }
        updateManager = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UpdateManager asks for the install permission with this request code before installing.
        if (resultCode == Activity.RESULT_OK && requestCode == UpdateManager.REQUEST_INSTALL_PERMISSION) {
            if (updateManager != null) {
                // Installs only when a download was started in this activity instance.
                updateManager.install();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy.
        releaseResources();
        // 退出登录的广播在启动页关闭后（主页等页面上）也要接收，这里不注销
    }

    private BroadcastReceiver loginOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents with no action are ignored, and the action match ignores case.
            if (TextUtils.isEmpty(action)) return;
            if (action.equalsIgnoreCase("com.login.out")) {
                // Posted through the shared handler; posts still queued when releaseResources runs
                // are dropped.
                handler.post(() -> logoutExit());
            }
        }

        private void logoutExit() {
            // The exit dialog is shown at app level, with the App instance as context and mode 2.
            App.getInstance().showExitDialog(App.getInstance(), 2);
        }
    };

}
