/*
 * Supplies image views for a NineGridView from a list of URLs. It reuses a passed-in ImageView
 * when one is given. Each URL is loaded through Glide at a fixed square size, with one drawable
 * serving as both placeholder and error image.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;

import java.util.List;

/**
 * @description 九宫格适配器
 */

public class NineGridImageAdapter implements NineGridView.NineGridAdapter<String> {

    private Context context;
    private List<String> imageUrls;
    private int imageSize;

    public NineGridImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        // 77dp is converted to pixels once, and every image is loaded at this width and height.
        imageSize = ClickUtils.dp2px(context, 77.0F);
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView = null;
        if (convertView == null) {
            imageView = new ImageView(context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the grid's own layout decides the
            // final size.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        String url = imageUrls.get(position);
        // The URL last loaded into a view is kept under R.id.image_key. A reused view already
        // showing the same URL is returned with no new Glide request, while a missing or different
        // tag starts a load.
        if (imageView.getTag(R.id.image_key) == null || !TextUtils.equals((CharSequence) imageView.getTag(R.id.image_key), url)) {
            Glide.with(context).load(url).override(imageSize, imageSize)
                    .placeholder(R.drawable.zsxq_mrzp_img)
                    .error(R.drawable.zsxq_mrzp_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);
            // The tag is set as soon as the load starts, so a repeat call with the same URL skips
            // it even while the first load is still running.
            imageView.setTag(R.id.image_key, url);
        }
        return imageView;
    }

}
