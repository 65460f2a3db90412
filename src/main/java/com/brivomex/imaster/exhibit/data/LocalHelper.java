/*
 * Stores and reads the app's locally cached data; most methods are put/get pairs that serialize a
 * response object under a fixed string key through CacheManager2, with put skipping null input.
 * The old app config alone goes through a DiskCacheManager named cacheConfig in the config
 * directory. The user info comes from the GreenDao database and is memoised in a static field, and
 * the splash ad image is kept through ImageFileUtils. clearCache removes every key listed by
 * LocalData, and both loginOut and CacheManager.validCache rely on it.
 */
package com.brivomex.imaster.exhibit.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.cache.CacheManager2;
import com.brivomex.imaster.baselib.cache.DiskCacheManager;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.config.model.ConfigModel;
import com.brivomex.imaster.exhibit.config.model.LanucherAdModel;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.AppConfigResponse;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.HomePageData;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.model.response.NoticeListResponse;
import com.brivomex.imaster.exhibit.model.response.SearchKeywordData;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.model.response.VisitorListResponse;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.FileHelper;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * des:本地数据保存工具类
 *
 */

public class LocalHelper {

    /**
     * Memoised result of getUserInfo; it stays set until clearUserInfo, so a database change is
     * not seen while it is non-null.
     */
    private static UserInfoNew sUserInfo;

    /**
     * 保存应用配置信息
     */
    public static void putAppConfig(ConfigModel data) {
        if (data == null) {
            return;
        }
        DiskCacheManager diskCacheManager = null;
        try {
            // The DiskCacheManager is obtained the same way here and in getAppConfig, with the
            // cacheConfig name and the config directory, so saving and reading target the same
            // store.
            diskCacheManager = DiskCacheManager.getInstance().put("cacheConfig", FileHelper.getOrCreateConfigDir());
            CacheManager2.getInstance().putTo(diskCacheManager, FileHelper.APP_CONFIG_FILE_NAME, data);
            LogUtils.debug("APP_CONFIG_NAME " +
                    " dir: " + FileHelper.getOrCreateConfigDir());
        } catch (IOException e) {
            // An IOException is only printed, so a failed save gives the caller no sign.
            e.printStackTrace();
        }
    }

