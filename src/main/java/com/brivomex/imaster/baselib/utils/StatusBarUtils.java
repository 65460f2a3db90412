/*
 * Configures the status bar in one of two ways: transparent with content drawn beneath it, or a
 * solid color with content laid out below it. It can then set the icon color to match the bar.
 * setTranslucent and setColor turn the same layout flags on and off, so whichever runs last wins.
 * applyStatusBarMode reads the color that is already set, so call it after either one.
 */
package com.brivomex.imaster.baselib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS would override the color set below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR keeps the existing UI flags and only adds the two layout flags.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏设为纯色，内容从状态栏下方开始
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // AND-NOT clears just the two layout flags, bringing content back below the bar and
        // leaving the other flags as they were.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        window.setStatusBarColor(color);
    }

    /**
     * 按状态栏颜色的深浅设置图标颜色：浅色背景用深色图标，深色背景用浅色图标
     */
    public static void applyStatusBarMode(Activity activity) {
        Window window = activity.getWindow();
        int color = window.getStatusBarColor();
        // A fully transparent bar counts as dark, so its icons stay light. The color is made
        // opaque before measuring luminance, so semi-transparent white 0x80FFFFFF is measured as
        // white (1.0 > 0.5) and gets dark icons.
        boolean lightBar = Color.alpha(color) != 0 && ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightBar) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark icons for a light bar.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
