/*
 * Supplies second-level filter tags to a FlowLayout, inflating a fresh label view for each item
 * and giving each its own state-dependent background. The checked state gets a half-dp stroke in
 * the current theme color, while every other state uses the same shape unchanged.
 */
package com.brivomex.imaster.exhibit.filter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;

import java.util.List;

public class FilterLvTwoAdapter extends TagAdapter<LabelListResultBean> {

    private LayoutInflater inflater;

    public FilterLvTwoAdapter(Context context, List<LabelListResultBean> datas) {
        super(datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, LabelListResultBean item) {
        View itemView = createView(parent, position, item);
        return itemView;
    }

    public View createView(FlowLayout parent, int position, LabelListResultBean item) {
        View view = inflater.inflate(R.layout.filter_list_item_label_lv_two, parent, false);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_item_lv_two_label);
        tvTag.setText(item.getTagName());

        // A new background is built for each tag so no two views share one drawable instance.
        Drawable selectBackground = createSelectedBackground(parent.getContext());
        tvTag.setBackgroundDrawable(selectBackground);
        return view;

    }

    private Drawable createSelectedBackground(Context context) {
        StateListDrawable selectedBg = new StateListDrawable();
        // mutate() gives this drawable its own state, so setting the stroke does not change other
        // drawables loaded from the same resource.
        Drawable selectedDrawalbe = context.getResources().getDrawable(R.drawable.shape_filter_label_lv_two_select).mutate();
        if (selectedDrawalbe instanceof GradientDrawable) {
            ((GradientDrawable) selectedDrawalbe).setStroke(ClickUtils.dp2px(context, 0.5f),
                    ThemeUtils.getThemeColor());
            // The checked entry must be added before the empty state set, because a
            // StateListDrawable uses the first entry that matches and an empty set matches any
            // state. If the shape is not a GradientDrawable, no checked entry exists and checked
            // tags look like the rest.
            selectedBg.addState(new int[]{android.R.attr.state_checked}, selectedDrawalbe);

        }
        Drawable normalDrawable = context.getResources().getDrawable(R.drawable.shape_filter_label_lv_two_select).mutate();
        selectedBg.addState(new int[]{}, normalDrawable);
        return selectedBg;
    }

}
