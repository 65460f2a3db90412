/*
 * Static helpers for click debouncing, display sizes, the package version, the soft keyboard and a
 * debug switch kept in SharedPreferences. init must run first: it opens the preferences and loads
 * the switch into both debug and LogUtils.enabled. toggleDebug only saves its change once
 * preferences is set. The debounce time is shared by all callers, so a click anywhere blocks
 * clicks everywhere for 500 ms.
 */
package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击防抖、屏幕尺寸、版本号、软键盘和调试开关
 */
public class ClickUtils {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static final String PREFS_NAME = "click_utils";
    private static final String KEY_DEBUG = "isDebug";

    /**
     * elapsedRealtime of the last accepted click; 0 means none yet.
     */
    private static long lastClickTime;
    private static boolean debug;
    private static SharedPreferences preferences;

    /**
     * 读取保存的调试开关
     */
    public static void init(Context context) {
        // The application context is used so the preferences object does not hold an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        debug = preferences.getBoolean(KEY_DEBUG, false);
        LogUtils.enabled = debug;
    }

    /**
     * 是否为快速重复点击；不是时记下本次点击时间
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks move lastClickTime. Example: with clicks at 1000, 1400 and 1800 ms,
        // 1400 is rejected (400 < 500) and not recorded, so 1800 is 800 ms after 1000 and is
        // accepted. elapsedRealtime is not affected by wall-clock changes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name, and returns 0 when the resource
        // is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns "" rather than null when the package info or its versionName is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info is missing.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first so the keyboard has a focused view to attach to.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 切换调试模式（同时开关日志），并保存
     */
    public static void toggleDebug() {
        // Flips the in-memory switch and logging at once; the saved value is only updated if init
        // has run.
        debug = !debug;
        LogUtils.enabled = debug;
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_DEBUG, debug).apply();
        }
    }

    public static boolean isDebug() {
        return debug;
    }
}
