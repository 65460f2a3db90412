/*
 * Holds the app's theme as static state: a primary color with its hex text, an accent color, and
 * three left-to-right gradients for navigation, header and buttons. All of them start as the same
 * blue. Setters that take color strings replace these values, and the getters return the stored
 * objects. The create methods build a fresh rounded or outlined drawable from the current primary
 * color on each call.
 */
package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.Locale;

public class ThemeUtils {
    /**
     * Read by the create methods through getThemeColor, so drawables made before a theme change
     * keep the old color.
     */
    private static int primaryColor = Color.parseColor("#448DFF");
    private static int accentColor = Color.parseColor("#448DFF");
    private static int whiteColor = Color.parseColor("#FFFFFF");
    private static String primaryColorHex = "#448DFF";

    private static GradientDrawable  primaryGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#448DFF"), Color.parseColor("#448DFF")});
    private static GradientDrawable  secondaryGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#448DFF"), Color.parseColor("#448DFF")});
    private static GradientDrawable  thirdGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#448DFF"), Color.parseColor("#448DFF")});

    public static void placeholder(int color){



}

    /**
     * 头部（顶部区域）渐变色
     */
    public static void setHeaderColors(String colorFrom,String colorTo) {

        // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as one
        // missing its '#'; in that case the old gradient stays in place.
        ThemeUtils.secondaryGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(colorFrom), Color.parseColor(colorTo)});
    }


    public static void setNavigationColors(String colorFrom,String colorTo) {
        // The end color becomes the primary color and the start color becomes the accent.
        setThemeColor(Color.parseColor(colorTo));
        setAccentColor(Color.parseColor(colorFrom));
        // Runs after setThemeColor, so the hex text keeps the caller's string as given rather than
        // the formatted one.
        setPrimaryColorHex(colorTo);
        ThemeUtils.primaryGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(colorFrom), Color.parseColor(colorTo)});
    }
    /**
     * 按钮渐变色
     */
    public static void setButtonColors(String colorFrom,String colorTo) {

        ThemeUtils.thirdGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(colorFrom), Color.parseColor(colorTo)});
    }

    /**
     * 主题色，十六进制字符串同步更新
     */
    public static void setThemeColor(int primaryColor) {
        ThemeUtils.primaryColor = primaryColor;
        // Masks off alpha and pads to six digits, so 0xFF448DFF becomes "#448DFF" and 0xFF0000FF
        // becomes "#0000FF".
        ThemeUtils.primaryColorHex = String.format(Locale.US, "#%06X", 0xFFFFFF & primaryColor);
    }

    public static void setAccentColor(int accentColor) {
        ThemeUtils.accentColor = accentColor;
    }
    public static void setPrimaryColorHex(String primaryColorHex) {
        ThemeUtils.primaryColorHex = primaryColorHex;
    }

    public static GradientDrawable getThemeDrawable() {
        // Returns the stored instance, so every caller shares one drawable object until
        // setNavigationColors replaces it.
        return primaryGradient;
    }

    /**
     * 顶部区域背景（头部渐变色），与 getThemeDrawable 一样返回共用的实例
     */
    public static GradientDrawable getTopBackground() {
        return secondaryGradient;
    }

    public static String getPrimaryColorHex() {
        // "#448DFF" gives "448DFF"; a value set without '#' is returned unchanged.
        return primaryColorHex.replace("#","");
    }

    public static int getThemeColor() {
        return primaryColor;
    }

    public static Drawable createSolidDrawable(Context context, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        // A radius of 100 px makes the ends fully round for views up to 200 px tall.
        gradientDrawable.setCornerRadius(100);
        return gradientDrawable;
    }

    public static Drawable createPrimaryDrawable(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getThemeColor());
        gradientDrawable.setCornerRadius(100);
        return gradientDrawable;
    }

    public static Drawable createRoundedDrawable(Context context,int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getThemeColor());
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    public static Drawable createStrokeDrawable(int radius, int stroke) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Only the outline uses the theme color; no fill color is set.
        gradientDrawable.setStroke(stroke, getThemeColor());
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }


    public static GradientDrawable getWhiteGradient() {

        // Unlike the gradient getters, this builds a new drawable on every call.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{whiteColor,whiteColor});

    }
}
