package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ThemeUtils {
    /**
     * All colours start as #448DFF until a theme is applied.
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

    public static void setSecondaryGradient(String colorFrom,String colorTo) {

        ThemeUtils.secondaryGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(colorFrom), Color.parseColor(colorTo)});
    }


    /**
     * colorTo becomes the primary colour and hex, and colorFrom becomes the accent.
     * Color.parseColor throws IllegalArgumentException on bad input. The primary colour is set
     * before colorFrom is parsed, so a bad colorFrom leaves the theme partly updated.
     */
    public static void setThemeColors(String colorFrom,String colorTo) {
        setPrimaryColor(Color.parseColor(colorTo));
        setAccentColor(Color.parseColor(colorFrom));
        setPrimaryColorHex(colorTo);
        ThemeUtils.primaryGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(colorFrom), Color.parseColor(colorTo)});
    }
    public static void setThirdGradient(String colorFrom,String colorTo) {

        ThemeUtils.thirdGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(colorFrom), Color.parseColor(colorTo)});
    }

    public static void setPrimaryColor(int primaryColor) {
        ThemeUtils.primaryColor = primaryColor;
    }

    public static void setAccentColor(int accentColor) {
        ThemeUtils.accentColor = accentColor;
    }
    public static void setPrimaryColorHex(String primaryColorHex) {
        ThemeUtils.primaryColorHex = primaryColorHex;
    }

    /**
     * Returns the same shared instance on every call, so a change made through one caller is seen
     * by all.
     */
    public static GradientDrawable getPrimaryGradient() {
        return primaryGradient;
    }

    public static String getPrimaryColorHex() {
        // "#448DFF" becomes "448DFF".
        return primaryColorHex.replace("#","");
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * A radius of 100 px rounds both ends fully for views up to 200 px tall.
     */
    public static Drawable createSolidDrawable(Context context, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(100);
        return gradientDrawable;
    }

    /**
     * Reads the primary colour at creation time. Drawables built before setThemeColors keep the
     * old colour.
     */
    public static Drawable createPrimaryDrawable(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getPrimaryColor());
        gradientDrawable.setCornerRadius(100);
        return gradientDrawable;
    }

    public static Drawable createRoundedDrawable(Context context,int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getPrimaryColor());
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    /**
     * Outline only, with no fill colour set.
     */
    public static Drawable createStrokeDrawable(int radius, int stroke) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(stroke, getPrimaryColor());
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }


    /**
     * Returns a new instance on each call, unlike the stored gradients.
     */
    public static GradientDrawable getWhiteGradient() {

        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{whiteColor,whiteColor});

    }
}
