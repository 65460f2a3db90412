/*
 * Shows meeting categories as cards with single selection. The first category starts selected, and
 * selectCategory moves the selection. Binding colors the selected card with the theme color and
 * the rest with neutral colors. Card taps go through the base adapter's child-click mechanism, and
 * each card carries its activity type as a tag so the handler can tell which category was chosen.
 */
package com.brivomex.imaster.exhibit.meeting.adapter;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.BaseAutoQuickAdapter;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

public class MeetingDetailCategoryAdapter extends BaseAutoQuickAdapter {


    public MeetingDetailCategoryAdapter(List data) {
        super(R.layout.layout_index_meeting_cate, data);
        // Marks the first category selected at creation so one card is highlighted before any tap;
        // data must be non-null because size() is called on it, and an empty list selects nothing.
        if (data.size() > 0 && data.get(0) != null) {
            MeetingResponse.DataListBean listBean = (MeetingResponse.DataListBean) data.get(0);
            listBean.setSelect(true);
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        MeetingResponse.DataListBean data = (MeetingResponse.DataListBean) object;
        bindCategory(holder, data);
    }

    public void selectCategory(int position) {
        // Sets only the item at position and clears every other; a position outside the list
        // leaves none selected. The full redraw then recolors all cards.
        for (int i = 0; i < getData().size(); i++) {

            MeetingResponse.DataListBean data = (MeetingResponse.DataListBean) getData().get(i);
            if (i == position) {
                data.setSelect(true);
            } else {
                data.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    protected void bindCategory(BaseViewHolder holder, MeetingResponse.DataListBean data) {
        com.zhy.autolayout.utils.AutoUtils.auto(holder.itemView);
        // Shows the English label unless the app language is Chinese, in which case the Chinese
        // label is used.
        holder.setText(R.id.tv_meeting_cate, !LanguageUtils.isChinese(App.getInstance()) ? data.getEnActivityType() : data.getCnActivityType());
        // The tag lets the click handler read which activity type the tapped card stands for.
        holder.getView(R.id.cv_meeting_cate).setTag(data.getActivityType());
        holder.addOnClickListener(R.id.cv_meeting_cate);
        if (data.isSelect()) {
            holder.setTextColor(R.id.iftv_meeting_cate, ThemeUtils.getThemeColor());
            holder.setTextColor(R.id.tv_meeting_cate, ThemeUtils.getThemeColor());
            ((CardView) holder.getView(R.id.cv_meeting_cate)).setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_flag_bg));
        } else {
            holder.setTextColor(R.id.iftv_meeting_cate, ContextCompat.getColor(holder.itemView.getContext(), R.color.color0F1826));
            holder.setTextColor(R.id.tv_meeting_cate, ContextCompat.getColor(holder.itemView.getContext(), R.color.color0F1826));
            ((CardView) holder.getView(R.id.cv_meeting_cate)).setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.bg_layout_color));
        }
    }


}
