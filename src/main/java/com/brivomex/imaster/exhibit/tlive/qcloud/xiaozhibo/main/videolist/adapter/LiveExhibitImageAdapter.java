/*
 * Binds each LiveProductListData to a product thumbnail cell and passes taps on that image to one
 * optional listener, along with the row's adapter position. One rounded-corner transformation is
 * built in the constructor and reused by every convert call, so binding a row never allocates a
 * new one.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.BaseAutoQuickAdapter;
import com.brivomex.imaster.exhibit.model.response.LiveProductListData;
import com.brivomex.imaster.exhibit.utils.RoundedCornersTransformation;

import java.util.List;

public class LiveExhibitImageAdapter extends BaseAutoQuickAdapter<LiveProductListData, BaseViewHolder> {

    /**
     * Holds radius 5 with the corner flags set once in the constructor, and is shared by all rows.
     */
    private RoundedCornersTransformation glideRoundTransform;
    private OnItemClickListener listener;

    public LiveExhibitImageAdapter(List data) {
        super(R.layout.layout_live_exhibit_image);
        glideRoundTransform = new RoundedCornersTransformation(App.getInstance().getApplicationContext(), 5);
        glideRoundTransform.setCorners(false, false, false, false);
    }

    @Override
    protected void convert(final BaseViewHolder helper, LiveProductListData item) {

        // Disk caching is off, so the icon is fetched again on each bind unless Glide still holds
        // it in memory. The same placeholder drawable also stands in when loading fails.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getIcon())
                .transform(glideRoundTransform)
                .error(R.drawable.icon_placeholder_bg)
                .placeholder(R.drawable.icon_placeholder_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) helper.getView(R.id.iv_image));

        // The position is read when the tap happens, not at bind time, so it stays correct after
        // rows move; it can be RecyclerView.NO_POSITION (-1) for a removed row. Taps do nothing
        // until setOnClickListener has been called.
        helper.getView(R.id.iv_image).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChildClick(v, helper.getAdapterPosition());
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
