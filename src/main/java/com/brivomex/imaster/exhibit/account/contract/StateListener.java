package com.brivomex.imaster.exhibit.account.contract;

/**
 * 可显示隐藏状态监听
 */
public interface StateListener {
    /**
     * Pair of callbacks for a component that can be shown or hidden.
     */
    void onShow();
    void onHide();
}
