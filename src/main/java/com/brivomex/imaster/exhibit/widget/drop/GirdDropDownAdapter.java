/*
 * List adapter for single-choice drop-down items. Each string is rendered as a centered 44 dp row,
 * and the row at checkItemPosition is colored with the theme color. setCheckItem moves that mark
 * and redraws the list.
 */
package com.brivomex.imaster.exhibit.widget.drop;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;

import java.util.List;

/**
 * 下拉菜单中的单选列表，选中项使用主题色
 */
public class GirdDropDownAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * Starts at 0, so the first item shows as checked before any selection is made.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A reused row keeps its size and gravity; only its text and color are reset below.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    context.getResources().getDisplayMetrics());
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        textView.setText(list.get(position));
        // The color is set on every bind because a reused row may still carry the checked color.
        textView.setTextColor(position == checkItemPosition ? ThemeUtils.getThemeColor() : 0xFF333333);
        return textView;
    }
}
