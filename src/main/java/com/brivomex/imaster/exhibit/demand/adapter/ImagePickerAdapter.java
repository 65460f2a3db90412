/*
 * Feeds a RecyclerView with picked images plus an add tile, or with one video tile in mode 1.
 * getItemCount decides the cell count from mode and the image list. bindImageItem draws each cell
 * and routes taps to an OnItemClickListener, passing the tapped view's id and the position.
 * setImages replaces the list and redraws everything.
 */
package com.brivomex.imaster.exhibit.demand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImagePickerViewHolder> {
    private ArrayList<ImageItem> images;
    private LayoutInflater inflater;

    /**
     * Upper bound on images; once reached, the add tile is dropped.
     */
    private int maxCount = 9;

    private final Context context;

    private OnItemClickListener listener;

    /**
     * 1 means a single video cell; any other value means the image grid.
     */
    private int mode;

    @Override
    public int getItemCount() {
        // Mode 1 always shows exactly one cell, whatever the list holds.
        if (mode == 1) {
            return 1;
        } else {
            // With 4 images the result is 5 (four images and the add tile). With 9 or more it is
            // 9, so no add tile is shown and images past the ninth are not displayed.
            int count = images == null ? 0 : images.size();
            if (count >= maxCount) {
                return 9;
            } else {
                return count + 1;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int resId, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list may be null here; counting and binding treat null as empty, unlike setImages, which
     * swaps null for a new list.
     */
    public ImagePickerAdapter(Context context, ArrayList<ImageItem> images) {
        this.images = images;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ImagePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ImagePickerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the parent's context rather than the stored inflater field.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.add_image_item, parent, false);
        return new ImagePickerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImagePickerViewHolder holder, int position) {
        bindImageItem(holder, position);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setImages(ArrayList<ImageItem> images) {
        // After this call images is never null, and notifyDataSetChanged rebinds every cell to the
        // new list.
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        notifyDataSetChanged();
    }

    public void bindImageItem(ImagePickerViewHolder holder, int position) {
        // Cells within the list show the image file and its delete button. The cell past the end
        // is the add tile, with the add icon and delete hidden. Glide keeps both memory and disk
        // caching, and dontAnimate avoids a fade when cells are rebound.
        if (images != null && position < images.size()) {
            File file = new File(images.get(position).path);
            Glide.with(context)
                    .load(file)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.addImage);
            holder.delImage.setVisibility(View.VISIBLE);
        } else {
            holder.delImage.setVisibility(View.INVISIBLE);
            Glide.with(context)
                    .load(R.drawable.fxq_tjtp_icon)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.addImage);
        }

        //增加视频图标区分
        if (mode == 1) {
            // In mode 1 the video badge is laid over the single cell, whether it shows a picked
            // image or the add icon.
            holder.addVideo.setVisibility(View.VISIBLE);
        } else {
            holder.addVideo.setVisibility(View.GONE);
        }


        holder.delImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener tells actions apart by the view id passed. Delete reports
                    // iv_del_image together with the cell position.
                    listener.onItemClick(R.id.iv_del_image, position);
                }
            }
        });
        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The analytics event is sent only when a listener is set. The same id is
                    // reported for image cells and the add tile, so the listener must compare the
                    // position with the list size.
                    AnalyticsTracker.getInstance().trackEvent("momentEditPage_addPhoto");
                    listener.onItemClick(R.id.iv_add_image, position);
                }
            }
        });
    }

    public static class ImagePickerViewHolder extends RecyclerView.ViewHolder {

        /**
         * The inflated layout must hold all three ids; each lookup fills the field declared below.
         */
        public ImagePickerViewHolder(View view) {
            super(view);
            addImage = view.findViewById(R.id.iv_add_image);
            delImage = view.findViewById(R.id.iv_del_image);
            addVideo = view.findViewById(R.id.iv_add_video);
        }

        ImageView addImage;
        ImageView delImage;
        ImageView addVideo;
    }
}
