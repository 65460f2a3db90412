/*
 * Static accessors that read, write and remove single values in the app's key–value preference
 * store through SpUtils, always with the application context and with keys taken from
 * SharedPreferData. Most getters cast SpUtils.getValue's result to the type of the supplied
 * default, so each key must always be written with that same type. A few methods do more: getToken
 * prefers an in-memory token in AppConstants, getLoginState checks the stored flag against the
 * user row in the GreenDao database, and getLimit parses stored JSON. loginOut and clearCache
 * group several removals into one sign-out step.
 */
package com.brivomex.imaster.exhibit.data;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.ActorLimitFuncResponse;
import com.brivomex.imaster.exhibit.utils.AppConstants;

/**
 * 轻量级别本地参数存放 , 用于初始化参数
 */

public class SharePreferHelper {

    public static void putAppConfigUpdateTime(String time) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.CONFIG_UPDATE_TIME, time);
    }

    /**
     * The stored update time is kept as a string, and "0" is returned when it has never been
     * stored or after clearAppConfigUpdateTime removes it.
     */
    public static String getAppConfigUpdateTime() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.CONFIG_UPDATE_TIME, "0");
    }

    public static void clearAppConfigUpdateTime() {
        SpUtils.removeValue(BaseApp.getContext(), SharedPreferData.CONFIG_UPDATE_TIME);
    }

    /**
     * 首页引导页是否展示
     */
    public static void setGuideHasShown() {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.GUIDE, true);
    }

    public static boolean getGuideHasShown() {
        // The result is read as a Boolean object, so absence falls back to the false default
        // rather than being unboxed directly.
        Boolean obj = (Boolean) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.GUIDE, false);
        // The null check stops a null result from being unboxed into a NullPointerException, so
        // the method always answers false rather than failing.
        return obj != null ? obj : false;
    }

    public static void clearGuideShown() {
        SpUtils.removeValue(BaseApp.getContext(), SharedPreferData.GUIDE);
    }

    /**
     * 提示框是否展示
     */
    public static void setTipsShown() {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.TIPS, true);
    }

    public static boolean getTipsShown() {
        Boolean obj = (Boolean) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.TIPS, false);
        // Same rule as getGuideHasShown: a missing or null value reads as false.
        return obj != null && obj;
    }

    /**
     * token 存入共享参数
     * @param token token
     */
    public static void putToken(String token) {
        // Null or empty tokens are ignored, so a stored token is never overwritten with an empty
        // one.
        if (token == null || "".equals(token)) {
            return;
        }
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.TOKEN, token);
        // Resetting the in-memory token to "" makes getToken skip its cached branch and read the
        // value just written to preferences.
        AppConstants.userToken = "";
    }

    /**
     * 获取userToken
     */
    public static String getToken() {
        // A non-empty AppConstants.userToken always wins over the stored token; otherwise the
        // stored token is returned, or "" when none is stored.
        if (AppConstants.userToken != null && !"".equals(AppConstants.userToken)) {
            return AppConstants.userToken;
        }
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.TOKEN, "");
    }

    public static void clearToken() {
        // Only the stored token is removed; AppConstants.userToken is left as it is, so getToken
        // still returns it if it is non-empty.
        SpUtils.removeValue(BaseApp.getContext(), SharedPreferData.TOKEN);
    }

    /**
     * 保存是否总是扫描的设置
     */
    public static void putAlwaysScan(boolean isScan) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.SCAN_ALWAYS, isScan);
    }

    public static boolean getAlwaysScan() {
        // The cast unboxes to a primitive boolean, so this key must only ever be written as a
        // boolean.
        return (boolean) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.SCAN_ALWAYS, false);
    }

    /**
     * 初始化广告页面放入的路径
     */
    public static void putAdSplash(String splashPath) {
        // A null or empty path removes the key instead of storing "", so getAdSplash then returns
        // its "" default and no older path remains.
        if (TextUtils.isEmpty(splashPath)) {
            SpUtils.removeValue(BaseApp.getContext(), SharedPreferData.AD_SPLASH);
            return;
        }

        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.AD_SPLASH, splashPath);
    }

    public static String getAdSplash() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.AD_SPLASH, "");
    }

    /**
     * 用户信息配置
     */
    public static void putConfigUserInfo(String data) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.CONFIG_USER_INFO, data);
    }

    public static String getConfigUserInfo() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.CONFIG_USER_INFO, "");
    }

    public static void putConfigSecondUserInfo(String data) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.CONFIG_SECOND_USER_INFO, data);
    }

    public static String getConfigSecondUserInfo() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.CONFIG_SECOND_USER_INFO, "");
    }


    public static void putConfigSwitch(String data) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.CONFIG_SWITCH, data);
    }

    public static String getConfigSwitch() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.CONFIG_SWITCH, "");
    }

    /**
     * app设置
     */
    public static void putConfigApp(String data) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.CONFIG_APP, data);
    }
    /**
     * 存储权限控制信息。
     */
    public static void putLimit(String data) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.CONFIG_LIMIT, data);
    }

    /**
     * 获取权限控制信息。
     */
    public static ActorLimitFuncResponse getLimit() {
        // Returns null when no limit data has been stored or when the stored string is empty, so
        // callers must handle null before using the result.
        String data = (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.CONFIG_LIMIT, "");
        if(TextUtils.isEmpty(data)){
            return null;
        }
        // The stored string is parsed as JSON into ActorLimitFuncResponse with JsonUtils on every
        // call; the parsed object is not cached.
        ActorLimitFuncResponse limitFuncResponse = JsonUtils.fromJson(data, ActorLimitFuncResponse.class);
        return limitFuncResponse;
    }

    public static String getConfigApp() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.CONFIG_APP, "");
    }

    /**
     * 服务接口获取的  产品录入的表单数据
     */
    public static void putProductFormFieldList(String data) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.CONFIG_EDIT_PRODUCT, data);
    }

    public static String getProductFormFieldList() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.CONFIG_EDIT_PRODUCT, "");
    }

    /**
     * 保存资源文件的zip包路径
     */
    public static void putResourceZipPath(String path) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.RESOURCE_ZIP, path);
    }

    public static String getResourceZipPath() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.RESOURCE_ZIP, "");
    }

    public static String getSingleIconName() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.APP_RESOURCE_ICON_NAME, "");
    }

    public static void putSingleIconName(String path) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.APP_RESOURCE_ICON_NAME, path);
    }


    /**
     * 获取用户密码
     */
    public static String getUserPassword() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.SP_KEY_USER_PASSWORD, "");
    }

    /**
     * 保存用户密码
     */
    public static void putUserPassword(String password) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.SP_KEY_USER_PASSWORD, password);
    }



    /**
     * 获取临时客服信息
     */
    public static String getTemCustomerService() {
        return (String) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.SP_KEY_TEM_CUSTOMER_SERVICE, "");
    }

    /**
     * 保存临时客服信息
     */
    public static void putTemCustomerService(String password) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.SP_KEY_TEM_CUSTOMER_SERVICE, password);
    }

    /**
     * 标记已登录
     */
    public static void setLoginState() {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.loginState, true);
    }

    public static boolean getLoginState() {
        // The flag alone is not trusted: a true value only counts as logged in when the GreenDao
        // user table also holds a row.
        boolean bLoginstate = (boolean) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.loginState, false);
        if (bLoginstate) {
            // greenDAO's unique() returns null when the table is empty and throws when it has more
            // than one row; UserOptHelper.clearUserInfo deletes all rows, which keeps this at most
            // one. Example: flag true but the table emptied by clearUserInfo gives false.
            UserInfoNew user = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();

            if (null != user) {
                bLoginstate = true;
            } else {
                bLoginstate = false;
            }
        }
        return bLoginstate;
    }

    /**
     * 主页面选中的页面
     */
    public static void setSelectPage(int selectPage) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.selectPage, selectPage);
    }

    public static int getSelectPage() {
        // Defaults to page 1 when no page has been saved.
        return (int) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.selectPage, 1);
    }

    public static void clearLoginState() {
        SpUtils.removeValue(BaseApp.getContext(), SharedPreferData.loginState);
    }

    public static void putAppCacheVersion() {
        // Stores the version code reported by ClickUtils for the running app; getAppCacheVersion
        // returns 0 until this has been called once.
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.APP_CACHE_VERSION, ClickUtils.getVersionCode(BaseApp.getContext()));
    }

    public static int getAppCacheVersion() {
        return (int) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.APP_CACHE_VERSION, 0);
    }

    /**
     * 获取及保存boolean数据
     */
    public static void putBooleanData(String key, boolean isBool) {
        // Empty keys are skipped here, but getBooleanData does no such check.
        if (TextUtils.isEmpty(key))
            return;

        SpUtils.putValue(BaseApp.getContext(), key, isBool);
    }

    public static boolean getBooleanData(String key) {
        // UserHelper calls this and putBooleanData with keys built from a user's account id, such
        // as "1001" or "1001_status".
        return (boolean) SpUtils.getValue(BaseApp.getContext(), key, false);
    }

    /**
     * 是否禁止提示用户获取权限
     */
    public static void setUppcPermissionRefuse(boolean isRefuse) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.UPPC_PERMISSION, isRefuse);
    }

    public static boolean getUppcPermissionRefuse() {
        return  (boolean)SpUtils.getValue(BaseApp.getContext(),SharedPreferData.UPPC_PERMISSION,false);
    }

    public static void saveUserLoginLanguage(int data){
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.LOGIN_LANGUAGE_TYPE, data);
    }
    public static int getUserLoginLangugae(){
        return (int) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.LOGIN_LANGUAGE_TYPE, 0);
    }

    public static void saveServiceMobile(String data){
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.LOGIN_SERVICE_MOBILE, data);
    }
    public static String getServiceMobile(){
        return (String)SpUtils.getValue(BaseApp.getContext(), SharedPreferData.LOGIN_SERVICE_MOBILE, "");
    }

    public static void saveUserLoginEmail(String data){
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.PSNEMAIL, data);
    }
    public static String getUserLoginEmail(){
        return (String)SpUtils.getValue(BaseApp.getContext(), SharedPreferData.PSNEMAIL, "");
    }

    public static void saveRegistrationResult(Boolean data){
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.REGISTRATION_RESULT, data);
    }
    public static Boolean getRegistrationResult(){
        return (Boolean)SpUtils.getValue(BaseApp.getContext(), SharedPreferData.REGISTRATION_RESULT, false);
    }

    public static void saveRegistrationToQRResult(Boolean data){
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.REGISTRATION_TO_QR_RESULT, data);
    }
    public static Boolean getRegistrationToQRResult(){
        return (Boolean)SpUtils.getValue(BaseApp.getContext(), SharedPreferData.REGISTRATION_TO_QR_RESULT, false);
    }
    public static void setIndexUserInfoGuide(String userId, boolean hasShown) {
        // The key is "indexGuide" followed by the user id, so each user has a separate flag; a
        // null id gives the key "indexGuidenull".
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.createIndexUserGuideKey(userId), hasShown);
    }

    public static boolean getIndexUserInfoGuide(String userId) {
        return (boolean) SpUtils.getValue(BaseApp.getContext(),  SharedPreferData.createIndexUserGuideKey(userId), false);
    }

    public static void loginOut() {
        // Removes the token and login flag, then clears UserOptHelper's cached user and deletes
        // the user table, then resets the registration result to false; after this getLoginState
        // is false whichever check it uses. UserHelper keeps its own cached copy until its
        // release() is called.
        clearToken();
        clearLoginState();
        UserOptHelper.getInstance().clearUserInfo();
        SharePreferHelper.saveRegistrationResult(false);
    }

    public static void clearCache() {
        // Unlike loginOut, this also clears the guide flag but leaves the user table,
        // UserOptHelper's cache and the registration result untouched.
        SharePreferHelper.clearToken();
        SharePreferHelper.clearLoginState();
        SharePreferHelper.clearGuideShown();
    }

    /**
     * 保存首页各弹窗是否显示状态
     */
    public static void saveHintPopIsShow(String key, boolean hasShown){
        // Uses App.getInstance() as the context instead of BaseApp.getContext(); the key is
        // supplied by the caller and nothing is checked on it.
        SpUtils.putValue(App.getInstance(),  key, hasShown);
    }
    /**
     * 获取首页各弹窗是否显示状态
     */
    public static boolean getHintPopIsShow(String key){
        return (boolean)SpUtils.getValue(App.getInstance(), key, false);
    }
    public static void putRecommendRefreshTime(int time){
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.RECOMMEND_REFRESH_TIME, time);
    }

    public static String getRecommendRefreshTime(){
        // Stored as an int but returned as text through String.valueOf; with nothing stored the
        // default 30 comes back as "30".
        return String.valueOf(SpUtils.getValue(BaseApp.getContext(), SharedPreferData.RECOMMEND_REFRESH_TIME, 30));
    }

    public static void putUnReadNoticeCount(int count){
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.UN_READ_NOTICE_NUM, count);
    }

    public static int getUnReadNoticeCount(){
        return (int) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.UN_READ_NOTICE_NUM, 0);
    }
    /**
     * The popup id is written even when it is null or empty; there is no check as in putAdSplash.
     */
    public static void putPopUpInfo(String popupId){
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.POPUP_ID, popupId);
    }
    public static String getPopUpInfo(){
        return String.valueOf(SpUtils.getValue(BaseApp.getContext(), SharedPreferData.POPUP_ID, ""));
    }

    public static void putThemeConfigData(String themeConfig){
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.THEME_CONFIG, themeConfig);
    }
    public static String getThemeConfigData(){
        return String.valueOf(SpUtils.getValue(BaseApp.getContext(), SharedPreferData.THEME_CONFIG, ""));
    }
    public static void saveAgreeMentChecked(Boolean result) {
        SpUtils.putValue(BaseApp.getContext(), SharedPreferData.AGREE_MENT_CHECKED, result);
    }
    public static Boolean getAgreeMentChecked() {
        // Read as a Boolean object with a false default; the value is written by
        // saveAgreeMentChecked.
        return (Boolean) SpUtils.getValue(BaseApp.getContext(), SharedPreferData.AGREE_MENT_CHECKED, false);
    }
}
