/*
 * Recognizes the login-timeout page when the url contains "timeout.html" anywhere, query text
 * included; a null or empty url is never a timeout.
 */
package com.brivomex.imaster.exhibit.utils;

import android.text.TextUtils;

/**
 * 判断 url 是否为登陆超时
 */
public class TimeoutUrlUtils {

    public static boolean isTimeoutUrl(String url) {
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("timeout.html")) {
            result = true;
        }
        return result;
    }

}
