/*
 * A TableLayout whose children carry autolayout info read from XML, which an AutoLayoutHelper
 * applies to them before each measure pass.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.zhy.autolayout.AutoLayoutInfo;

/**
 * AutoTableLayout
 */

public class AutoTableLayout extends TableLayout {

    private com.zhy.autolayout.utils.AutoLayoutHelper autoLayoutHelper = new com.zhy.autolayout.utils.AutoLayoutHelper(this);

    public AutoTableLayout(Context context) {
        super(context);
    }

    public AutoTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor; otherwise the helper adjusts children before
        // super.onMeasure, so the measurement uses the adjusted params.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML-inflated children get the nested LayoutParams, which carry the AutoLayoutInfo the
        // helper reads.
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends TableLayout.LayoutParams implements com.zhy.autolayout.utils.AutoLayoutHelper.AutoLayoutParams {

        private AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // The info is parsed once from the same attributes that the table params read.
            autoLayoutInfo = com.zhy.autolayout.utils.AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }

    }
}
