/*
 * Keeps a static, app-wide cache of two kinds of configuration and starts the network calls that
 * decide how a user enters a live broadcast. Display settings come from a ConfigModel that is read
 * lazily from LocalHelper the first time a getter needs it; applyConfig then sets the theme
 * colour, the IM flag and Mapper. The server response is fetched on a new thread by loadAppConfig
 * or refreshAppConfig, kept in LocalHelper and split into SharedPreferences entries by
 * saveAppConfigToPrefs. putConfigModel clears configModel so that the next getter reapplies the
 * new settings. Live entry goes from checkCanLiveState to openLiveDetail, which picks a screen
 * from the live state and may first run checkLiveAccess's password or invite-code dialogs.
 */
package com.brivomex.imaster.exhibit.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.ActionListener;
import com.brivomex.imaster.exhibit.account.contract.StateListener;
import com.brivomex.imaster.exhibit.account.contract.InputCallback;
import com.brivomex.imaster.exhibit.account.contract.MessageCallback;
import com.brivomex.imaster.exhibit.account.contract.ValidationResult;
import com.brivomex.imaster.exhibit.config.model.ConfigModel;
import com.brivomex.imaster.exhibit.config.model.MinePageModel;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.utils.Mapper;
import com.brivomex.imaster.exhibit.model.request.ActorConfigRequest;
import com.brivomex.imaster.exhibit.model.request.AddContactPersonByInviteCodeRequset;
import com.brivomex.imaster.exhibit.model.request.AppConfigRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetCanLiveStateRequest;
import com.brivomex.imaster.exhibit.model.request.GetEmailCodeByRegisterRequset;
import com.brivomex.imaster.exhibit.model.request.GetExhibitionRequest;
import com.brivomex.imaster.exhibit.model.request.GetLiveDetailRequest;
import com.brivomex.imaster.exhibit.model.request.SourceObtainManualRequest;
import com.brivomex.imaster.exhibit.model.request.ValidLivePasswordRequset;
import com.brivomex.imaster.exhibit.model.request.getUserSigRequest;
import com.brivomex.imaster.exhibit.model.response.ActorLimitFuncResponse;
import com.brivomex.imaster.exhibit.model.response.AppConfigResponse;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ConfigData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.GetCanLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.LiveDetailResponse;
import com.brivomex.imaster.exhibit.model.response.ModifyPwdResponse;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.tlive.liteav.lvb.liveroom.IMLVBLiveRoomListener;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.anchor.TCCameraAnchorActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.login.TCUserMgr;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view.TCLiveTransitionActivity;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.playback.TCPlaybackActivity;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.utils.im.ImLogoutHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 应用程序配置管理器
 * 负责应用配置的加载、缓存和应用，以及直播入口相关的请求
 *
 * 主要功能：
 * 1. 加载和应用配置模型（ConfigModel）
 * 2. 管理轮播图、服务电话等应用配置
 * 3. 配置主题颜色
 */
public class AppConfigManager {

    /** 应用配置模型 */
    private static ConfigModel configModel;

    /** IM消息功能是否启用（默认false） */
    private static boolean imEnabled = false;

    /** 应用配置数据 */
    private static AppConfigResponse appConfigResponse;

    /** 表单字段列表 */
    private static List<VisitorInfoListData> formFieldList;
    /**
     * 应用配置
     * 包括主题颜色、轮播图、服务电话等配置信息
     *
     * 配置项包括：
     * <ul>
     *   <li>themeColor - 主题色配置，支持多种格式（0xRRGGBB、#RRGGBB、RRGGBB）</li>
     *   <li>banners - 轮播图配置</li>
     *   <li>serviceMobile - 展会服务电话</li>
     *   <li>faceRecognition - 人脸识别功能开关</li>
     * </ul>
     *
     * @param configModel 应用配置模型
     */
    public static void applyConfig(ConfigModel configModel) {
        // A null model returns here and leaves the fields unchanged. ensureConfigLoaded depends on
        // this: when the local store has nothing, configModel stays null and the next getter tries
        // the load again.
        if (configModel == null) {
            return;
        }
        // Stored before the colour step because getThemeColor reads the static field, not the
        // parameter.
        AppConfigManager.configModel = configModel;

        // imEnabled is overwritten only when the model has a message section; otherwise it keeps
        // its last value, which starts as false.
        if (AppConfigManager.configModel.message != null) {
            AppConfigManager.imEnabled = AppConfigManager.configModel.message.isIM;
        }

        // isValidColor checks only the shape, so a string such as "zzzzzz" passes it and becomes
        // "#zzzzzz". Color.parseColor then throws, and the catch applies the default #61399c to
        // both ThemeUtils and applyThemeColor.
        try {
            String color = getThemeColor();
            ThemeUtils.setThemeColor(Color.parseColor(color));
            applyThemeColor(color);
        } catch (Exception e) {
            e.printStackTrace();
            ThemeUtils.setThemeColor(Color.parseColor("#61399c"));
            applyThemeColor("#61399c");
        }

        // 初始化 Mapper
        Mapper.init(AppConfigManager.configModel);
    }

    private static void applyThemeColor(String color) {
        // 空实现
    }

