/*
 * Declares a single callback through which the SMS screen receives a string.
 */
package com.brivomex.imaster.exhibit.sms.a;

/**
 * 短信界面回调
 */

public interface SmsCallback {

    public void onSmsCallback(String data);
}
