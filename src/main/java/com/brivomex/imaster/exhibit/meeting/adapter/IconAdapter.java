/*
 * Binds each participant of a meeting to one row of a horizontal icon strip. Every item is cast to
 * the participant bean, and Glide loads its user image into the row's image view. One shared
 * transform crops the image to a circle, and the default user icon shows while loading or on
 * failure.
 */
package com.brivomex.imaster.exhibit.meeting.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter {

    /**
     * Built once per adapter and reused for every row, since all rows use the same circle crop.
     */
    private final GlideCircleTransform circleTransform;

    public IconAdapter(List data) {
        super(R.layout.item_image, data);
        circleTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());

    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        // Items must be participant beans; any other type makes this cast throw.
        MeetingResponse.DataListBean.ListDayBean.ListBean.ParticipateListBean data = (MeetingResponse.DataListBean.ListDayBean.ListBean.ParticipateListBean) object;
        bindParticipant(holder, data);
    }


    protected void bindParticipant(BaseViewHolder holder, MeetingResponse.DataListBean.ListDayBean.ListBean.ParticipateListBean data) {
        Glide.with(App.getInstance().getApplicationContext()).load(data.getUserImg()).dontAnimate()
                .placeholder(R.drawable.default_user_icon).error(R.drawable.default_user_icon).transform(circleTransform)
                .into((ImageView) holder.getView(R.id.iv_icon));

    }


}
