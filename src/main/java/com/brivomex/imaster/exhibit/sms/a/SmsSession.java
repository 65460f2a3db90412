/*
 * Contract for an SMS session that reports readiness and can be cancelled.
 */
package com.brivomex.imaster.exhibit.sms.a;

public interface SmsSession {

    /**
     * 判断短信功能是否启用
     */
    public boolean isReady();

    /**
     * 取消短信
     */
    public void cancel();
}
