/*
 * A rectangular GradientDrawable filled with the color ThemeUtils.getThemeColor returns and
 * rounded by a pixel radius.
 */
package com.brivomex.imaster.baselib.widget;

import android.graphics.drawable.GradientDrawable;

import com.brivomex.imaster.baselib.utils.ThemeUtils;

/**
 * 主题色纯色圆角背景
 */
public class SolidRoundDrawable extends GradientDrawable {

    /**
     * @param radius 圆角半径（px）
     */
    public SolidRoundDrawable(int radius) {
        setShape(GradientDrawable.RECTANGLE);
        // The color is read once at construction, so a later theme change does not affect existing
        // instances.
        setColor(ThemeUtils.getThemeColor());
        setCornerRadius(radius);
    }
}
