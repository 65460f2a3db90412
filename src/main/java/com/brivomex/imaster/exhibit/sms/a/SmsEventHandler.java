/*
 * Base handler for SMS send outcomes; every hook is empty, so subclasses override only the ones
 * they need.
 */
package com.brivomex.imaster.exhibit.sms.a;

public abstract class SmsEventHandler {

    /**
     * 发送成功
     */
    public void onSent(String message) {
    }

    /**
     * 发送失败
     */
    public void onFailed(String message) {
    }

    /**
     * 已送达
     */
    public void onDelivered(String message) {
    }
}
