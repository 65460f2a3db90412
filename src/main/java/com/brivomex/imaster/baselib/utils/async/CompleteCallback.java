/*
 * Receives a load or save result, which AsyncLoader delivers on the main thread.
 */
package com.brivomex.imaster.baselib.utils.async;

/**
 * 数据加载结束回调,结果在UI线程返回
 */

public interface CompleteCallback<T> {

    public    void onComplete(T result);
}
