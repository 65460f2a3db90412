/*
 * Passes both touch paths to ViewPager unchanged and only turns an IllegalArgumentException into a
 * false return, so the failed event is dropped instead of crashing the app.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片缩放时 ViewPager 拦截多点触摸会抛出 IllegalArgumentException, 这里吞掉该异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false reports the event as not intercepted, so it continues to the child, such as
            // the zoomable image.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
