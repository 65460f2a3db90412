/*
 * Retrofit Callback base that carries an optional cache key and reads or writes the cached value
 * through CacheManager2's default disk cache. Subclasses still implement onResponse and onFailure.
 * readCache returns the last saved value and saveCache stores a new one. An empty or missing key
 * turns both into no-ops.
 */
package com.brivomex.imaster.baselib.callback;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.cache.CacheManager2;

import retrofit2.Callback;

/**
 * 带缓存的网络回调：发起请求前先用 cacheKey 读出上次保存的数据回调给界面，
 * 网络数据回来后由子类调用 saveCache 保存
 */
public abstract class CachedCallback<T> implements Callback<T> {

    private final String cacheKey;

    public CachedCallback() {
        this(null);
    }

    public CachedCallback(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * 读取缓存，没有 cacheKey、没有缓存或解析失败时为 null
     */
    public Object readCache(Class<?> clazz) {
        if (TextUtils.isEmpty(cacheKey) || clazz == null) {
            return null;
        }
        // The stored JSON is parsed as clazz, so this must be the type of the object that was
        // passed to saveCache.
        return CacheManager2.getInstance().get(cacheKey, clazz);
    }

    /**
     * 保存网络数据，供下次请求前读取
     */
    protected void saveCache(Object data) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        // Null data deletes the cached entry through CacheManager2.putTo.
        CacheManager2.getInstance().put(cacheKey, data);
    }

    /**
     * 读到缓存数据
     */
    public void onCacheSuccess(Object data, boolean isCache) {
    }

    /**
     * 没有缓存数据
     */
    public void onCacheFailed(String message, boolean isCache) {
    }
}
