/*
 * Frame that inflates a sub-title layout with title, tips and icon text views, and fills the title
 * and icon text from the ef_sub_title_name and ef_sub_title_right_name XML attributes. After that,
 * callers reach the three views through getters. setTitle returns this so calls can be chained.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.brivomex.imaster.baselib.AppResources;
import com.zhy.autolayout.AutoFrameLayout;

public class SubTitle extends AutoFrameLayout {

    private TextView titleText;
    private TextView tipsText;
    private TextView iconText;

    public SubTitle(Context context) {
        this(context, null);
    }

    public SubTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflation has to come before the attribute step, because the text views it fills are
        // looked up from the inflated layout.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.view_sub_title, this, true);
        titleText = findViewById(AppResources.IdRes.tv_sub_title);
        tipsText = findViewById(AppResources.IdRes.tv_sub_title_tips);
        iconText = findViewById(AppResources.IdRes.tv_sub_title_icon);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.SubTitle);
        String title = ta.getString(AppResources.StyleableRes.SubTitle_ef_sub_title_name);
        String iconLable = ta.getString(AppResources.StyleableRes.SubTitle_ef_sub_title_right_name);
        ta.recycle();
        // Empty or missing attributes leave the layout's own text in place instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(iconLable)) {
            iconText.setText(iconLable);
        }
    }

    /**
     * Unlike the XML path, this sets the text even when it is empty, which clears the title.
     */
    public SubTitle setTitle(CharSequence charSequence) {
        titleText.setText(charSequence);
        return this;
    }

    public TextView getImageRightIcon() {
        return iconText;
    }

    public TextView getTextTips() {
        return tipsText;
    }

    public TextView getTextTitle() {
        return titleText;
    }
}
