/*
 * Key names for the entries that SharePreferHelper reads and writes, plus one builder for per-user
 * keys. All keys are plain strings passed to the same SpUtils calls, so two constants with the
 * same text would share one entry, and changing a constant's text leaves values stored under the
 * old text unreachable. Keys that callers pass directly to putBooleanData or saveHintPopIsShow,
 * and those UserHelper builds from account ids, go through the same calls and must not match any
 * text here.
 */
package com.brivomex.imaster.exhibit.data;

public class SharedPreferData {
    public static final String AGREE_MENT_CHECKED = "AgreeMentChecked";
    public static final String GUIDE = "guide";
    public static final String TIPS = "tips";
    public static final String TOKEN = "token";
    public static final String AD_SPLASH = "adSplash";
    public static final String SCAN_ALWAYS = "scanAlways";
    public static final String SCAN_READ_MASK = "scanReadShare";

    /**
     * 用户信息配置
     */
    public static final String CONFIG_USER_INFO = "configUserInfo";
    public static final String CONFIG_SECOND_USER_INFO = "configSecondUserInfo";
    public static final String CONFIG_SWITCH = "configSwitch";

    public static final String CONFIG_APP = "configApp";
    /**
     * The text "limit" holds the JSON that getLimit parses into ActorLimitFuncResponse.
     */
    public static final String CONFIG_LIMIT = "limit";

    public static final String RESOURCE_ZIP = "resourceZip";
    public static final String APP_RESOURCE_ICON_NAME = "resourceName";

    public static final String CONFIG_EDIT_PRODUCT = "configEditProduct";
    /**
     * Stored as a string; SharePreferHelper reads it with a "0" default.
     */
    public static final String CONFIG_UPDATE_TIME = "configUpdateTime";

    /* 浏览历史 shared preferences */
    public static final String HISTORY_EXHIBITOR = "history_exhibitor";
    public static final String HISTORY_EXHIBIT = "history_exhibit";
    public static final String HISTORY_VISTOR = "history_vistor";

    /**
     * Holds a boolean only; SharePreferHelper.getLoginState also requires a user row in the
     * database before reporting true.
     */
    public static final String loginState = "loginState";
    /**
     * Holds an int; the getter's default is 1.
     */
    public static final String selectPage = "SelectPage";
    // 密码
    public static final String SP_KEY_USER_PASSWORD = "userPassword";
    // 临时客服
    public static final String SP_KEY_TEM_CUSTOMER_SERVICE = "tmpCustomerService";

    public static final String APP_CACHE_VERSION = "appCacheVersion";
    public static final String ISLOGIN = "isLogin";
    public static final String PSNNAME = "psnName";
    public static final String PSNEMAIL = "psnEmail";
    public static final String PSNMOBILE = "psnMobile";
    public static final String REGISTRATION_RESULT = "RegistrationResult";
    public static final String REGISTRATION_TO_QR_RESULT = "RegistrationToQRResult";

    public static final String LOGIN_LANGUAGE_TYPE = "loginLanguage";
    public static final String LOGIN_SERVICE_MOBILE = "ServiceMobile";
    public static final String RECOMMEND_REFRESH_TIME = "RECOMMEND_REFRESH_TIME";
    public static final String UPPC_PERMISSION = "uppcPermission";
    public static final String UN_READ_NOTICE_NUM = "UN_READ_NOTICE_NUM";
    public static final String POPUP_ID = "POPUP_ID";
    public static final String THEME_CONFIG = "THEME_CONFIG";

    /**
     * Builds a per-user key by string concatenation, for example user id "42" gives "indexGuide42"
     * and a null id gives "indexGuidenull".
     */
    public static String createIndexUserGuideKey(String userId) {
        return "indexGuide" + userId;
    }
}
