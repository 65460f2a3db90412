/*
 * FrameLayout that ignores the height limit from its parent, so its children are measured to their
 * full content height while the width is left unchanged.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoFrameLayout;

public class EFFrameLayout extends AutoFrameLayout {

    public EFFrameLayout(Context context) {
        super(context);
    }

    public EFFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EFFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in MeasureSpec's size bits. With
        // AT_MOST, children can take as much height as their content needs, whatever height the
        // parent offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
