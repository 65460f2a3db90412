/*
 * Forces vertical orientation and, on each measure, stretches its last child to the parent's
 * current height, then records the summed height of the other visible children. That sum, read
 * through getMaxOffsetY, is only current after a measure pass.
 */
package com.brivomex.imaster.exhibit.widget.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 放在 NestedScrollView 中的竖直布局：最后一个子 View 占满外层的高度，
 * 其余子 View 的总高度即外层可滚动的最大距离
 */
public class VerticalLinearLayout extends LinearLayout {

    private int maxOffsetY;

    public VerticalLinearLayout(Context context) {
        this(context, null);
    }

    public VerticalLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        View parent = getParent() instanceof View ? (View) getParent() : null;
        // The parent's height is 0 before its first layout, so that first pass leaves the last
        // child's height alone.
        if (childCount > 0 && parent != null && parent.getHeight() > 0) {
            View last = getChildAt(childCount - 1);
            ViewGroup.LayoutParams lp = last.getLayoutParams();
            // Reassigning only when different avoids calling setLayoutParams, which requests
            // another layout, on every measure.
            if (lp.height != parent.getHeight()) {
                lp.height = parent.getHeight();
                last.setLayoutParams(lp);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int offset = 0;
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Example: a 200px header with 10px top and bottom margins plus a 50px tab row gives
            // 270; gone children add nothing.
            offset += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        maxOffsetY = offset;
    }

    public int getMaxOffsetY() {
        return maxOffsetY;
    }
}
