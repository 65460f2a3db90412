/*
 * Lays out up to nine image views in a grid whose shape depends on the count. setAdapter rebuilds
 * the children from a NineGridAdapter, reusing old views as convertView and wiring each click to
 * report its position. onMeasure picks the column count and cell size from the child count and
 * width, and onLayout places children row by row with the columns and cellSize fields it left
 * behind, so layout depends on measure having run first.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 九宫格图片控件: 单张图片占两格宽, 四张图片按 2x2 排列, 其余按每行 3 张排列, 最多 9 张
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private NineGridAdapter adapter;
    private OnImageClickListener onImageClickListener;
    private final List<View> imageViews = new ArrayList<>();
    private int gap;
    private int columns = 3;
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 4 dp gap between cells, in pixels; density 3 gives 12 px.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 设置数据适配器, 并按适配器重新生成图片 (旧的图片控件会被复用)
     */
    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        List<View> oldViews = new ArrayList<>(imageViews);
        removeAllViews();
        imageViews.clear();
        // Adapters with more than nine items are cut at MAX_COUNT; a null adapter gives zero views
        // and hides the grid.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // Old views are handed back by index, so the adapter may rebind view i instead of
            // creating a new one.
            View convertView = i < oldViews.size() ? oldViews.get(i) : null;
            View child = adapter.getView(i, convertView);
            // A final copy is needed because the loop variable can't be captured by the listener;
            // each click reports its own index.
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(position, v);
                    }
                }
            });
            imageViews.add(child);
            addView(child, generateDefaultLayoutParams());
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    /**
     * 当前显示的图片控件, 顺序与适配器位置一致
     */
    public List<View> getImageViews() {
        return imageViews;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        if (count == 0 || width <= 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        // Three cells and two gaps fill the width: width 300 with gap 12 gives baseCell (300 - 24)
        // / 3 = 92.
        int baseCell = (width - gap * 2) / 3;
        if (count == 1) {
            columns = 1;
            // A single image spans two cells plus the gap between them, e.g. 92 * 2 + 12 = 196, in
            // one column.
            cellSize = baseCell * 2 + gap;
        } else {
            columns = count == 4 ? 2 : 3;
            cellSize = baseCell;
        }
        // Ceiling division: 5 images in 3 columns give (5 + 2) / 3 = 2 rows; 4 images use 2
        // columns and also give 2 rows.
        int rows = (count + columns - 1) / columns;
        int childSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Rows of cells plus the gaps between them plus vertical padding; the parent's height spec
        // is not consulted.
        int height = rows * cellSize + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    /**
     * 九宫格数据适配器
     */
    public interface NineGridAdapter<T> {

        int getCount();

        View getView(int position, View convertView);

        default T getItem(int position) {
            return null;
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
