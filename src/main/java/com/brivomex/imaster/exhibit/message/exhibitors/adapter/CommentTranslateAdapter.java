/*
 * Shows comment strings in a list view, one TextView row per CommentItem. Each row is inflated
 * from a layout once and reused through a ViewHolder kept in the view's tag. Only the last row
 * gets extra bottom padding.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;

import java.util.List;

/**
 * 评论展示框架 列表itemAdapter
 */

public class CommentTranslateAdapter extends BaseAdapter {
    private int padding;
    List<CommentItem> items;

    public CommentTranslateAdapter(List<CommentItem> items) {
        this.items = items;
        // Fifteen units scaled by the AutoUtils height-percentage helper, computed once and used
        // only as the last row's bottom padding.
        padding = com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(15);
    }

    @Override
    public int getCount() {
        // A null list makes the adapter empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertview == null) {
            convertview = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_list_item_translate, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.contentView = (TextView) convertview.findViewById(R.id.tv_pop_item_content);
            convertview.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder, so findViewById runs only when a row
            // is first inflated.
            viewHolder = (ViewHolder) convertview.getTag();
        }
        CommentItem commentItem = items.get(position);
        if (commentItem != null) {
            viewHolder.contentView.setText(items.get(position).content);
        }
        // Padding is set on every call, including the reset to zero, because a recycled view that
        // was once the last row would otherwise keep its padding. For example, with three items
        // only position 2 gets the bottom padding.
        if (position == getCount() - 1) {
            viewHolder.contentView.setPadding(0, 0, 0, padding);
        } else {
            viewHolder.contentView.setPadding(0, 0, 0,  0);
        }
        return convertview;
    }

    public static class CommentItem {
        public String content;
    }

    private class ViewHolder {
        TextView contentView;
    }
}
