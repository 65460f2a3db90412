package com.brivomex.imaster.exhibit.account.contract;

/**
 * 可显示隐藏状态监听
 */
public interface StateListener {
    /**
     * 加载成功
     */
    void onSuccess();

    /**
     * 加载失败
     */
    void onFailure();
}
