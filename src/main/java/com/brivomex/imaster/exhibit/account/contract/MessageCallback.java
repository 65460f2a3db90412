package com.brivomex.imaster.exhibit.account.contract;

/**
 * 消息结果回调
 */
public interface MessageCallback {

    /**
     * Delivers message text. onDismiss reports that the message is gone.
     */
    void onMessage(String message);

    void onDismiss();
}
