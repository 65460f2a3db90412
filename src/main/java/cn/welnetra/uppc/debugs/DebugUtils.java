/*
 * Static helpers for debug screens: formatting a duration given in seconds as text, and darkening
 * an ARGB colour while keeping its alpha.
 */
package cn.welnetra.uppc.debugs;

import android.graphics.Color;

import java.util.Locale;

/**
 * 调试界面工具
 */
public class DebugUtils {

    /**
     * true：时长格式为 "时:分:秒"，false：格式为 "分'秒''"
     */
    public static boolean isFormatNormal = false;

    /**
     * Negative input is clamped to zero; e.g. 3725 s gives hour 1, minute 2, second 5, printed as
     * 01:02:05 or, in the compact form, 62'05''.
     */
    public static String timeFormatFromSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (isFormatNormal) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%d'%02d''", hour * 60 + minute, second);
    }

    /**
     * 颜色加深：RGB 各分量乘以 factor（0~1）
     */
    public static int darkenColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        // The 255 cap matters only when factor is above 1; e.g. red 200 at factor 0.5 becomes 100.
        return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }
}
