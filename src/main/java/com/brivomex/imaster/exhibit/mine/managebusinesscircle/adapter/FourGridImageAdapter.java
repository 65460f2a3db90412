/*
 * Supplies image cells to a FourGridView from a list of URLs and sizes each Glide load by how many
 * URLs there are. The constructor fixes the size once. One URL gives 75x75 dp, two give 37x75 dp,
 * and three or more give 37x37 dp. A null or empty list leaves both sizes at 0. getView reuses a
 * passed-in view as an ImageView, or creates one with a grey background and centre-crop scaling.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.FourGridView;

import java.util.List;

public class FourGridImageAdapter implements FourGridView.FourGridAdapter {
    private Context context;
    private List<String> urls;
    private int imageWidth;
    private int imageHeight;

    public FourGridImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;

        if (null != urls && urls.size() > 0) {
            if (urls.size() <= 1) {
                imageWidth = ClickUtils.dp2px(context, 75f);
                imageHeight = ClickUtils.dp2px(context, 75f);
            } else if (urls.size() <= 2) {
                imageWidth = ClickUtils.dp2px(context, 37f);
                imageHeight = ClickUtils.dp2px(context, 75f);
            } else {
                imageWidth = ClickUtils.dp2px(context, 37f);
                imageHeight = ClickUtils.dp2px(context, 37f);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return null == urls ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return getUrl(position);
    }

    public String getUrl(int position) {
        // Only the upper bound is checked; a position past the end, or a null list, returns null.
        if (null != urls && position < urls.size()) {
            return urls.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        // New cells get their background, layout parameters and scale type once; reused views keep
        // those settings and only receive a new image.
        if (null == convertView) {
            imageView = new ImageView(context);
            imageView.setBackgroundColor(Color.parseColor("#F2F2F2"));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }

        String url = urls.get(position);
        Glide.with(context)
                .load(url)
                .override(imageWidth, imageHeight)
                .into(imageView);


        return imageView;
    }

}
