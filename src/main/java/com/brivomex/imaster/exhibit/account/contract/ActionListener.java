package com.brivomex.imaster.exhibit.account.contract;

/**
 * 操作动作事件
 *
 */
public interface ActionListener {

    /**
     * Called when the user accepts the action. onCancel is the counterpart for backing out.
     */
    void onConfirm();

    void onCancel();
}
