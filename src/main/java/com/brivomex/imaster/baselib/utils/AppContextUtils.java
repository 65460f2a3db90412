/*
 * Keeps a static application-wide Context, set by init.
 */
package com.brivomex.imaster.baselib.utils;

import android.content.Context;

/**
 * 保存应用 Context
 */
public class AppContextUtils {

    private static Context sContext;

    public static void init(Context context) {
        // Application 在 attachBaseContext 时还没有 ApplicationContext，直接保存它本身
        Context app = context.getApplicationContext();
        // Holding the application context rather than an activity keeps a finished activity from
        // being retained.
        sContext = app != null ? app : context;
    }
}
