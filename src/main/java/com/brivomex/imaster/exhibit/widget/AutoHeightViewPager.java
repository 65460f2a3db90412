package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页内容变化的 ViewPager；切换页面后调用 requestLayout 重新计算
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View current = findCurrentPage();
        if (current != null) {
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = current.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 当前页对应的子 View：按子 View 左边缘与当前页偏移匹配
     */
    private View findCurrentPage() {
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getWidth();
        int expectedLeft = getCurrentItem() * (width - getPaddingLeft() - getPaddingRight()) + getPaddingLeft();
        View fallback = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.isDecor || child.getVisibility() == GONE) {
                continue;
            }
            if (width > 0 && child.getLeft() == expectedLeft) {
                return child;
            }
            if (fallback == null || child.getMeasuredHeight() > fallback.getMeasuredHeight()) {
                fallback = child;
            }
        }
        return fallback;
    }
}
