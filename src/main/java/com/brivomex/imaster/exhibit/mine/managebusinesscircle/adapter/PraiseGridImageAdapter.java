/*
 * Supplies round avatar views for a PraiseGridView, one for each URL in the given list, and treats
 * a null list as zero items. getView reuses a recycled view when one is passed in. Otherwise it
 * builds a fixed-size CircleImageView. In both cases Glide then loads the URL at that same pixel
 * size and shows the default user icon if the load fails.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.PraiseGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PraiseGridImageAdapter implements PraiseGridView.PraiseGridAdapter {

    private Context context;
    private List<String> imageUrls;
    /**
     * Side length in pixels, converted once from 30dp so that the layout params and the Glide
     * override always match.
     */
    private int imageSize;


    public PraiseGridImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        imageSize = ClickUtils.dp2px(this.context, 30.0F);
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    public String getImageUrl(int position) {
        // Returns null instead of throwing when the list is null or the position is at or past its
        // end, so a 3-item list gives null for position 3.
        return imageUrls != null && position < imageUrls.size() ? imageUrls.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView) {
        CircleImageView imageView;
        // A null convertView means there is no recycled view: a new one is sized and
        // center-cropped here, while a recycled one is only cast back and then reloaded below.
        if (convertView == null) {

            imageView = new CircleImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (CircleImageView) convertView;
        }
        // 设置图片
        String urlItem = imageUrls.get(position);
        // override decodes the image at the view's own pixel size, and dontAnimate turns off
        // Glide's transition when the bitmap is set.
        Glide.with(context)
                .load(urlItem)
                .override(imageSize, imageSize)
                .error(R.drawable.default_user_icon)
                .dontAnimate()
                .into(imageView);
        return imageView;
    }
}
