/*
 * Keeps the application context once; later calls and null contexts are ignored, and isInitialized
 * reports whether one is stored.
 */
package com.brivomex.imaster.moblib.sdk;

import android.content.Context;

/**
 * 聊天 SDK 初始化: 记住应用的 Context, 只初始化一次
 */
public class ChatSdk {

    private static Context appContext;

    public static synchronized void init(Context context) {
        if (appContext != null || context == null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
