/*
 * Tag adapter for a row's level-one answers. Each answer is inflated into a label view that shows
 * its alias name, with " +" added when the answer has sub-answers, which marks the tags that
 * LabelFilterAdapter routes to the level-two page.
 */
package com.brivomex.imaster.exhibit.staff.filter.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.filter.entity.LabelListResultBean;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;

import java.util.List;

public class LevelOneLabelAdapter extends TagAdapter {

    private LayoutInflater inflater;

    public LevelOneLabelAdapter(Context context, List<LabelListResultBean> datas) {
        super(datas);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(FlowLayout parent, int position, Object t) {
        // The tag framework hands items over as Object, and the cast expects the list given to the
        // constructor.
        return createItemView(parent, position, (LabelListResultBean) t);
    }


    public View createItemView(FlowLayout parent, int position, LabelListResultBean model) {
        // With attachToRoot false the flow layout adds the view itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.filter_list_item_label_v2, parent, false);
        TextView textView = view.findViewById(R.id.tv_item_filter_lv_one_label);
        textView.setText(buildLabelText(model));
        return view;
    }

    // 有二级选项的标签在名称后追加 " +"
    private String buildLabelText(LabelListResultBean model) {
        StringBuilder labelTextBuilder = new StringBuilder(model.getAliasName());
        if (!ListUtils.isEmpty(model.getSubAnswerList())) {
            labelTextBuilder.append(" +");
        }
        return labelTextBuilder.toString();
    }
}
