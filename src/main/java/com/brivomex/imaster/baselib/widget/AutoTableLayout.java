package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.zhy.autolayout.a_2;

/**
 * AutoTableLayout
 */

public class AutoTableLayout extends TableLayout {

    /**
     * Helper bound to this view; it runs before every measure.
     */
    private com.zhy.autolayout.c.a autoLayoutHelper = new com.zhy.autolayout.c.a(this);

    public AutoTableLayout(Context context) {
        super(context);
    }

    public AutoTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor, where the helper does not run.
        if (!isInEditMode()) {
            // Must run before super.onMeasure so the adjusted child params are used in this pass.
            autoLayoutHelper.a();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every XML child gets these params, so the helper can read their auto layout info.
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends TableLayout.LayoutParams implements com.zhy.autolayout.c.a.a_2 {

        private a_2 autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Parsed once from the same attributes, while the params are built.
            autoLayoutInfo = com.zhy.autolayout.c.a.a(c, attrs);
        }

        @Override
        public a_2 a() {
            return autoLayoutInfo;
        }

    }
}
