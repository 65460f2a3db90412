/*
 * Computes item offsets for a grid RecyclerView with equal gaps between columns. Each item's
 * column comes from its adapter position modulo spanCount. With includeEdge the outer edges get
 * the full spacing too, and only the first row gets top space. Without it the outer left and right
 * edges get none, and every item gets top space.
 */
package com.brivomex.imaster.exhibit.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 九宫格item分割
 */

public class GridSpacingItemIncludeTopDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemIncludeTopDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;


        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right of 30/10, 20/20
            // and 10/30, so each inner gap is 10+20=30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets top space; the bottom offset on every item separates the
            // rows below it.
            if (position < spanCount) {
                outRect.top = spacing;
            }

            outRect.bottom = spacing;
        } else {
            // Same example without edges: 0/20, 10/10 and 20/0, so inner gaps are still 30 and the
            // outer sides get 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            outRect.top = spacing;
        }
    }
}
