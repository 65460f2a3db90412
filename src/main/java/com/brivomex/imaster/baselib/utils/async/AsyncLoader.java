/*
 * Runs caller-supplied load and save work on the ThreadPoolHelper executor and returns results on
 * the Android main thread. One lazily created instance holds a Handler on the main Looper. Each
 * method submits a Runnable that calls loadData or saveData off the UI thread, then posts the
 * returned value to CompleteCallback.onComplete through that Handler. Calls return at once, and
 * results arrive in whatever order the pool finishes them.
 */
package com.brivomex.imaster.baselib.utils.async;

import android.os.Handler;
import android.os.Looper;

import com.brivomex.imaster.baselib.utils.ThreadPoolHelper;

/**
 * 异步加载器, 支持异步保存和异步加载
 */

public class AsyncLoader {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile AsyncLoader instance;
    private Handler mainHandler;

    private AsyncLoader() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static AsyncLoader getInstance() {
        if (instance == null) {
            synchronized (AsyncLoader.class) {
                if (instance == null) {
                    instance = new AsyncLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载数据并回调
     * @param loader 数据加载接口实现
     * @param callback 数据加载完成的回调
     * @param <T> 数据类型
     */
    public <T> void loadWithCallback(final DataLoader<T> loader, final CompleteCallback<T> callback) {
        if (loader == null || callback == null) {
            return;
        }

        ThreadPoolHelper.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; if loadData throws, nothing is posted and the callback
                // never fires.
                final T t = loader.loadData();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(t);
                    }
                });
            }
        });
    }

    /**
     * 保存数据
     * @param saver 异步保存接口实现
     */
    public void save(final DataSaver saver) {
        if (saver == null) {
            return;
        }

        ThreadPoolHelper.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                saver.saveData();
            }
        });
    }

    /**
     * 保存数据并回调
     * @param saver 异步保存接口实现
     * @param callback 数据保存完成的回调
     * @param <T> 数据类型
     */
    public <T> void saveWithCallback(final DataSaver<T> saver, final CompleteCallback<T> callback) {
        if (saver == null) {
            return;
        }

        ThreadPoolHelper.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                final T t = saver.saveData();
                // Unlike loadWithCallback, a null callback still runs the save; only the
                // main-thread post is skipped.
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(t);
                        }
                    });
                }
            }
        });
    }

}
