/*
 * Pill-shaped status label: the constructor fixes centered white text on a rounded background
 * filled with the theme color, and setContent only swaps the text.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;

/**
 * 直播状态按钮：主题色圆角背景，显示"未开播 / 直播中"等状态文字
 */
public class LiveStateButton extends AppCompatTextView {

    public LiveStateButton(Context context) {
        this(context, null);
    }

    public LiveStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        // The theme color is read once here, so a later theme change does not recolor buttons that
        // already exist.
        background.setColor(ThemeUtils.getThemeColor());
        // A 100 px radius rounds both ends fully whenever the button is at most 200 px tall.
        background.setCornerRadius(100);
        setBackground(background);
    }

    public void setContent(String content) {
        setText(content);
    }
}
