/*
 * Adds an 8 dp left gap before every item of a horizontal list except the first.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的间距: 除第一项外每项左侧留出间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SPACE_DP = 8;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = (int) (DEFAULT_SPACE_DP * view.getResources().getDisplayMetrics().density);
        // Position 0 gets no gap; any other position, including NO_POSITION for a view being
        // removed, gets the full space, e.g. 24 px at density 3.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
