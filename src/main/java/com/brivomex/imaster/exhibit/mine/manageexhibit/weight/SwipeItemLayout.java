/*
 * Turns a row into a swipe-to-reveal item: the first child is the content, the second is the menu
 * placed right after it, and a ViewDragHelper moves both together horizontally. Touch events go to
 * the helper, which clamps drags to the menu width. On release it settles to open or closed, and
 * computeScroll keeps that animation running frame by frame. isOpen records the target state, and
 * onLayout uses it to place both children whenever layout runs.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 侧滑菜单条目：第一个子控件为内容，第二个子控件为右侧菜单
 * 向左滑动内容露出菜单，松手时按滑动距离和速度决定打开或关闭
 */
public class SwipeItemLayout extends FrameLayout {

    private ViewDragHelper dragHelper;
    private View contentView;
    private View menuView;
    /**
     * Holds the target state set by open, close or release, not the current drag position; a
     * layout pass during a drag snaps the children to it.
     */
    private boolean isOpen;
    /**
     * 本次触摸是否已经拖动过
     */
    private boolean dragged;

    public SwipeItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeItemLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are picked up only here, once after inflation; with fewer than two, layout and
        // touch behave as a plain FrameLayout.
        if (getChildCount() >= 2) {
            contentView = getChildAt(0);
            menuView = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView == null || menuView == null) return;
        // Example: with content 1080 wide and menu 300, open places the content at -300..780 and
        // the menu at 780..1080; closed puts the menu just off the right edge at 1080..1380.
        int offset = isOpen ? -getMenuWidth() : 0;
        contentView.layout(offset, 0, offset + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        int menuLeft = offset + contentView.getMeasuredWidth();
        menuView.layout(menuLeft, 0, menuLeft + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }

    private int getMenuWidth() {
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * 打开菜单
     */
    public void open() {
        if (contentView == null) return;
        isOpen = true;
        // smoothSlideViewTo returns false when there is nothing to animate, and requestLayout then
        // places the children from isOpen; when it returns true, computeScroll drives the
        // animation and the menu follows through onViewPositionChanged.
        if (dragHelper.smoothSlideViewTo(contentView, -getMenuWidth(), 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();
        }
    }

    /**
     * 关闭菜单
     */
    public void close() {
        if (contentView == null) return;
        isOpen = false;
        if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || menuView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null || menuView == null) {
            return super.onTouchEvent(event);
        }
        // dragged belongs to one gesture, so it is reset on each new DOWN.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = false;
        }
        dragHelper.processTouchEvent(event);
        if (dragged) {
            // 横向滑动时不让列表拦截，也不再当作点击
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // A CANCEL copy goes to FrameLayout's own handling, so a press or click started by
            // this gesture is dropped once the gesture becomes a swipe.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        super.onTouchEvent(event);
        // Returning true even without a drag keeps this view as the touch target, so later MOVE
        // events still reach the drag helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == contentView || child == menuView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets ViewDragHelper claim horizontal drags that start on clickable
            // children; with no menu the range is 0.
            return getMenuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (child == contentView) {
                // Content left stays between -menuWidth and 0, and the menu stays between
                // contentWidth - menuWidth and contentWidth, so the two stay side by side.
                return Math.max(-getMenuWidth(), Math.min(0, left));
            }
            int contentWidth = contentView.getMeasuredWidth();
            return Math.max(contentWidth - getMenuWidth(), Math.min(contentWidth, left));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (dx != 0) {
                dragged = true;
            }
            // 内容和菜单一起移动
            if (changedView == contentView) {
                // ViewDragHelper moves only the captured view, so the other child is shifted by
                // the same dx here, during settling as well as dragging.
                menuView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int contentLeft = contentView.getLeft();
            // Any leftward fling opens and any rightward fling closes; with no velocity, the menu
            // opens once it is more than half revealed. Example with menu 300: content left -160
            // gives 160 > 150 and opens, while -140 closes.
            boolean open = xvel < 0 || (xvel == 0 && -contentLeft > getMenuWidth() / 2);
            isOpen = open;
            // The target is given for whichever child was captured, because that is the view the
            // helper settles.
            dragHelper.settleCapturedViewAt(releasedChild == contentView
                    ? (open ? -getMenuWidth() : 0)
                    : (open ? contentView.getMeasuredWidth() - getMenuWidth() : contentView.getMeasuredWidth()), 0);
            ViewCompat.postInvalidateOnAnimation(SwipeItemLayout.this);
        }
    }
}
