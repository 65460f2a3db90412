/*
 * Tag adapter for sub-answers. Each item is a label view that shows the alias name on a background
 * that changes with the checked state. Both states come from the same drawable resource, and the
 * checked copy gets a half-dp stroke in the current theme color.
 */
package com.brivomex.imaster.exhibit.staff.filter.label;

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

public class LevelTwoLabelAdapter extends TagAdapter {

    private LayoutInflater inflater;

    public LevelTwoLabelAdapter(Context context, List<LabelListResultBean> datas) {
        super(datas);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(FlowLayout parent, int position, Object t) {
        // The cast expects the list given to the constructor to hold LabelListResultBean items.
        return createItemView(parent, position, (LabelListResultBean) t);
    }


    public View createItemView(FlowLayout parent, int position, LabelListResultBean model) {
        View view = inflater.inflate(R.layout.filter_list_item_label_lv_2, parent, false);

        // 选中状态的背景带主题色描边
        TextView tvItemLvTwoLabel = view.findViewById(R.id.tv_item_lv_two_label);
        tvItemLvTwoLabel.setText(model.getAliasName());
        // The checked state is added before the empty state set because a StateListDrawable uses
        // the first state set that matches, and an empty set matches every state.
        StateListDrawable stateListDrawable = new StateListDrawable();

        //选择状态
        Drawable selectShape = parent.getContext().getResources().getDrawable(R.drawable.shape_filter_label_lv_two_select).mutate();
        // The stroke and checked state are added only for a GradientDrawable; for any other
        // drawable type the label keeps the default look even when checked.
        if (selectShape instanceof GradientDrawable) {
            ((GradientDrawable) selectShape).setStroke(ClickUtils.dp2px(parent.getContext(), 0.5f), ThemeUtils.getThemeColor());
            stateListDrawable.addState(new int[]{android.R.attr.state_checked},
                    selectShape);
        }

        //默认状态
        Drawable normalShape = parent.getContext().getResources().getDrawable(R.drawable.shape_filter_label_lv_two_select).mutate();
        stateListDrawable.addState(new int[]{}, normalShape);
        tvItemLvTwoLabel.setBackgroundDrawable(stateListDrawable);
        return view;
    }
}
