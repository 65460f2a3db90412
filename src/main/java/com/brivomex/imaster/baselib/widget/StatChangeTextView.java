/*
 * TextView that behaves like the stock view, except that it writes a debug log line every time its
 * drawable state changes, for example on press or focus. onCreateDrawableState only defers to the
 * superclass.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.LogUtils;

public class StatChangeTextView extends TextView {
    public StatChangeTextView(Context context) {
        super(context);
    }

    public StatChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatChangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void drawableStateChanged() {
        // super runs first so the view's drawables are updated before the log call.
        super.drawableStateChanged();
        LogUtils.debug("11111111  ");
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }
}
