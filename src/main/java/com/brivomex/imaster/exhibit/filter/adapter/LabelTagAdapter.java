/*
 * Supplies first-level filter tags to a FlowLayout, inflating one label view per item whose text
 * marks the tags that have children.
 */
package com.brivomex.imaster.exhibit.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;

import java.util.List;

/**
 * @description: 标签适配器
 */
public class LabelTagAdapter extends TagAdapter<LabelListResultBean> {

    private LayoutInflater inflater;

    public LabelTagAdapter(Context context, List<LabelListResultBean> datas) {
        super(datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, LabelListResultBean item) {
        View itemView = createView(parent, position, item);
        return itemView;
    }

    public View createView(FlowLayout parent, int position, LabelListResultBean item) {
        // Each call inflates a new view, not attached to the parent but given its layout params.
        View view = inflater.inflate(R.layout.filter_list_item_label_v2, parent, false);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_item_filter_lv_one_label);
        tvTag.setText(buildLabelText(item));
        return view;

    }

    /**
     * Appends " +" when the item has child tags: a tag named "Food" with two children shows "Food
     * +", and one with an empty child list shows just "Food".
     */
    private String buildLabelText(LabelListResultBean item) {
        StringBuilder text = new StringBuilder(item.getTagName());
        if (!CollectionUtils.isEmpty(item.getChildTagItem())) {
            text.append(" +");
        }
        return text.toString();
    }

}
