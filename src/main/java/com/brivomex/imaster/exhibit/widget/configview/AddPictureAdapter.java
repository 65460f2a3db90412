/*
 * Backs a horizontal picture strip with two row types: one image row per path in mImgList, and a
 * trailing add tile shown while the list holds fewer than maxSize entries. Rows never change the
 * list themselves. Tapping the add tile or an image's delete icon only calls the listener set by
 * the owning view, which edits its list and then calls updateImageList and notifyDataSetChanged.
 * The list is held by reference, so the owner and the adapter see the same entries.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;

import java.util.List;

public class AddPictureAdapter extends RecyclerView.Adapter {

    /**
     * View type for an image row.
     */
    private static final int VIEW = 1;
    /**
     * View type for the trailing add tile.
     */
    private static final int ADD_VIEW = 2;

    private Context mContext;
    private List<String> mImgList;

    /**
     * Image count at which the add tile stops being shown; it starts at 10 and setMaxSize can
     * change it.
     */
    private int maxSize = 10;

    private IOnAddPictureClickListener addListener;

    private IOnRemovePictureClickListener removeListener;

    public interface IOnAddPictureClickListener {
        void addImage();
    }

    public interface IOnRemovePictureClickListener {
        void removeImage(int position);
    }


    /**
     * @param context 上下文
     * @param list    图片列表
     */
    public AddPictureAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mImgList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than VIEW gets the footer layout, which holds the add button.
        if (viewType == VIEW) {
            View root = LayoutInflater.from(mContext).inflate(R.layout.item_replylist_image, parent, false);
            return new ReplyViewHolder(root);
        } else {
            View footRoot = LayoutInflater.from(mContext).inflate(R.layout.item_footer_view, parent, false);
            return new AddViewHolder(footRoot);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
            viewHolder.setData(position);
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while there is room. With maxSize 10, 3 images give 4
        // items, and position 3 is the tile. 10 images give exactly 10 items and no tile.
        if (mImgList.size() < maxSize) {
            return mImgList.size() + 1;
        } else {
            return mImgList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAdd(position)) {
            return ADD_VIEW;
        }
        return VIEW;
    }

    private boolean isShowAdd(int position) {
        // The add tile sits at the index just past the last image, e.g. position 0 for an empty
        // list.
        int size = mImgList.size() == 0 ? 0 : mImgList.size();
        return position == size;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void updateImageList(List<String> imageList) {
        // Only swaps the reference; the caller must still call notifyDataSetChanged.
        this.mImgList = imageList;
    }

    private class ReplyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_reply;
        private ImageView iv_del;

        public ReplyViewHolder(View inflate) {
            super(inflate);
            iv_reply = (ImageView) inflate.findViewById(R.id.iv_reply);
            iv_del = (ImageView) inflate.findViewById(R.id.iv_del);
        }

        public void setData(final int position) {

            // For an empty path the row is skipped: no image is loaded and no delete listener is
            // set.
            String imgUrl = mImgList.get(position);
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            // dontAnimate turns off Glide's transition, so the thumbnail appears without a fade
            // once it has loaded.
            Glide.with(mContext).load(imgUrl).dontAnimate().into(iv_reply);
            iv_del.setOnClickListener((View.OnClickListener) view -> {
                if (removeListener != null) {
                    // Hands back the position bound for this row; the owner removes that index.
                    removeListener.removeImage(position);
                }
            });
        }
    }


    private class AddViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_add;

        public AddViewHolder(View inflate) {
            super(inflate);
            this.iv_add = (ImageView) inflate.findViewById(R.id.iv_add);
        }

        public void setData(int p) {
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does nothing until setAddListener has been called.
                    if (addListener != null) {
                        addListener.addImage();
                    }
                }
            });
        }
    }

    public void setAddListener(IOnAddPictureClickListener listener) {
        this.addListener = listener;
    }

    public void setRemoveListener(IOnRemovePictureClickListener listener) {
        this.removeListener = listener;
    }

}
