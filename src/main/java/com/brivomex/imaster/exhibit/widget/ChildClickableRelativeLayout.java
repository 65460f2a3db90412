/*
 * Lets a relative layout stop its children from getting touches. While the flag is off, the layout
 * intercepts every event and handles the gesture in its own touch handling.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 可以禁止子 View 响应点击的布局：禁止时触摸事件由布局自己处理
 */
public class ChildClickableRelativeLayout extends AutoRelativeLayout {

    /**
     * Starts true, so children behave normally until setChildClickable(false) is called; a change
     * applies from the next event the layout sees.
     */
    private boolean childClickable = true;

    public ChildClickableRelativeLayout(Context context) {
        super(context);
    }

    public ChildClickableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true on ACTION_DOWN means children never see that gesture; while clickable, the
     * parent class decides as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子 View 不可点击时拦截事件
        return !childClickable || super.onInterceptTouchEvent(ev);
    }

    public void setChildClickable(boolean clickable) {
        childClickable = clickable;
    }
}
