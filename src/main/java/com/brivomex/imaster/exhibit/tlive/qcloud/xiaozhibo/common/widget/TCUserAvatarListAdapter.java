/*
 * RecyclerView adapter that shows each URL in avatars as a 32 dp circular image built in code,
 * with no layout inflation; binding goes through TCUtils.showPicWithUrl, so a null or empty URL
 * shows default_user_icon.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.utils.TCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间观众头像列表 (不含主播本人)
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<TCUserAvatarListAdapter.AvatarViewHolder> {

    private final Context context;
    private final String pusherId;
    private final List<String> avatars = new ArrayList<>();

    public TCUserAvatarListAdapter(Context context, String pusherId) {
        this.context = context;
        this.pusherId = pusherId;
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 32 dp in pixels, truncated: at density 3 that is 96 px, with a 12 px right margin (one
        // eighth) between neighbours.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 8;
        imageView.setLayoutParams(params);
        return new AvatarViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always creates an ImageView as the item view.
        TCUtils.showPicWithUrl(context, (ImageView) holder.itemView, avatars.get(position), R.drawable.default_user_icon);
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        AvatarViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
