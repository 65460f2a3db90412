/*
 * Outer VIP list that passes leftover downward fling momentum to the inner list. fling records the
 * velocity and onScrolled adds up the distance moved since then. When scrolling goes idle,
 * dispatchChildFling compares that distance with the total the velocity would cover and flings the
 * child with the rest.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.mine.VIP.adapter.VipRecyclerAdapter;
import com.brivomex.imaster.exhibit.mine.VIP.helper.FlingHelper;

/**
 * VIP页面外层列表
 * fling 到底部时，用 FlingHelper 算出未消耗完的距离，换成速度交给底部当前页的 ChildRecyclerView
 */
public class ParentRecyclerView extends RecyclerView {

    private FlingHelper mFlingHelper;
    /**
     * 本次 fling 的初速度（只记录向上滑动，即 velocityY > 0）
     */
    private int mVelocityY = 0;
    /**
     * 本次 fling 开始后已经滚动的距离
     */
    private int mTotalDy = 0;

    public ParentRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFlingHelper = new FlingHelper(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    dispatchChildFling();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only counted while a recorded fling is running.
                if (mVelocityY != 0) {
                    mTotalDy += dy;
                }
            }
        });
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean fling = super.fling(velocityX, velocityY);
        // A positive velocityY moves content toward the end; any other fling, or one the list
        // refused, clears the record so nothing is handed on.
        if (fling && velocityY > 0) {
            mVelocityY = velocityY;
            mTotalDy = 0;
        } else {
            mVelocityY = 0;
        }
        return fling;
    }

    /**
     * 外层已到底部：把剩余速度交给内层列表
     */
    private void dispatchChildFling() {
        // Hands on momentum only when the outer list cannot scroll further down. Example: a
        // velocity whose spline distance is 3000 px, with 2200 px already consumed, gives the
        // child the velocity for the remaining 800 px.
        if (mVelocityY != 0 && !canScrollVertically(1)) {
            double flingDistance = mFlingHelper.getSplineFlingDistance(mVelocityY);
            if (flingDistance > mTotalDy) {
                ChildRecyclerView child = findChildRecyclerView();
                if (child != null) {
                    child.fling(0, mFlingHelper.getVelocityFromDistance(flingDistance - mTotalDy));
                }
            }
        }
        // Reset on every idle so a later drag or fling starts from zero.
        mVelocityY = 0;
        mTotalDy = 0;
    }

    private ChildRecyclerView findChildRecyclerView() {
        Adapter adapter = getAdapter();
        if (adapter instanceof VipRecyclerAdapter) {
            return ((VipRecyclerAdapter) adapter).getChildRecyclerView();
        }
        return null;
    }
}
