/*
 * Binds ImageOrVideoModel items to a row holding one rounded image and a video flag. convert casts
 * each item and passes it to bindImageOrVideo. For videos it shows the flag and loads the preview
 * image; otherwise it hides the flag and loads the image URL. loadImageOrPlaceholder either loads
 * through Glide or, for an empty URL, clears the view and sets a background.
 */
package com.brivomex.imaster.exhibit.exhibitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.ImageOrVideoModel;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.ui.RoundImageView;

import java.util.List;

/**
 * The adapter uses a raw type, so items arrive as Object and convert casts them; any item that is
 * not an ImageOrVideoModel throws ClassCastException.
 */
public class ImageOrVideoAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImageOrVideo(helper, (ImageOrVideoModel) item);
    }

    /**
     * The data list is passed to the super constructor; the context is not. Further items can be
     * supplied later through the BaseQuickAdapter data methods.
     */
    public ImageOrVideoAdapter(Context context, List<ImageOrVideoModel> data) {
        super(R.layout.item_image_or_video, data);
    }

    protected void bindImageOrVideo(final BaseViewHolder holder, final ImageOrVideoModel item) {
        // The flag's visibility is set in both branches because rows are recycled.
        ImageView iv_video_flag = holder.getView(R.id.iv_exhibit_edit_video_flag);

        if (item.isVideo()) {
            iv_video_flag.setVisibility(View.VISIBLE);
            loadImageOrPlaceholder(item.getPreviewImageUrl(), (RoundImageView) holder.getView(R.id.iv_image_or_video));
        } else {
            iv_video_flag.setVisibility(View.GONE);
            loadImageOrPlaceholder(item.getAtrImageUrl(), (RoundImageView) holder.getView(R.id.iv_image_or_video));
        }
    }

    private void loadImageOrPlaceholder( String url, RoundImageView riv ){
        // An empty URL clears any previous image and sets a background resource.
        if(TextUtils.isEmpty(url)){
            // clear cancels any pending request for this view, so a late load cannot overwrite the
            // placeholder on a recycled row.
            Glide.with(mContext).clear(riv);
            riv.setImageDrawable(null);
            riv.setBackgroundResource(R.drawable.img_placeholder);
        }else{
            // Uses the same drawable for loading and error, and the image is not cached on disk.
            Glide.with(mContext)
                    .load(url)
                    .error(R.drawable.icon_placeholder_bg)
                    .placeholder(R.drawable.icon_placeholder_bg)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(riv);
        }
    }
}
