package com.brivomex.imaster.exhibit.account.contract;

/**
 * 操作动作事件
 *
 */
public interface ActionListener {

    /**
     * 执行成功
     */
    void onSuccess();

    /**
     * 执行失败
     */
    void onFailure();
}
