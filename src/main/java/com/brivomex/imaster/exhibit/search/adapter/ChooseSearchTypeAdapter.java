/*
 * Feeds a list of search types to an AdapterView, showing each entry's icon and name in an
 * item_search_type row.
 */
package com.brivomex.imaster.exhibit.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;

import java.util.List;

/**
 * 搜索类型选择（展品 / 展商）
 */
public class ChooseSearchTypeAdapter extends BaseAdapter {

    private final List<Entry> types;

    public ChooseSearchTypeAdapter(List<Entry> types) {
        this.types = types;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types == null ? null : types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are list positions, not Entry.id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in; a recycled row is refilled
        // with the current entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_type, parent, false);
        }
        // types is not null here, because getCount returns 0 for a null list and no rows are then
        // requested.
        Entry entry = types.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_search_type_icon)).setImageResource(entry.icon);
        ((TextView) convertView.findViewById(R.id.tv_search_type_name)).setText(entry.name);
        return convertView;
    }

    /**
     * 一种搜索类型
     */
    public static class Entry {
        public String name;
        /**
         * Must be a drawable resource id, because getView passes it to setImageResource.
         */
        public int icon;
        public int id;
    }
}
