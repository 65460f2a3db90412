/*
 * Lays out up to four child views supplied by an adapter inside a square, with a gap of about one
 * dp. setAdapter rebuilds the children and offers the old ones as convert views. onMeasure picks
 * the side of the square and sizes each child by the child count, and onLayout places the children
 * in a two-column grid using their measured sizes.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 商圈列表缩略图：在一个正方形内最多显示 4 张图片
 * 1 张占满；2 张左右各占一半；3、4 张按 2x2 排列
 */
public class FourGridView extends ViewGroup {

    private static final int MAX_COUNT = 4;

    private FourGridAdapter adapter;
    private int gap;

    public FourGridView(Context context) {
        this(context, null);
    }

    public FourGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FourGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One dp in pixels, rounded to the nearest whole number: a density of 2.75 gives 3.
        gap = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按适配器重新生成图片，已有的图片控件交给适配器复用
     */
    public void setAdapter(FourGridAdapter adapter) {
        this.adapter = adapter;
        // Items beyond four are ignored, and a null adapter leaves no children.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        // The old children are saved before removeAllViews, so the adapter can reuse the one at
        // the same position.
        View[] oldViews = new View[getChildCount()];
        for (int i = 0; i < oldViews.length; i++) {
            oldViews[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View convertView = i < oldViews.length ? oldViews[i] : null;
            addView(adapter.getView(i, convertView), generateDefaultLayoutParams());
        }
        // Hidden when there is nothing to show, so it takes no space.
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public FourGridAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 正方形：边长取宽高中确定的一边
        int size;
        // Uses whichever dimension is constrained. When both are constrained, the smaller one
        // keeps the square inside the bounds.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // With a size of 201 and a gap of 3, half is 99, so two cells plus the gap fill exactly
        // 201.
        int half = (size - gap) / 2;
        for (int i = 0; i < count; i++) {
            // One child fills the square. Two children split it into left and right halves at full
            // height. Three or four children each get a half-by-half cell.
            int childWidth = count == 1 ? size : half;
            int childHeight = count <= 2 ? size : half;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int column = i % 2;
            // With one or two children everything stays on row 0. Otherwise children 2 and 3 go on
            // the second row, which leaves the bottom-right cell empty when there are three.
            int row = count <= 2 ? 0 : i / 2;
            // Offsets use the child's measured size plus the gap, so the second column starts at
            // half + gap.
            int left = column * (child.getMeasuredWidth() + gap);
            int top = row * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /**
     * 缩略图数据适配器
     */
    public interface FourGridAdapter {
        int getCount();

        Object getItem(int position);

        View getView(int position, View convertView);
    }
}
