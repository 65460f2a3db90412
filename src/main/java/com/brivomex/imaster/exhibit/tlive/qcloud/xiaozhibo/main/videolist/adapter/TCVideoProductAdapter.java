/*
 * Shows each product of one live card as a thumbnail and passes taps on the thumbnail's root frame
 * to an optional listener with the row's adapter position. The constructor only picks the layout,
 * so rows appear only once the owner calls setNewData.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.productBean;
import com.brivomex.imaster.exhibit.utils.RoundedCornersTransformation;

import java.util.List;

public class TCVideoProductAdapter extends BaseQuickAdapter<productBean, BaseViewHolder> {

    private OnItemClickListener listener;

    public TCVideoProductAdapter(Context context, List<productBean> data) {
        super(R.layout.item_product_image);
    }

    /**
     * Ids equal positions; the owning adapter turns on stable ids, which then hold only while the
     * list order is unchanged.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, productBean item) {
        // A new transformation is built on every bind with all four corner flags false.
        RoundedCornersTransformation glideRoundTransform = new RoundedCornersTransformation(App.getInstance().getApplicationContext(), 5);
        glideRoundTransform.setCorners(false, false, false, false);
        // Disk caching is off, so each bind loads the icon anew unless Glide's memory cache still
        // holds it.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getIcon())
                .transform(glideRoundTransform)
                .error(R.drawable.icon_placeholder_bg)
                .placeholder(R.drawable.icon_placeholder_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) helper.getView(R.id.iv_product_image));
        helper.getView(R.id.fl_exhibit_edit_video_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set. The position is read at tap time and
                // can be -1 for a removed row.
                if (listener != null) {
                    listener.onItemChildClick(v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemChildClick(View v, int position);
    }

}
