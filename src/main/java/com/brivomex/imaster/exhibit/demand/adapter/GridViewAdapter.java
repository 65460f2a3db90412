/*
 * Supplies a grid of picked images followed by one trailing add tile, each drawn from the
 * add_image_item layout. getCount sizes the grid from the image list. getView binds a thumbnail or
 * the add icon to a reused holder. A delete tap reports the tile's position to an
 * OnImageActionListener.
 */
package com.brivomex.imaster.exhibit.demand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.exhibit.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * gridview adapter
 */
public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getCount and getView then treat it as zero images, leaving only the add tile.
     */
    private ArrayList<ImageItem> images;
    private int maxCount;

    public interface OnImageActionListener {
        void onItemDelete(int position);
    }

    private OnImageActionListener listener;

    @Override
    public int getCount() {
        // One extra cell is counted for the add tile, so 3 images give 4 cells when maxCount is at
        // least 4.
        int count = images == null ? 1 : images.size() + 1;
        if (count > maxCount) {
            // Above maxCount the grid is capped at 9 cells.
            return 9;
        }
        if (count == maxCount) {
            count = images == null ? 1 : images.size() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        /**
         * 动态加载吧
         */
        if (inflater == null) {
            // The inflater and context are taken lazily from the first parent, so the adapter
            // needs no context of its own before getView runs.
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_image_item, parent, false);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // Positions inside the list show that image from its file path with delete visible. The
        // last position is the add tile with delete hidden; INVISIBLE keeps its space so tiles
        // stay aligned.
        if (images != null && position < images.size()) {
            File file = new File(images.get(position).path);
            Glide.with(context)
                .load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(myViewHolder.iv_add_image);
            myViewHolder.imgDelImage.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.imgDelImage.setVisibility(View.INVISIBLE);
            Glide.with(context)
                .load(R.drawable.fxq_tjtp_icon)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(myViewHolder.iv_add_image);
        }

        // The listener is rebound on every getView, so a recycled view reports the position it was
        // most recently bound to.
        myViewHolder.imgDelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemDelete(position);
                }
            }
        });

        return convertView;
    }

    class MyViewHolder {
        @BindView(R.id.iv_add_image)
        ImageView iv_add_image;

        @BindView(R.id.iv_del_image)
        ImageView imgDelImage;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
