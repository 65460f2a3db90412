/*
 * Supplies image cells to a NineGridView from a list of URLs. Cell creation, reuse and null
 * handling work as in the four-grid adapter, but the target sizes are larger. Up to two URLs load
 * at 101x180 dp each, and three or more load at 79x79 dp. A null or empty list leaves both sizes
 * at 0.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;

import java.util.List;

/**
 * 九宫格adpter
 */

public class NineGridImageAdapter implements NineGridView.NineGridAdapter {
    private Context context;
    private List<String> urls;
    private int imageWidth;
    private int imageHeight;

    public NineGridImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;

        if (null != urls && urls.size() > 0) {
            // The sizes are fixed here from the list size at construction; later changes to the
            // list do not resize the cells.
            if (urls.size() <= 2) {
                imageWidth = ClickUtils.dp2px(context, 101f);
                imageHeight = ClickUtils.dp2px(context, 180f);
            } else {
                imageWidth = ClickUtils.dp2px(context, 79f);
                imageHeight = ClickUtils.dp2px(context, 79f);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list reports no cells.
        return null == this.urls ? 0 : this.urls.size();
    }

    @Override
    public Object getItem(int position) {
        return getUrl(position);
    }

    public String getUrl(int position) {
        // Only the upper bound is checked; a position past the end, or a null list, returns null.
        if (null != this.urls && position < this.urls.size()) {
            return this.urls.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        // New cells get their background, layout parameters and scale type once; reused views only
        // receive a new image.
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
