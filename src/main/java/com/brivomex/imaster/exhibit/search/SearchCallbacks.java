/*
 * Keeps one process-wide registration of a filter callback and a clear callback for the search
 * result page, held through weak references so that registering doesn't keep the registrant alive.
 */
package com.brivomex.imaster.exhibit.search;

import java.lang.ref.WeakReference;

/**
 * 搜索结果页的回调登记：筛选（SearchCallback）与一键清除搜索框（ClearCallback）
 */
public class SearchCallbacks {

    private static volatile SearchCallbacks sInstance;

    private WeakReference<SearchCallback> callback;
    private WeakReference<ClearCallback> clearCallback;

    /**
     * Double-checked locking on the volatile field creates the single instance only once, even
     * when several threads call at the same time.
     */
    public static SearchCallbacks getInstance() {
        if (sInstance == null) {
            synchronized (SearchCallbacks.class) {
                if (sInstance == null) {
                    sInstance = new SearchCallbacks();
                }
            }
        }
        return sInstance;
    }

    public void setCallback(SearchCallback callback) {
        // Each call replaces the previous registration, and the caller must keep its own strong
        // reference or the callback may be collected.
        this.callback = new WeakReference<>(callback);
    }

    public void setClearCallback(ClearCallback clearCallback) {
        this.clearCallback = new WeakReference<>(clearCallback);
    }

    /**
     * 打开筛选
     */
    public interface SearchCallback {
        void onCallback();
    }

    /**
     * 清除搜索条件
     */
    public interface ClearCallback {
        void onClear();
    }
}