    /**
     * 获取应用配置信息
     */
    public static ConfigModel getAppConfig() {
        DiskCacheManager diskCacheManager = null;
        try {
            diskCacheManager = DiskCacheManager.getInstance().put("cacheConfig", FileHelper.getOrCreateConfigDir());
            return CacheManager2.getInstance().getFrom(diskCacheManager, FileHelper.APP_CONFIG_FILE_NAME, ConfigModel.class);
        } catch (IOException e) {
            // An IOException falls through to the null return below.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存应用配置信息
     */
    public static void putAppConfigNew(AppConfigResponse data) {
        if (data == null) {
            return;
        }
        // Unlike putAppConfig, no DiskCacheManager is passed here, although the log line still
        // prints the config directory.
        CacheManager2.getInstance().put(FileHelper.APP_CONFIG_NEW_FILE_NAME, data);
        LogUtils.debug("APP_CONFIG_NAME_NEW " + " dir: " + FileHelper.getOrCreateConfigDir());
    }

    /**
     * 获取应用配置信息
     */
    public static AppConfigResponse getAppConfigNew() {
        return CacheManager2.getInstance().get(FileHelper.APP_CONFIG_NEW_FILE_NAME, AppConfigResponse.class);
    }

    /**
     * 删除应用配置信息
     */
    public static void removeAppConfigNewCache() {
        CacheManager2.getInstance().remove(FileHelper.APP_CONFIG_NEW_FILE_NAME);
    }

    /**
     * 获取APP数据UserInfo
     *
     * @return UserInfo
     */
    public static UserInfoNew getUserInfo() {
        // The static is read once into a local so that the null check and the return see the same
        // value.
        UserInfoNew userInfo = sUserInfo;
        if (userInfo != null) {
            return userInfo;
        }
        // unique() expects at most one user row; when none exists, null is cached, so the next
        // call queries the database again.
        userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        sUserInfo = userInfo;
        return userInfo;
    }

    /**
     * 获取开屏页广告的图片
     */
    public static Bitmap getSplashAdBitmap() {
        return ImageFileUtils.getCachedBitmap("splashAd");
    }

    /**
     * 保存开屏页广告图片
     */
    public static void putSplashAdBitmap(String url) {
        // Uses the same splashAd name that getSplashAdBitmap reads back and that removeAdCache
        // passes to CacheManager2.remove.
        ImageFileUtils.cacheImageFromUrl(url, "splashAd");
    }

    /**
     * 保存开屏页广告的实体模型
     */
    public static void putSplashAdData(LanucherAdModel data) {
        if (data == null) {
            return;
        }
        CacheManager2.getInstance().put("splashAdData", data);
    }

    /**
     * 获取开屏页广告服务器实体
     */
    public static LanucherAdModel getSplashAdData() {
        return CacheManager2.getInstance().get("splashAdData", LanucherAdModel.class);
    }

    /**
     * 清除开屏页广告数据和图片
     */
    public static void removeAdCache() {
        // Both keys are removed through CacheManager2, including splashAd, the name the image was
        // cached under through ImageFileUtils.
        CacheManager2.getInstance().remove("splashAdData");
        CacheManager2.getInstance().remove("splashAd");
    }

    /**
     * 保存展商圈数据
     */
    public static void putExhibitorCircle(ExhibitorCircleResponse data) {
        if (data == null) {
            return;
        }
        CacheManager2.getInstance().put("messageExhibitorCircle", data);
    }

    /**
     * 获取展商圈数据
     */
    public static ExhibitorCircleResponse getExhibitorCircle() {
        return CacheManager2.getInstance().get("messageExhibitorCircle", ExhibitorCircleResponse.class);
    }

    /**
     * 保存展会信息
     */
    public static void putExhibitList(ExhibitListResponse data) {
        if (data == null) {
            return;
        }
        CacheManager2.getInstance().put("exhibitList", data);
    }

    /**
     * 获取展会信息
     */
    public static ExhibitListResponse getExhibitList() {
        return CacheManager2.getInstance().get("exhibitList", ExhibitListResponse.class);
    }

    /**
     * 保存展商列表
     */
    public static void putExhibitorList(ExhibitorListResponse data) {
        if (data == null) {
            return;
        }
        CacheManager2.getInstance().put("exhibitorList", data);
    }

    /**
     * 获取展商列表
     */
    public static ExhibitorListResponse getExhibitorList() {
        return CacheManager2.getInstance().get("exhibitorList", ExhibitorListResponse.class);
    }

    /**
     * 保存观众列表
     */
    public static void putVisitorList(VisitorListResponse data) {
        if (data == null) {
            return;
        }
        CacheManager2.getInstance().put("visitorList", data);
    }

    /**
     * 获取观众列表
     */
    public static VisitorListResponse getVisitorList() {
        return CacheManager2.getInstance().get("visitorList", VisitorListResponse.class);
    }

    /**
     * 保存添加手册时桥接数据
     */
    public static void putManualAppendUrlData(SourceObtainManualResponse data) {
        if (data == null) {
            return;
        }
        CacheManager2.getInstance().put("manualAppendUrlData", data);
    }

    /**
     * 获取添加手册时桥接数据
     */
    public static SourceObtainManualResponse getManualAppendUrlData() {
        return CacheManager2.getInstance().get("manualAppendUrlData", SourceObtainManualResponse.class);
    }
    /**
     * 清除添加手册时桥接数据
     */
    public static void clearManualAppendUrlData() {
        CacheManager2.getInstance().remove("manualAppendUrlData");
    }

    /**
     * 保存所有公告数据
     */
    public static void putNoticeList(NoticeListResponse data) {
        // A null response or an empty page list stores nothing and calls clearNoticeList, which
        // removes the noticeTypeList key.
        if (data == null || CollectionUtils.isEmpty(data.getPageList())) {
            clearNoticeList();
            return;
        }
        CacheManager2.getInstance().put("noticeList", data);
    }

    /**
     * 获取所有公告数据
     */
    public static NoticeListResponse getNoticeList() {
        return CacheManager2.getInstance().get("noticeList", NoticeListResponse.class);
    }

    /**
     * 保存客服数据
     */
    public static void putCustomerService(CustomerServiceResponse data) {
        if (data == null) {
            return;
        }
        CacheManager2.getInstance().put("customerService", data);
    }

    /**
     * 获取客服数据
     */
    public static CustomerServiceResponse getCustomerServiceData() {
        return CacheManager2.getInstance().get("customerService", CustomerServiceResponse.class);
    }

    /**
     * 保存公告发送各个类型的最新消息数据
     */
    public static void putNoticeTypeList(List<NoticeListData> data) {
        // A null or empty list clears the stored type list instead of saving an empty one, so
        // getNoticeTypeList then finds nothing under the key.
        if (CollectionUtils.isEmpty(data)) {
            clearNoticeList();
            return;
        }
        CacheManager2.getInstance().put("noticeTypeList", data);
    }

    /**
     * 获取公告发送各个类型的最新消息数据
     */
    public static List<NoticeListData> getNoticeTypeList() {
        // Java has no class token for List<NoticeListData>, so the stored JSON string is read raw
        // and parsed element by element with JsonUtils.parseList.
        String string = CacheManager2.getInstance().getString("noticeTypeList");
        return JsonUtils.parseList(string, NoticeListData.class);
    }

    /**
     * 清除公告缓存
     */
    public static void clearNoticeList() {
        CacheManager2.getInstance().remove("noticeTypeList");
    }

    /**
     * 保存首页信息
     */
    public static void putHomePageData(HomePageData data) {
        if (data == null) {
            return;
        }
        CacheManager2.getInstance().put("homePage", data);
    }

    /**
     * 获取首页信息
     */
    public static HomePageData getHomePageData() {
        return CacheManager2.getInstance().get("homePage", HomePageData.class);
    }

    /**
     * 保存搜索关键字
     */
    public static void putKeyword(List<SearchKeywordData.PageListBean> data) {
        // Only null is skipped; an empty list is stored as it is, unlike in putNoticeTypeList.
        if (data == null) {
            return;
        }
        CacheManager2.getInstance().put("hotKeyword", data);
    }

    /**
     * 获取搜索关键字
     */
    public static List<SearchKeywordData.PageListBean> getKeyword() {
        String string = CacheManager2.getInstance().getString("hotKeyword");
        return JsonUtils.parseList(string, SearchKeywordData.PageListBean.class);
    }

    public static String getPostVideoPath() {
        // Uses a post subfolder of FileHelper's pictures directory, creating it and any missing
        // parents when absent, and returns its absolute path.
        String picDir = FileHelper.getPicturesDir();
        File fileDir = new File(picDir, "post");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir.getAbsolutePath();
    }

    public static String getPostVideoPath2(Context context) {
        String picDir = "";
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // internal files directory is the fallback.
        File extFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (extFilesDir != null) {
            picDir = extFilesDir.getPath();
        }else {
            // 系统内部目录
            File filesDir = context.getFilesDir();
            if (null != filesDir) {
                picDir = filesDir.getAbsolutePath();
            }
        }
        File fileDir = new File(picDir, "post");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return fileDir.getAbsolutePath();
    }

    /**
     * 清除登录后存储的信息
     * 例如注销
     */
    public static void loginOut() {
        // Logout removes the same keys as clearCache; it does not reset sUserInfo, which
        // clearUserInfo does.
        clearCache();
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        // The key list comes from LocalData, and a key not listed there survives, so a new cache
        // key that must be cleared on logout has to be added to it.
        List<String> keys = LocalData.getLocalCacheKey();
        for (String key : keys) {
            CacheManager2.getInstance().remove(key);
        }
    }

    /**
     * 退出账号
     */
    public static void clearUserInfo() {
        // Drops only the memoised user, so the next getUserInfo re-reads the database; database
        // rows are untouched.
        sUserInfo = null;
    }

    /**
     * 清除旧数据缓存
     */
    public static void clearOldCache(Context context) {
        //1.0.0版本公告需重新获取
        String versionName = ClickUtils.getVersionName(context);
        // This is an exact string match: only a version name of 1.0.0 clears the notice type
        // cache, and it does so on every call while that version runs.
        if (TextUtils.equals(versionName, "1.0.0")) {
            clearNoticeList();
        }
    }
}
