package com.brivomex.imaster.exhibit.account.contract;

/**
 * 消息结果回调
 */
public interface MessageCallback {

    /**
     * 发送成功
     */
    void onSuccess();

    /**
     * 发送失败
     *
     * @param message 失败描述
     */
    void onError(String message);
}
