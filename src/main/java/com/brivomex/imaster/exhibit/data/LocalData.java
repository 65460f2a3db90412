/*
 * Lists the cache keys used for user-related local data. The first key comes from FileHelper and
 * the rest are fixed strings.
 */
package com.brivomex.imaster.exhibit.data;

import com.brivomex.imaster.exhibit.utils.FileHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存的键（LocalHelper 写入），退出登录时清除
 */
public class LocalData {

    /**
     * 与登录用户相关的缓存；启动页广告不在其中
     */
    public static List<String> getLocalCacheKey() {
        // A new list is built on each call, so callers may change it without affecting later
        // calls.
        List<String> keys = new ArrayList<>();
        keys.add(FileHelper.APP_CONFIG_NEW_FILE_NAME);
        keys.add("messageExhibitorCircle");
        keys.add("exhibitList");
        keys.add("exhibitorList");
        keys.add("visitorList");
        keys.add("manualAppendUrlData");
        keys.add("noticeList");
        keys.add("noticeTypeList");
        keys.add("customerService");
        keys.add("homePage");
        keys.add("hotKeyword");
        return keys;
    }
}