    /**
     * Turns the configured value into the "#..." form that Color.parseColor takes: "0xFF61399c"
     * becomes "#FF61399c", "#61399c" is returned as is, and "61399c" becomes "#61399c". An invalid
     * or empty value is replaced in the model itself, so later calls see "61399c" and return
     * "#61399c".
     */
    private static String getThemeColor() {
        if (!isValidColor(configModel.themeColor)) {
            configModel.themeColor = "61399c";
        }
        if (configModel.themeColor.startsWith("0x")) {
            return configModel.themeColor.replace("0x", "#");
        } else if (configModel.themeColor.startsWith("#")) {
            return configModel.themeColor;
        } else {
            return "#" + configModel.themeColor;
        }
    }

    /**
     * A format check only. A "0x" prefix is accepted on length alone, a "#" prefix must match the
     * regex, and any other string passes when it has 6 or 8 characters. The hex digits are checked
     * only by the later Color.parseColor call in applyConfig.
     */
    private static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }

        // 0xRRGGBB 或 0xAARRGGBB
        if (color.startsWith("0x")) {
            // "0x" plus 6 digits is 8 characters and "0x" plus 8 digits is 10. A "0x" string of
            // any other length is not rejected here; it falls through to the final length test.
            if (color.length() == 8 || color.length() == 10) {
                return true;
            }
        }

        // #RGB 或 #RRGGBB
        if (color.startsWith("#")) {
            // For example, "#abc" and "#61399c" pass, while "#61399" and "#61399cff" fail and
            // force the default colour.
            return Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})$").matcher(color).matches();
        }

        // 6位RGB 或 8位ARGB
        return color.length() == 6 || color.length() == 8;
    }

    /**
     * 判断是否启用人脸识别功能
     *
     * @return true启用，false禁用（默认false）
     */
    public static boolean isFaceRecognitionEnabled() {
        // 确保配置已加载
        ensureConfigLoaded();
        // faceRecognition is a nullable Boolean. A null value counts as off, the same as having no
        // model.
        if (configModel != null && configModel.faceRecognition != null) {
            return configModel.faceRecognition;
        }
        // 默认关闭
        return false;
    }

    private static void ensureConfigLoaded() {
        // configModel is null before first use and after putConfigModel clears it; both cases
        // reload from LocalHelper. If the store returns null, applyConfig ignores it, so every
        // later getter repeats this read.
        if (configModel == null) {
            ConfigModel localConfig = LocalHelper.getAppConfig();
            applyConfig(localConfig);
        }
    }

    public static boolean isImEnabled() {
        // Stays false until a model with a message section has been applied.
        ensureConfigLoaded();
        return imEnabled;
    }

    public static boolean isInvitationManageEnabled() {
        ensureConfigLoaded();
        // With no model at all, invitation management counts as on, the opposite of the face
        // recognition default.
        if (configModel == null) {
            return true; // 默认开启
        }
        return configModel.invitatManage;
    }

    public static List<MinePageModel> getMinePages() {
        ensureConfigLoaded();
        // A missing model or list gives a new empty list. Otherwise the model's own list is
        // returned, so changes a caller makes to it change the cached config.
        if (configModel == null || configModel.minePages == null) {
            return new ArrayList<>();
        }
        return configModel.minePages;
    }

    public static List<HomeBannerModel> getHomeBanners() {
        ensureConfigLoaded();
        // Both the banners object and its home list must be present; if either is missing, the
        // result is an empty list.
        if (configModel == null || configModel.banners == null || configModel.banners.getHome() == null) {
            return new ArrayList<>();
        }
        return configModel.banners.getHome();
    }



    /** 获取展会服务电话 */
    public static String getServiceMobile() {
        ensureConfigLoaded();
        // "" is returned only when no model could be loaded. A loaded model returns its field
        // exactly as stored.
        return configModel == null ? "" : configModel.serviceMobile;
    }

    public static String getStartDate() {
        ensureConfigLoaded();
        // Same fallback as getServiceMobile: "" only when no model could be loaded.
        return configModel == null ? "" : configModel.startDate;
    }

    public static String getEndDate() {
        ensureConfigLoaded();
        return configModel == null ? "" : configModel.endDate;
    }


    /**
     * 加载应用配置
     */
    public static void loadAppConfig(final StateListener listener) {
        // The network is used only when there is no cached response or the last saved form field
        // list is empty. Otherwise the cached response is written to prefs again and the listener
        // is told of success at once, on the caller's thread.
        if (appConfigResponse == null || CollectionUtils.isEmpty(formFieldList)) {

            // The request is posted from a new thread so the caller returns at once; the listener
            // is called later from the request callbacks.
            new Thread() {
                @Override
                public void run() {
                    new BaseNewRequest<>(new AppConfigRequest()).post(new EFDataCallback<AppConfigResponse>(AppConfigResponse.class) {
                        @Override
                        public void onDataSuccess(AppConfigResponse data) {
                            handleResponse(data);
                        }

                        public void handleResponse(AppConfigResponse appConfig) {
                            // For a null payload, nothing is stored and the listener gets neither
                            // onSuccess nor onFailure.
                            if (appConfig == null) {
                                return;
                            }
                            // The order matters: cache in memory, persist the whole response,
                            // store its app section and clear configModel, then split it into
                            // prefs. The listener runs last, so it sees every store already
                            // updated.
                            appConfigResponse = appConfig;
                            
                            LocalHelper.putAppConfigNew(appConfig);
                            putConfigModel(appConfig);
                            saveAppConfigToPrefs(appConfig);
                            listener.onSuccess();
                        }

                        @Override
                        public void onFailed(String msg) {
                            // The listener is called here without a null check, unlike
                            // loadActorLimitFunc, so callers must pass one.
                            listener.onFailure();
                        }

                        @Override
                        public void onDevFailed(String msg) {
                            listener.onFailure();
                        }

                    });
                }
            }.start();
        } else {
            saveAppConfigToPrefs(appConfigResponse);
            listener.onSuccess();
        }
    }

    /**
     * 获取不同角色状态下的功能权限
     */
    public static void loadActorLimitFunc(final ActionListener listener) {
            // Fetches the role-based function limits on every call, with no cache check, and
            // stores the response as JSON through SharePreferHelper.putLimit. The listener may be
            // null.
            new Thread() {
                @Override
                public void run() {
                    new BaseNewRequest<>(new ActorConfigRequest()).post(new EFDataCallback<ActorLimitFuncResponse>(ActorLimitFuncResponse.class) {
                        @Override
                        public void onDataSuccess(ActorLimitFuncResponse data) {
                            handleResponse(data);
                        }

                        public void handleResponse(ActorLimitFuncResponse appConfig) {
                            // For a null payload, nothing is stored and the listener is not
                            // called.
                            if (appConfig == null) {
                                return;
                            }
                            SharePreferHelper.putLimit(JsonUtils.toJson(appConfig));
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }

                        @Override
                        public void onDevFailed(String msg) {
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }

                    });
                }
            }.start();
    }

    /**
     * 刷新配置
     */
    public static void refreshAppConfig() {
        // Same fetch, cache condition and storage steps as loadAppConfig, but without a listener.
        // Failures are dropped, so a caller cannot tell whether a refresh happened or when it
        // finished.
        if (appConfigResponse == null || CollectionUtils.isEmpty(formFieldList)) {

            new Thread() {
                @Override
                public void run() {
                    new BaseNewRequest<>(new AppConfigRequest()).post(new EFDataCallback<AppConfigResponse>(AppConfigResponse.class) {
                        @Override
                        public void onDataSuccess(AppConfigResponse data) {
                            handleResponse(data);
                        }

                        public void handleResponse(AppConfigResponse appConfig) {
                            if (appConfig == null) {
                                return;
                            }
                            // Same storage order as loadAppConfig: memory, LocalHelper, app
                            // section with configModel reset, then the prefs split.
                            appConfigResponse = appConfig;
                            LocalHelper.putAppConfigNew(appConfig);
                            putConfigModel(appConfig);
                            saveAppConfigToPrefs(appConfig);
                        }

                        @Override
                        public void onFailed(String msg) {
                        }

                        @Override
                        public void onDevFailed(String msg) {
                        }

                    });
                }
            }.start();
        } else {
            // The cached path still rewrites every prefs entry, and with it clears the filter
            // selections.
            saveAppConfigToPrefs(appConfigResponse);
        }
    }

    /**
     * 新拿到的配置里的应用配置（主题色、消息开关等）存到本地，下次读取时重新应用
     */
    private static void putConfigModel(AppConfigResponse appConfig) {
        // Saves only the app-settings section to LocalHelper. Setting configModel to null makes
        // the next getter go through ensureConfigLoaded, which reapplies the theme colour, the IM
        // flag and Mapper from the new data.
        LocalHelper.putAppConfig(appConfig.getAppConfig());
        configModel = null;
    }

    private static void saveAppConfigToPrefs(AppConfigResponse appConfig) {
        // formFieldList is the second condition that loadAppConfig and refreshAppConfig test, so
        // each save also decides whether the next load goes to the network.
        formFieldList = appConfig.getFormFieldList();
        // Each section is written either as JSON or as "" when it is missing or empty, so a value
        // from an earlier response never survives. The prefs readers below treat "" as absent.
        if (!CollectionUtils.isEmpty(formFieldList)) {
            SharePreferHelper.putConfigUserInfo(JsonUtils.toJson(formFieldList));
        } else {
            SharePreferHelper.putConfigUserInfo("");
        }
        if (!CollectionUtils.isEmpty(appConfig.getFormFieldStepTwoList())) {
            SharePreferHelper.putConfigSecondUserInfo(JsonUtils.toJson(appConfig.getFormFieldStepTwoList()));
        } else {
            SharePreferHelper.putConfigSecondUserInfo("");
        }
        ConfigData data = appConfig.getConfig();
        if (data != null) {
            SharePreferHelper.putConfigApp(JsonUtils.toJson(data));
        } else {
            SharePreferHelper.putConfigApp("");
        }
        SwitchData swData = appConfig.getConfigSwitch();
        if (swData != null) {
            SharePreferHelper.putConfigSwitch(JsonUtils.toJson(swData));
        } else {
            SharePreferHelper.putConfigSwitch("");
        }
        List<VisitorInfoListData> productFormFieldList = appConfig.getFormFieldProductList();
        if (!CollectionUtils.isEmpty(productFormFieldList)) {
            SharePreferHelper.putProductFormFieldList(JsonUtils.toJson(productFormFieldList));
        } else {
            SharePreferHelper.putProductFormFieldList("");
        }

        // 清除筛选缓存
        clearFilterCache();
    }

    /**
     * 清除各筛选页面的已选标签
     */
    private static void clearFilterCache() {
        // Runs on every config save, including the cached paths and each complete restore, so the
        // labels chosen on these seven filter pages are dropped every time.
        FilterV2Activity.clearLabelSelection("PERSON_PUBLISH");
        FilterV2Activity.clearLabelSelection("PERSON_LIST");
        FilterV2Activity.clearLabelSelection("ACTOR_LIST");
        FilterV2Activity.clearLabelSelection("ACTOR_PUBLISH");
        FilterV2Activity.clearLabelSelection("PRODUCT_LIST");
        FilterV2Activity.clearLabelSelection("ACTOR_DETAILS");
        FilterV2Activity.clearLabelSelection("PRODUCT_PUBLISH");

    }

    /**
     * 从本地恢复配置，不完整时重新请求
     */
    private static void restoreAppConfig() {
        // Replaces the in-memory response with the stored one on each call. A complete copy is
        // split into prefs again, which also clears the filters. A missing or incomplete copy
        // starts refreshAppConfig in the background, and its result shows only on later calls.
        appConfigResponse = LocalHelper.getAppConfigNew();
        // appConfigResponse is now null, so refreshAppConfig always goes to the network in this
        // branch.
        if (appConfigResponse == null) {
            refreshAppConfig();
        } else {
            if (isAppConfigComplete()) {
                saveAppConfigToPrefs(appConfigResponse);
            } else {
                // appConfigResponse is not null here, so refreshAppConfig decides by the
                // formFieldList from an earlier save. If that list is non-empty, it writes this
                // incomplete response to prefs instead of fetching.
                refreshAppConfig();
            }
        }
    }

    public static List<VisitorInfoListData> getVisitorFormFields() {
        List<VisitorInfoListData> fields = new ArrayList<>();
        // When LocalHelper holds a response, its list is returned directly, even if null or empty.
        // The prefs JSON is read only when LocalHelper has nothing, and a parse failure leaves the
        // empty list.
        restoreAppConfig();
        if (appConfigResponse != null) {
            // This returns before the prefs are read, so an empty list in the stored response is
            // not replaced by the prefs copy.
            return appConfigResponse.getFormFieldList();
        }
        String infoJson = SharePreferHelper.getConfigUserInfo();
        if (!TextUtils.isEmpty(infoJson)) {
            try {
                fields = JsonUtils.parseList(infoJson, VisitorInfoListData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fields;
    }

    public static List<VisitorInfoListData> getProductFormFields() {
        List<VisitorInfoListData> fields = new ArrayList<>();
        // Same restore-then-fallback pattern as getVisitorFormFields, but for the product form
        // fields and their prefs entry.
        restoreAppConfig();
        if (appConfigResponse != null) {
            return appConfigResponse.getFormFieldProductList();
        }
        String infoJson = SharePreferHelper.getProductFormFieldList();
        if (!TextUtils.isEmpty(infoJson)) {
            try {
                fields = JsonUtils.parseList(infoJson, VisitorInfoListData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fields;
    }

    public static List<VisitorInfoListData> getSecondStepFormFields() {
        List<VisitorInfoListData> fields = new ArrayList<>();
        // Same pattern as getVisitorFormFields, for the second-step form fields.
        restoreAppConfig();
        if (appConfigResponse != null) {
            return appConfigResponse.getFormFieldStepTwoList();
        }
        String infoJson = SharePreferHelper.getConfigSecondUserInfo();
        if (!TextUtils.isEmpty(infoJson)) {
            try {
                fields = JsonUtils.parseList(infoJson, VisitorInfoListData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fields;
    }

    public static SwitchData getSwitchData() {
        // Gives null when LocalHelper has no response and the prefs entry is empty or cannot be
        // parsed.
        restoreAppConfig();
        if (appConfigResponse != null) {
            return appConfigResponse.getConfigSwitch();
        }
        String infoJson = SharePreferHelper.getConfigSwitch();
        SwitchData swData = null;
        if (!TextUtils.isEmpty(infoJson)) {
            try {
                swData = JsonUtils.fromJson(infoJson, SwitchData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return swData;
    }

    public static ConfigData getAppConfigData() {
        // Same pattern as getSwitchData, for the general config section.
        restoreAppConfig();
        if (appConfigResponse != null) {
            return appConfigResponse.getConfig();
        }
        String infoJson = SharePreferHelper.getConfigApp();
        ConfigData swData = null;
        if (!TextUtils.isEmpty(infoJson)) {
            try {
                swData = JsonUtils.fromJson(infoJson, ConfigData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return swData;
    }

    public static void clearAppConfig() {
        // Drops only the in-memory response; LocalHelper, the prefs and formFieldList are left
        // alone. The next loadAppConfig therefore fetches from the network, and the next getter
        // restores from LocalHelper.
        if (appConfigResponse != null) {
            appConfigResponse = null;
        }
    }

    private static boolean isAppConfigComplete() {
        // The response counts as complete only with a non-empty form field list and non-null
        // config and switch sections. The product and second-step lists are not checked.
        if (appConfigResponse == null) {
            return false;
        }
        List<VisitorInfoListData> formField = appConfigResponse.getFormFieldList();
        ConfigData appConfigInfo = appConfigResponse.getConfig();
        SwitchData appSwitchInfo = appConfigResponse.getConfigSwitch();
        return !(CollectionUtils.isEmpty(formField) || appConfigInfo == null || appSwitchInfo == null);
    }

    /**
     * 是否需要手动输入当前参展商来源（您当前位于哪个展区内）
     */
    public static void checkSourceObtainManual(final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                SourceObtainManualRequest request;
                request = new SourceObtainManualRequest();
                // The current user's exhibitor id is sent as actorId.
                request.actorId = UserOptHelper.getInstance().getUserInfo().getExhibitorId();
                new BaseNewRequest<>(request).post(new EFDataCallback<SourceObtainManualResponse>(SourceObtainManualResponse.class) {
                    @Override
                    public void onDataSuccess(SourceObtainManualResponse data) {
                        handleResponse(data);
                    }

                    public void handleResponse(SourceObtainManualResponse response) {
                        if (response == null) {
                            return;
                        }
                        // When manual entry is needed, a toast is shown and ExitHandler leaves
                        // through the given activity. Otherwise the response is kept in
                        // AppConstants.manualSourceResponse. Network failures are ignored, so
                        // neither branch runs.
                        if (response.isWhereEnter()) { // 判断是不是需要当前参展商输入（您当前位于哪个展区内）
                            ToastUtils.showShortToast(activity, activity.getString(R.string.visitoriswhereenter));
                            new ExitHandler().onExit(activity);
                        } else {
                            AppConstants.manualSourceResponse = response;
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onDevFailed(String msg) {

                    }
                });
            }
        }.start();
    }

    public static void loadExhibitionInfo(final Context context) {
        new Thread() {
            @Override
            public void run() {
                GetExhibitionRequest request;
                request = new GetExhibitionRequest();
                new BaseNewRequest<>(request).post(new EFDataCallback<GetExhibitionBean>(GetExhibitionBean.class) {
                    @Override
                    public void onDataSuccess(GetExhibitionBean data) {
                        handleResponse(data);
                    }

                    public void handleResponse(GetExhibitionBean bean) {
                        if (bean == null) {
                            return;
                        }

                        // The exhibition name is saved into the stored user info before the
                        // "com.app.language.change" broadcast is sent, so receivers of that action
                        // read the updated info.
                        UserInfoNew infoNew = UserOptHelper.getInstance().getUserInfo();
                        infoNew.setExhibitionName(bean.getName());
                        UserOptHelper.getInstance().updateUserInfo(infoNew);

                        BroadcastSender.getInstance().sendBroadcast(context, "com.app.language.change");

                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onDevFailed(String msg) {

                    }
                });
            }
        }.start();
    }

    public static void loginLiveUser(final Context context) {
        new Thread() {
            @Override
            public void run() {
                getUserSigRequest request;
                request = new getUserSigRequest();
                // The payload is the user signature string, which is used below for both the live
                // room login and the IM login.
                new BaseNewRequest<>(request, true).post(new EFCallback<BaseResponse<String>>(String.class) {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        handleUserSig(data);
                    }

                    public void handleUserSig(final BaseResponse<String> response) {
                        Log.i("getUserSig", "onSuccess");
                        // The result of the live room login is only logged.
                        TCUserMgr.getInstance().loginMLVB(response.getData(), new IMLVBLiveRoomListener.LoginCallback() {
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                Log.i("getUserSig", "loginMLVB-onError--" + errorMsg);
                            }

                            @Override
                            public void onSuccess() {
                                Log.i("getUserSig", "loginMLVB-onSuccess");
                            }
                        });

                        // The IM login uses the current account id with the same signature. Its
                        // errors appear as a toast with the code and message.
                        ImLogoutHelper.login(UserOptHelper.getInstance().getUserInfo().getUserAccountId(), response.getData(), new V2TIMCallback() {
                            @Override
                            public void onError(int i, String s) {
                                ToastUtil.toastShortMessage("errCode = " + i + ", errInfo = " + s);
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }

                    // If the signature request fails, nothing happens and neither login is tried.
                    @Override
                    public void onFailed(String msg) {

                    }

                });
            }
        }.start();
    }

    // 查询直播间是否已开播
    public static void checkCanLiveState(final Context context, final int liveId, final Boolean canShowImg) {
        new Thread() {
            @Override
            public void run() {
                GetCanLiveStateRequest request;
                request = new GetCanLiveStateRequest();
                // Only the live id is sent. The reply decides between opening the detail flow and
                // showing the transition screen.
                request.liveId = liveId;
                new BaseNewRequest<>(request).post(new EFDataCallback<GetCanLiveStateResponse>(GetCanLiveStateResponse.class) {
                    @Override
                    public void onDataSuccess(GetCanLiveStateResponse data) {
                        handleResponse(data);
                    }

                    public void handleResponse(GetCanLiveStateResponse bean) {
                        if (bean == null) {
                            return;
                        }
                        if (bean.isCanLiveState()) {
                            // Passing true sends openLiveDetail down the anchor path for live
                            // states 1, 2 and 3, so the access dialogs are skipped.
                            openLiveDetail(context, liveId, Boolean.valueOf(true));
                        } else {
                            // The intent adds no NEW_TASK flag, unlike openLiveDetail, which adds
                            // one for a non-Activity context.
                            Intent intent = new Intent(context, TCLiveTransitionActivity.class);
                            intent.putExtra("liveId", liveId);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onDevFailed(String msg) {

                    }
                });
            }
        }.start();
    }

    public static void openLiveDetail(final Context context, final int liveId, final Boolean isAnchor) {
        new Thread() {
            @Override
            public void run() {
                GetLiveDetailRequest request;
                request = new GetLiveDetailRequest();
                request.liveId = liveId;
                new BaseNewRequest<>(request).post(new EFDataCallback<LiveDetailResponse>(LiveDetailResponse.class) {
                    @Override
                    public void onDataSuccess(LiveDetailResponse data) {
                        handleResponse(data);
                    }

                    public void handleResponse(final LiveDetailResponse response) {

                        if (response == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        // Starting an activity from a non-Activity context needs NEW_TASK. The
                        // flag is set once on the shared intent, and each branch later fills in
                        // only the target class and extras.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // This runs after the live detail has arrived. When it returns true, no
                        // screen opens.
                        if (LoginGuard.checkLoginAndRegistration(context)) {
                            return;
                        }
                        // State 0 does nothing, 1 opens the transition screen, 2 the audience
                        // player and 3 playback; any other state is ignored. For an anchor, states
                        // 1 to 3 all open the camera screen without an access check.
                        switch (response.getLiveState()) {
                            case 0:
                                break;
                            case 1:
                                if (isAnchor) {
                                    startAnchorActivity(context, intent, response);
                                } else {
                                    // The access check may show a dialog first. Success starts the
                                    // transition screen, which receives only the live id.
                                    checkLiveAccess(context, response, new ValidationResult() {
                                        @Override
                                        public Boolean Success() {
                                            intent.setClass(context, TCLiveTransitionActivity.class);
                                            intent.putExtra("liveId", liveId);
                                            context.startActivity(intent);
                                            return null;
                                        }

                                        @Override
                                        public Boolean Error(String msg) {
                                            return null;
                                        }
                                    });

                                }
                                break;
                            case 2://正在直播
                                if (isAnchor) {
                                    startAnchorActivity(context, intent, response);
                                } else {
                                    checkLiveAccess(context, response, new ValidationResult() {
                                        @Override
                                        public Boolean Success() {
                                            // The pull URL and anchor id are also kept statically
                                            // in AppConstants.LiveInfo before the player starts.
                                            // "play_type" and "timestamp" get the literal text
                                            // "null", and "file_id" gets an empty string.
                                            AppConstants.LiveInfo.pullUrl = response.getPullUrl();
                                            AppConstants.LiveInfo.anchorId = response.getAnchorId();
                                            intent.setClass(context, TCAudienceActivity.class);
                                            intent.putExtra("LIVE_ID", "" + response.getId());
                                            intent.putExtra("play_url", response.getPullUrl());
                                            intent.putExtra("pusher_id", response.getAnchorId());
                                            intent.putExtra("pusher_name", response.getAnchorName());
                                            intent.putExtra("pusher_avatar", response.getAnchorImgUrl());
                                            intent.putExtra("heart_count", response.getLiveLikeCount() + "");
                                            intent.putExtra("member_count", response.getLiveWatchCount() + "");
                                            // Concatenating with "" means a null stream name
                                            // reaches the player as the text "null".
                                            intent.putExtra("group_id", response.getStreamName() + "");

                                            intent.putExtra("play_actorid", response.getLiveSponsorId());

                                            intent.putExtra("play_type", "null");
                                            intent.putExtra("file_id", "");
                                            intent.putExtra("cover_pic", response.getLiveImgUrl());
                                            intent.putExtra("timestamp", "null");
                                            intent.putExtra("room_title", response.getLiveName());
                                            intent.putExtra("LiveDetail", response.getLiveParty());
                                            intent.getExtras();
                                            context.startActivity(intent);
                                            return null;
                                        }

                                        @Override
                                        public Boolean Error(String msg) {
                                            return null;
                                        }
                                    });

                                }
                                break;
                            case 3://回放
                                if (isAnchor) {
                                    startAnchorActivity(context, intent, response);
                                } else {
                                    AppConfigManager.checkLiveAccess(context, response, new ValidationResult() {
                                        @Override
                                        public Boolean Success() {
                                            // Playback gets the playback URL where the live player
                                            // gets the pull URL. The other extras match case 2,
                                            // except that nothing is written to
                                            // AppConstants.LiveInfo.
                                            intent.setClass(context, TCPlaybackActivity.class);
                                            intent.putExtra("LIVE_ID", String.valueOf(response.getId()));
                                            intent.putExtra("play_url", response.getPlayBackUrl());
                                            intent.putExtra("pusher_id", response.getAnchorId());
                                            intent.putExtra("pusher_name", response.getAnchorName());
                                            intent.putExtra("pusher_avatar", response.getAnchorImgUrl());
                                            intent.putExtra("heart_count", response.getLiveLikeCount() + "");
                                            intent.putExtra("member_count", response.getLiveWatchCount() + "");
                                            intent.putExtra("group_id", response.getStreamName());

                                            intent.putExtra("play_actorid", response.getLiveSponsorId());

                                            intent.putExtra("play_type", "null");
                                            intent.putExtra("file_id", "");
                                            intent.putExtra("cover_pic", response.getLiveImgUrl());
                                            intent.putExtra("timestamp", "null");
                                            intent.putExtra("room_title", response.getLiveName());
                                            intent.putExtra("LiveDetail", response.getLiveParty());
                                            intent.getExtras();
                                            context.startActivity(intent);
                                            return null;
                                        }

                                        @Override
                                        public Boolean Error(String msg) {
                                            return null;
                                        }
                                    });

                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onDevFailed(String msg) {

                    }
                });
            }
        }.start();

    }

    // 判断是否需要邀请码或访问密码
    public static void checkLiveAccess(Context context, LiveDetailResponse response, ValidationResult validationResult) {

        // Scope 4 asks every user for a password, whatever the role. Otherwise, an audience user
        // for whom getJudgeContact is false must enter an invite code. All other users pass at
        // once, with Success called on the caller's thread. The ValidationResult return values are
        // never read.
        if (response.getScope() == 4) {
            // The first handler cancels entry and the second checks the typed password on the
            // server.
            DialogHelper.showLivePasswordDialog(context,
                    (dialog, v) -> cancelLiveEntry(validationResult, dialog, v),
                    (dialog, v) -> verifyLivePassword(context, response, validationResult, dialog, v));
        } else if (UserHelper.getInstance().isAudience() && (!response.getJudgeContact())) {
            // The first handler opens the sponsor's page and the second checks the typed invite
            // code.
            DialogHelper.showLiveInviteDialog(context,
                    (dialog, v) -> openSponsorDetail(response, context, validationResult, dialog, v),
                    (dialog, v) -> verifyInviteCode(context, response, validationResult, dialog, v));
        } else {
            validationResult.Success();
        }
    }

    private static void cancelLiveEntry(ValidationResult validationResult, Dialog dialog, View v) {
        // Reporting Error after the dismiss means no live screen opens.
        dialog.dismiss();
        validationResult.Error("error");
    }

    private static void verifyLivePassword(Context context, LiveDetailResponse response, ValidationResult validationResult, Dialog dialog, View v) {
        // The password is read from the same input id that the invite-code dialog uses. Empty or
        // blank input shows a toast and returns, leaving the dialog open without calling
        // validationResult.
        EditText et_live_invite = dialog.findViewById(R.id.et_live_invite);
        if (TextUtils.isEmpty(et_live_invite.getText().toString().trim())) {
            ToastUtils.showShortToast(context, context.getString(R.string.please_enter_the_viewing_password));
            return;
        }
        validateLivePassword(context, String.valueOf(response.getId()), et_live_invite.getText().toString().trim(), new InputCallback() {
            @Override
            public void onResult(Boolean data) {
                // The dialog closes only on a correct password. A wrong one shows a toast and
                // reports Error(""), but the dialog stays open so the user can try again. Request
                // failures show the server message instead.
                if (data) {
                    dialog.dismiss();
                    validationResult.Success();
                } else {
                    ToastUtils.showShortToast(context, context.getString(R.string.wrong_viewing_password));
                    validationResult.Error("");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShortToast(context, msg);
                validationResult.Error(msg);
            }
        });
    }

    private static void openSponsorDetail(LiveDetailResponse response, Context context, ValidationResult validationResult, Dialog dialog, View v) {
        // The page is built from the live data, with the anchor image as the logo and the sponsor
        // name and id. Error is reported afterwards so the caller does not open the live screen.
        dialog.dismiss();
        String liveSponsorName = response.getLiveSponsorName();
        String liveSponsorId = String.valueOf(response.getLiveSponsorId());
        ExhibitorListData data = new ExhibitorListData();
        data.setLogoImage(response.getAnchorImgUrl());
        data.setName(liveSponsorName);
        data.setId(liveSponsorId);
        FuncNavigator.inviteExhibitor(context, data);
        validationResult.Error("error");
    }

    private static void verifyInviteCode(Context context, LiveDetailResponse response, ValidationResult validationResult, Dialog dialog, View v) {
        EditText et_live_invite = dialog.findViewById(R.id.et_live_invite);
        if (TextUtils.isEmpty(et_live_invite.getText().toString().trim())) {
            ToastUtils.showShortToast(context, context.getString(R.string.exhibitor_invitation_code));
            return;
        }
        // Type "1" is always sent, and the live's sponsor id serves as the exhibitor id. The
        // server's Boolean says whether the code was accepted; only true closes the dialog and
        // calls Success.
        addContactByInviteCode(context, et_live_invite.getText().toString().trim(), String.valueOf(response.getLiveSponsorId()), "1", new InputCallback() {
            @Override
            public void onResult(Boolean data) {
                if (data) {
                    dialog.dismiss();
                    validationResult.Success();
                } else {
                    ToastUtils.showShortToast(context, context.getString(R.string.wrong_invitation_code));
                    validationResult.Error("");
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShortToast(context, msg);
                validationResult.Error(msg);
            }
        });
    }

    private static void startAnchorActivity(Context context, Intent intent, LiveDetailResponse response) {
        // The push URL is stored statically in AppConstants.LiveInfo before the camera screen
        // starts. The intent keeps any NEW_TASK flag that openLiveDetail set.
        intent.setClass(context, TCCameraAnchorActivity.class);
        if (intent == null) return;
        AppConstants.LiveInfo.pushUrl = response.getPushUrl();
        intent.putExtra("room_title", response.getLiveName());
        intent.putExtra("user_id", response.getAnchorId());
        intent.putExtra("user_nick", response.getAnchorName());
        intent.putExtra("user_headpic", response.getAnchorImgUrl());
        intent.putExtra("cover_pic", response.getLiveImgUrl());
        intent.putExtra("user_group_id", response.getStreamName());
        intent.putExtra("user_location", "");
        intent.putExtra("ShareImgUrl", response.getShareImgUrl());// 分享的缩略图url
        intent.putExtra("LiveDesc", response.getLiveDesc());

        // The id is sent as a string under the same "LIVE_ID" key the audience and playback
        // screens use.
        intent.putExtra("LIVE_ID", String.valueOf(response.getId()));
        intent.putExtra("LiveDetail", response.getLiveParty());
        context.startActivity(intent);

    }

    /**
     * 发送注册邮箱验证码
     */
    public static void sendRegisterEmailCode(final Context context, final String email, final MessageCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // Success is reported only when the response says the code was sent. A false send
                // state gives the localized send error, and both failure callbacks pass the server
                // message on.
                GetEmailCodeByRegisterRequset requset = new GetEmailCodeByRegisterRequset();
                requset.email = email;
                new BaseNewRequest<>(requset).post(new EFDataCallback<ModifyPwdResponse>(ModifyPwdResponse.class) {
                    @Override
                    public void onDataSuccess(ModifyPwdResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailed(String msg) {
                        callback.onError(msg);
                    }

                    public void handleResponse(ModifyPwdResponse response) {
                        if (response.isSendState()) {
                            callback.onSuccess();
                        } else {
                            callback.onError(context.getString(R.string.send_email_code_error));
                        }
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        callback.onError(msg);
                    }
                });
            }
        }.start();
    }

    public static void addContactByInviteCode(final Context context, final String inviteCode, final String exhibitorId, final String type, final InputCallback callback) {
        new Thread() {
            @Override
            public void run() {
                AddContactPersonByInviteCodeRequset requset;
                requset = new AddContactPersonByInviteCodeRequset();
                // The server's Boolean goes to onResult unchanged, and both failure paths go to
                // onError, so each request ends in exactly one of them.
                requset.inviteCode = inviteCode;
                requset.exhibitorId = exhibitorId;
                requset.type = type;

                new BaseNewRequest<>(requset).post(new EFDataCallback<Boolean>(Boolean.class) {
                    @Override
                    public void onDataSuccess(Boolean data) {
                        handleResponse(data);
                    }

                    public void handleResponse(Boolean isCorrectInviteCode) {
                        callback.onResult(isCorrectInviteCode);
                    }

                    @Override
                    public void onFailed(String msg) {
                        callback.onError(msg);
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        // The base failure handling runs first, then the caller hears of the
                        // error.
                        super.onDevFailed(msg);
                        callback.onError(msg);
                    }
                });
            }
        }.start();
    }

    /**
     * 验证直播密码
     */
    public static void validateLivePassword(final Context context, final String liveId, final String liveCode, final InputCallback callback) {
        new Thread() {
            @Override
            public void run() {
                ValidLivePasswordRequset requset = new ValidLivePasswordRequset();
                // Both values are sent as given; the dialog callers have already trimmed the
                // password and rejected it when empty.
                requset.liveId = liveId;
                requset.password = liveCode;

                new BaseNewRequest<>(requset).post(new EFDataCallback<Boolean>(Boolean.class) {
                    @Override
                    public void onDataSuccess(Boolean data) {
                        handleResponse(data);
                    }

                    public void handleResponse(Boolean pwdIsCorrect) {
                        callback.onResult(pwdIsCorrect);
                    }

                    @Override
                    public void onFailed(String msg) {
                        callback.onError(msg);
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        callback.onError(msg);
                    }
                });
            }
        }.start();
    }

    public static AppConfigResponse getAppConfigResponse() {
        // Returns the in-memory response without restoring it. It is null until a load, refresh or
        // getter has filled it, and again after clearAppConfig.
        return appConfigResponse;
    }

}
