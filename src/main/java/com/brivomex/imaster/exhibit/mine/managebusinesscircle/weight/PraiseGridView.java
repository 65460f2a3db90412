/*
 * Lays out child views in wrapping rows, left to right, each at its own measured size, with one
 * fixed gap between items and between rows. setAdapter rebuilds the children from a
 * PraiseGridAdapter, handing old children back as convertView, and wires each child's click to
 * OnImageClickListener with its position. onMeasure and onLayout apply the same wrap rule, so the
 * row breaks found while measuring are the ones used when placing children.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 点赞头像：按子控件自身大小从左到右排列，一行放不下时换行
 */
public class PraiseGridView extends ViewGroup {

    private PraiseGridAdapter adapter;
    private OnImageClickListener onImageClickListener;
    /**
     * Spacing in pixels, used both horizontally between children and vertically between rows.
     */
    private int gap;

    public PraiseGridView(Context context) {
        this(context, null);
    }

    public PraiseGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 6 dp to pixels with rounding; at density 3.0 this gives 18.5, which the int
        // cast truncates to 18.
        gap = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按适配器重新生成头像，已有的控件交给适配器复用
     */
    public void setAdapter(PraiseGridAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        // Old children are saved before removeAllViews so that child i can be passed to the
        // adapter as convertView for position i; children beyond the new count are dropped.
        View[] oldViews = new View[getChildCount()];
        for (int i = 0; i < oldViews.length; i++) {
            oldViews[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View convertView = i < oldViews.length ? oldViews[i] : null;
            View child = adapter.getView(i, convertView);
            final int position = i;
            // The listener field is read at click time, so a listener set after setAdapter still
            // receives clicks; position is the index captured for this child.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(position, v);
                    }
                }
            });
            LayoutParams params = child.getLayoutParams();
            addView(child, params != null ? params : generateDefaultLayoutParams());
        }
        // Hides the whole grid when there are no items, which includes a null adapter.
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // In UNSPECIFIED width mode rows never wrap, so all children go on one line and the view
        // takes that line's width plus padding.
        boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The first child on a line needs no leading gap. Example with maxWidth 100, gap 6 and
            // children 40 wide: 40, then 86, then the third needs 132 and starts a new line.
            int needed = lineWidth == 0 ? childWidth : lineWidth + gap + childWidth;
            // The lineWidth > 0 test keeps a child wider than maxWidth from leaving an empty line;
            // it is placed alone on its line and may overflow.
            if (!unlimited && lineWidth > 0 && needed > maxWidth) {
                // 换行
                totalHeight += lineHeight + gap;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        totalHeight += lineHeight;
        // With a bounded spec the width is the full spec size rather than the widest line, so
        // under AT_MOST the view still takes all the available width.
        int width = unlimited ? usedWidth + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxRight is the right edge of the content area in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // left already includes the gap after the previous child, so this matches the measure
            // test lineWidth + gap + childWidth > maxWidth when the laid-out width equals the
            // measured one.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + gap;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * 点赞头像数据适配器
     */
    public interface PraiseGridAdapter {
        int getCount();

        Object getItem(int position);

        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
