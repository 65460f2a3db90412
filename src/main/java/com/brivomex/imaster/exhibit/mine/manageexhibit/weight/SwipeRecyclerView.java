/*
 * Extends RecyclerView so that on each first finger down, an open SwipeItemLayout whose row is not
 * under the finger is closed before normal touch handling runs. Extra fingers are refused
 * outright. A row is matched to its SwipeItemLayout by a depth-first search of that row's view
 * tree.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecyclerView extends RecyclerView {

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touch coordinates are relative to this list, which matches the parent-relative
                // rects from getHitRect used in findChildAtPoint.
                int touchX = (int) ev.getX();
                int touchY = (int)ev.getY();
                // Only the first open row found is checked. If the finger lands on that same row,
                // it stays open so the row can take the touch.
                View openedChild = findOpenedChild();
                //如果拉开了item，并且手指触碰不再item上，则手动关闭拉开的item
                if (openedChild != null && openedChild != findChildAtPoint(touchX, touchY)) {
                    SwipeItemLayout layout = findSwipeItemLayout(openedChild);
                    if (layout != null) {
                        layout.close();
                    }
                }
                break;
            // Returning false without calling super drops the extra finger's down event, so
            // neither the list nor its rows see it.
            case MotionEvent.ACTION_POINTER_DOWN:
                //不让触发多点触控
                return false;
        }
        // Down events still reach normal dispatch after any close, so the new touch is not lost.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 找到触碰到的item
     *
     * @param x x coordinate
     * @param y y coordinate
     * @return the touched item
     */
    private View findChildAtPoint(int x, int y) {
        View child;
        // Children that are not VISIBLE are skipped. A point in empty space returns null, which
        // counts as a miss; for example, tapping below the last row closes the open row.
        Rect mCurrentChildRect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(mCurrentChildRect);
            if (mCurrentChildRect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    /**
     * 找到已经展开的item
     *
     * @return the opened item
     */
    private View findOpenedChild() {
        // Only current child views are scanned, and the search stops at the first open one in
        // child order.
        for (int i = 0, j = getChildCount(); i < j; i++) {
            SwipeItemLayout layout = findSwipeItemLayout(getChildAt(i));
            if (layout != null && layout.isOpen()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * 查找SwipeItemLayout
     *
     * @param v view
     * @return the SwipeItemLayout
     */
    private SwipeItemLayout findSwipeItemLayout(View v) {
        // Depth-first search that returns the first match in child order, so a row whose root is
        // not a SwipeItemLayout still matches one nested inside it. Returns null if there is none.
        if (v instanceof SwipeItemLayout) {
            return (SwipeItemLayout)v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)v;
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                SwipeItemLayout layout = findSwipeItemLayout(group.getChildAt(i));
                if (layout != null) {
                    return layout;
                }
            }
        }
        return null;
    }
}
