/*
 * A TableRow that applies autolayout attributes to its cells. Each cell's params store
 * AutoLayoutInfo parsed from XML, and the row's AutoLayoutHelper applies it before every measure.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableRow;

import com.zhy.autolayout.AutoLayoutInfo;

/**
 * AutoTableRow
 */

public class AutoTableRow extends TableRow {
    private com.zhy.autolayout.utils.AutoLayoutHelper autoLayoutHelper = new com.zhy.autolayout.utils.AutoLayoutHelper(this);

    public AutoTableRow(Context context) {
        super(context);
    }

    public AutoTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adjustment runs before super.onMeasure so cells are measured with the adjusted values;
        // edit-mode previews skip it.
        if (!isInEditMode())
            autoLayoutHelper.adjustChildren();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated cells get the nested LayoutParams so their XML autolayout attributes reach the
        // helper.
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends TableRow.LayoutParams implements com.zhy.autolayout.utils.AutoLayoutHelper.AutoLayoutParams {

        private AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Parsed once at inflation; getAutoLayoutInfo returns this same object afterwards.
            autoLayoutInfo = com.zhy.autolayout.utils.AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }

    }
}
