/*
 * ViewPager whose height follows its current page. onMeasure measures that page with an unbounded
 * height and forces the pager to that height plus padding. findCurrentPage picks the page by
 * left-edge order when every page is a laid-out child, and otherwise takes the tallest child.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
            // Example: a page wanting 600 px with 20 px top and bottom padding makes the pager
            // exactly 640 px tall; when no page is found, the normal measure runs.
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = current.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 当前页对应的子 View：ViewPager 以首次显示的页为基准排布各页，左边缘的先后即页序，
     * 所有页都在且已排布时（调用方把 offscreenPageLimit 设为页数）取左起第 currentItem 个，
     * 否则取最高的页
     */
    private View findCurrentPage() {
        List<View> pages = new ArrayList<>();
        View fallback = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Decor views and gone children are not pages.
            if (lp.isDecor || child.getVisibility() == GONE) {
                continue;
            }
            pages.add(child);
            // Compares heights left over from the previous measure pass.
            if (fallback == null || child.getMeasuredHeight() > fallback.getMeasuredHeight()) {
                fallback = child;
            }
        }
        if (getAdapter() != null && pages.size() == getAdapter().getCount() && getCurrentItem() < pages.size()) {
            Collections.sort(pages, (a, b) -> Integer.compare(a.getLeft(), b.getLeft()));
            // Equal first and last left edges mean the pages are not laid out yet, so their order
            // cannot be read. Example: lefts 0, 1080 and 2160 with currentItem 1 pick the page at
            // 1080.
            if (pages.get(0).getLeft() != pages.get(pages.size() - 1).getLeft()) {
                return pages.get(getCurrentItem());
            }
        }
        return fallback;
    }
}
