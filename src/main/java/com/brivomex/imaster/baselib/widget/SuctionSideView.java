/*
 * Relative layout that lets its first child be dragged within bounds inset by 10dp. On release it
 * slides the child to the left or right edge, depending on which half it was dropped in.
 * ViewDragHelper drives this: touches pass through onInterceptTouchEvent and onTouchEvent, the
 * clamp callbacks bound the position, onViewReleased starts a smooth slide, and computeScroll
 * keeps it moving frame by frame. On the first layout pass the child is placed near the
 * bottom-right corner.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;

/**
 * 侧边吸附点
 *
 */

public class SuctionSideView extends RelativeLayout {

    private final String TAG = "SuctionSideView";
    /**
     * 拖动辅助类
     */
    private ViewDragHelper dragHelper;

    /**
     * Assigned in onFinishInflate from the first child. It is the only view tryCaptureView
     * accepts.
     */
    private View draggedView;

    /**
     * Half the container width, refreshed on each layout. onViewReleased compares the child's left
     * edge against it to choose a side.
     */
    private int midX;

    private int midY;

    //原始的位置
    private Point originPos = new Point();

    //是否初始化完毕
    private boolean positioned = false;

    /**
     * This constructor is used when the view is created in code.
     */
    public SuctionSideView(Context context) {
        super(context, null);
        init();
        initDragHelper();
    }

    public SuctionSideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initDragHelper();
    }

    private void init() {

    }

    private void initDragHelper() {
        // A sensitivity of 1.0f keeps ViewDragHelper's normal touch-slop scale.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == draggedView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Example: with no padding, 10dp equal to 30px, a 1080px container and a 147px
                // child, left is clamped to 30..873, the upper end being 1080-147-30-30.
                int leftBound = getPaddingLeft() + ClickUtils.dp2px(getContext(), 10.0f);
                int rightBound = getWidth() - child.getWidth() - leftBound - ClickUtils.dp2px(getContext(), 10.0f);
                final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                return newLeft;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper capture the child even when the child itself
                // consumes touches.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                int topBound = getPaddingTop()+ClickUtils.dp2px(getContext(), 10.0f);
                // Subtracts the child height, the bottom padding and 10dp, so the child's bottom
                // edge stays at least 10dp above the padded bottom.
                int bottomBound = getHeight() - child.getHeight() - getPaddingBottom()-ClickUtils.dp2px(getContext(), 10.0f);
                final int newTop = Math.min(Math.max(top, topBound), bottomBound);
                return newTop;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Only x snaps and the dropped height is kept. The right target of 59dp leaves
                // room for the 49dp-wide child plus a 10dp margin, as in onLayout.
                if (child == draggedView) {
                    // 松手后吸附到较近的一侧
                    if (child.getLeft() < midX) {
                        moveChildTo(getPaddingLeft() + ClickUtils.dp2px(getContext(), 10.0f), child.getTop());
                    } else {
                        moveChildTo(getWidth() - ClickUtils.dp2px(getContext(), 59.0f) - getPaddingRight(),
                                child.getTop());
                    }
                    // Requests a redraw so computeScroll runs and advances the slide started by
                    // smoothSlideViewTo.
                    ViewCompat.postInvalidateOnAnimation(SuctionSideView.this);
                }
            }
        });

    }

    private void moveChildTo(int destX, int destY) {
        originPos.x = destX;
        originPos.y = destY;
        // This call only starts the settle. continueSettling in computeScroll moves the view on
        // each frame.
        dragHelper.smoothSlideViewTo(draggedView, destX, destY);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        draggedView = getChildAt(0);
        LogUtils.debugTagged(TAG, "onFinishInflate");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        midX = getWidth() / 2;
        midY = getHeight() / 2;

        // On the first pass only, places a 49x65dp box 59dp from the right and 75dp from the
        // bottom, leaving a 10dp margin on both sides (59-49 and 75-65).
        if (!positioned) {
            originPos.x = getWidth() - ClickUtils.dp2px(getContext(), 59.0f);
            originPos.y = getHeight() - ClickUtils.dp2px(getContext(), 75.0f);
            positioned = true;

            draggedView.layout(originPos.x, originPos.y, originPos.x + ClickUtils.dp2px(getContext(), 49.0f),
                    originPos.y + ClickUtils.dp2px(getContext(), 65.0f));//view的水平宽度为49

            LogUtils.debugTagged(TAG, "mAutoBackOriginPos.x:" + originPos.x + "mAutoBackOriginPos.y" + originPos.y);

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper takes over the gesture once it detects a drag on the child. Until then, taps
        // still reach the child.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is fed to the helper so an active drag keeps following the finger.
        dragHelper.processTouchEvent(event);
        return false;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the child one step toward the slide target. The call returns true until
        // the child arrives, and then redraws stop.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }//记住调用invalidate()以创建一个类似动画的效果
    }
}
