/*
 * Pull-to-refresh container that stands aside for horizontal swipes. It records where each gesture
 * starts and, once a move is clearly sideways, stops intercepting for the rest of that gesture so
 * a pager or banner inside can scroll.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 内含横向滑动 View（ViewPager、Banner）的下拉刷新：横向滑动时不拦截事件
 */
public class ViewPagerSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * System touch slop in pixels; movement smaller than this counts as neither direction.
     */
    private final int mTouchSlop;
    private float startX;
    private float startY;
    private boolean mIsDragger;

    public ViewPagerSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ViewPagerSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN still reaches the parent class below, so its own drag tracking
                // starts normally.
                startX = ev.getX();
                startY = ev.getY();
                mIsDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked sideways, later moves skip the parent class entirely
                // until UP or CANCEL clears the flag.
                if (mIsDragger) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // 横向滑动交给子 View
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // Example: with a slop of 24, dx 30 and dy 10 mark the gesture sideways; dx 20
                    // stays under the slop, so the refresh logic decides.
                    mIsDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragger = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
