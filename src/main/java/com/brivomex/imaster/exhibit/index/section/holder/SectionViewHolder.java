package com.brivomex.imaster.exhibit.index.section.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the click target for a row. Group rows (type 1) set only groupView, and child rows (type
 * 2) set only childView, so the other field stays null.
 */
public abstract class SectionViewHolder extends RecyclerView.ViewHolder {

    public View  childView;
    public View groupView;

    // itemType 1: group header, 2: child item
    public SectionViewHolder(Context context, View view, int itemType) {
        super(view);
        switch (itemType) {
            case 1:
                groupView = view.findViewById(getGroupLayoutId());
                break;
            case 2:
                childView = view.findViewById(getChildLayoutId());
                break;
            default:
        }

    }

    public abstract int getGroupLayoutId();
    public abstract int getChildLayoutId();
}
