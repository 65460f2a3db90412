/*
 * Starts the push SDK at most once per process, with its debug logging tied to
 * FeatureFlags.LOG_ENABLED, and reports whether the build runs in the release environment.
 */
package com.brivomex.imaster.exhibit.startup;

import android.app.Application;

import com.brivomex.imaster.exhibit.FeatureFlags;

import cn.jpush.android.api.JPushInterface;

/**
 * 用户同意隐私政策后初始化第三方SDK (推送)
 */
public class StartupInitializer {

    private static boolean initialized;

    /**
     * Synchronized together with the static flag, so repeated or concurrent calls initialise only
     * once.
     */
    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        JPushInterface.setDebugMode(FeatureFlags.LOG_ENABLED);
        JPushInterface.init(application);
    }

    /**
     * 是否正式环境
     */
    public static boolean isReleaseEnv() {
        return FeatureFlags.RELEASE_ENABLED;
    }
}
