/*
 * Nested scroll view that tells a listener when scrolling reaches the top or the bottom, once per
 * arrival. Each scroll change recomputes both edges and compares them with the flags kept from the
 * previous change.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 滚动到顶部或底部时回调的 ScrollView
 */
public class StateScrollView extends NestedScrollView {

    private ISmartScrollChangedListener mSmartScrollChangedListener;
    /**
     * Starts true, so a view that begins at the top reports top only after leaving it and coming
     * back.
     */
    private boolean isScrolledToTop = true;
    private boolean isScrolledToBottom = false;

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public StateScrollView(Context context) {
        super(context);
    }

    public StateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStateScrollChangedListener(ISmartScrollChangedListener listener) {
        mSmartScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean top = getScrollY() == 0;
        boolean bottom = false;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Bottom is reached when the visible bottom edge meets the content: with height 800, a
            // child of 2000 and no padding, bottom holds from scrollY 1200 on.
            bottom = getScrollY() + getHeight() >= child.getHeight() + getPaddingTop() + getPaddingBottom();
        }
        // 只在状态变化时回调一次
        if (mSmartScrollChangedListener != null) {
            // Top wins when both edges hold at once, as when the content is shorter than the view,
            // so onScrolledToBottom is not called then.
            if (top && !isScrolledToTop) {
                mSmartScrollChangedListener.onScrolledToTop();
            } else if (bottom && !isScrolledToBottom) {
                mSmartScrollChangedListener.onScrolledToBottom();
            }
        }
        // The flags update even without a listener, so a listener attached later fires only on the
        // next transition.
        isScrolledToTop = top;
        isScrolledToBottom = bottom;
    }
}
