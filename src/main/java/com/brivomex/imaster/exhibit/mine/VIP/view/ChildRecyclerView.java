/*
 * Inner vertical list for the VIP page's bottom pages and grids, with over-scroll effects turned
 * off, exposing a top check for the outer list's scroll coordination.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * VIP页面内层列表（底部等级分页、权益宫格）
 * 外层 ParentRecyclerView 滑到底部后，把剩余的 fling 交给当前页的 ChildRecyclerView
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 是否已滚动到顶部
     */
    public boolean isScrollTop() {
        // canScrollVertically(-1) is false when no content is left above, meaning the list sits at
        // its top.
        return !canScrollVertically(-1);
    }
}
