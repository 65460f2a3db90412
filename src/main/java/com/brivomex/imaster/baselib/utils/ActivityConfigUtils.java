/*
 * Makes an activity's window full screen by hiding the status bar.
 */
package com.brivomex.imaster.baselib.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 窗口配置
 */
public class ActivityConfigUtils {

    /**
     * 全屏显示（隐藏状态栏），在 super.onCreate 之前调用
     */
    public static void apply(Activity activity) {
        // Passing the same value as the mask sets only the fullscreen bit and leaves the other
        // window flags untouched.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
