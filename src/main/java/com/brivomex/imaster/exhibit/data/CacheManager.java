/*
 * Clears both the shared-preference cache and the local cache, then records the cache version.
 * This happens when no version was stored yet or the stored one is lower than the app's version
 * code; otherwise nothing changes.
 */
package com.brivomex.imaster.exhibit.data;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.ClickUtils;

/**
 * 本地缓存管理
 *
 */

public class CacheManager {


    public static void validCache(Context context) {
        // A null context returns before anything is read or cleared.
        if (context == null) {
            return;
        }
        int tempVersionCode = SharePreferHelper.getAppCacheVersion();
        //未记录缓存版本
        if (tempVersionCode <= 0) {
            SharePreferHelper.clearCache();
            LocalHelper.clearCache();
            SharePreferHelper.putAppCacheVersion();
            return;
        }
        int currentVersionCode = ClickUtils.getVersionCode(context);
        //有旧版本
        if (tempVersionCode < currentVersionCode) {
            SharePreferHelper.clearCache();
            LocalHelper.clearCache();
            SharePreferHelper.putAppCacheVersion();
            return;
        }

    }

}
