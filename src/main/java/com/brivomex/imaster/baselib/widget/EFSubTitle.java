/*
 * Horizontal row that inflates a fixed sub-title layout into itself and exposes its title, tips
 * and action text views through getters. Callers set text and handlers on those views directly,
 * and the views are looked up once while constructing.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.AppResources;

public class EFSubTitle extends LinearLayout {

    private TextView textTitle;
    private TextView textTitleTips;
    private TextView textTitleAction;

    public EFSubTitle(Context context) {
        this(context, null);
    }

    public EFSubTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFSubTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Attaching with true makes the layout's views children of this row, so the findViewById
        // calls below can reach them. An id missing from that layout leaves its getter returning
        // null.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.ef_view_sub_title, this, true);
        textTitle = findViewById(AppResources.IdRes.ef_tv_base_subtitle_name);
        textTitleTips = findViewById(AppResources.IdRes.ef_tv_base_subtitle_tips);
        textTitleAction = findViewById(AppResources.IdRes.ef_tv_base_subtitle_action);
    }

    public TextView getTextTitle() {
        return textTitle;
    }

    public TextView getTextTitleAction() {
        return textTitleAction;
    }

    public TextView getTextTitleTips() {
        return textTitleTips;
    }

}
