/*
 * Binds brand exhibitor rows in a BaseQuickAdapter list. Each row shows the exhibitor name, booth
 * and hall labels, a collect icon that follows the collected flag, and a logo loaded through
 * Glide.
 */
package com.brivomex.imaster.exhibit.index.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.HomeBrandExhibitor;

public class IndexExhibitorAdapter extends BaseQuickAdapter<HomeBrandExhibitor, BaseViewHolder> {

    protected IndexExhibitorAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBrandExhibitor item) {
        bindExhibitor(helper, item);
    }

    protected void bindExhibitor(BaseViewHolder helper, HomeBrandExhibitor exhibitor) {
        ImageView ivExhibitorLog = helper.getView(R.id.iv_item_exhibitor_logo);
        // Label strings come from resources and are joined to the value with a colon, and the
        // pavilion code goes through nullToEmpty. The three registered child views report taps
        // through the base adapter's child click listener, not through convert.
        helper.setText(R.id.tv_item_exhibitor_name, exhibitor.getActorName())
                .setText(R.id.tv_item_exhibitor_number, mContext.getResources().getString(R.string.exhibitor_item_position)+": "+exhibitor.getBthCode())
                .setText(R.id.tv_item_exhibitor_hall, mContext.getResources().getString(R.string.exhibitor_item_hall)+": "+StringUtils.nullToEmpty(exhibitor.getPavilionCode()))
                .addOnClickListener(R.id.tv_item_im)
                .addOnClickListener(R.id.tv_item_collect)
                .addOnClickListener(R.id.iv_item_invite);

        TextView tvCollect = helper.getView(R.id.tv_item_collect);
        // Both branches set the top drawable, so a recycled row does not keep the previous
        // exhibitor's collect state.
        if (exhibitor.isCollected()) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.zpxq_collectioned_icon, 0, 0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.zpxq_collection_icon, 0, 0);
        }

        // The same default image serves as placeholder and error image.
        Glide.with(mContext)
                .load(exhibitor.getIcon())
                .placeholder(R.drawable.mrzstx_img)
                .dontAnimate()
                .error(R.drawable.mrzstx_img)
                .into(ivExhibitorLog);
    }
}
