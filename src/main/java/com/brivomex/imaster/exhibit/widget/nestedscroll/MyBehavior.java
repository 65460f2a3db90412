/*
 * A behavior for the scrolling view next to an AppBarLayout. Each of its three nested-scroll
 * callbacks passes its arguments straight to AppBarLayout.ScrollingViewBehavior and returns that
 * result, so it behaves exactly like its parent class.
 */
package com.brivomex.imaster.exhibit.widget.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class MyBehavior extends AppBarLayout.ScrollingViewBehavior {


    public MyBehavior() {
        super();
    }

    /**
     * CoordinatorLayout creates behaviors declared in layout XML through this (Context,
     * AttributeSet) constructor, so it has to stay.
     */
    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
