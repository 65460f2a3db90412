/*
 * Lets a LayoutInflater create views through an AppCompatDelegate. Both onCreateView forms go to
 * the delegate's createView; when no delegate is set, null is returned so the inflater creates the
 * view itself.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * LayoutInflater 的 Factory2：控件交给 AppCompatDelegate 创建（AppCompat 控件与主题属性），
 * 它不处理的控件返回 null，由 LayoutInflater 自己创建
 */
public class ThemeInflaterFactory implements LayoutInflater.Factory2 {

    private final AppCompatDelegate mDelegate;

    public ThemeInflaterFactory(AppCompatDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // With a null delegate every view falls back to the inflater's own creation.
        if (mDelegate == null) {
            return null;
        }
        return mDelegate.createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The form without a parent forwards with a null parent, so both forms behave the same.
        return onCreateView(null, name, context, attrs);
    }
}
