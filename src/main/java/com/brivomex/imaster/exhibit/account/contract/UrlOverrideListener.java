/*
 * Callback that receives a WebView and URL, returning a boolean decision.
 */
package com.brivomex.imaster.exhibit.account.contract;

import android.webkit.WebView;

/**
 * 地址变换监听
 */
public interface UrlOverrideListener {
    boolean shouldOverrideUrl(WebView view, String url);
}
