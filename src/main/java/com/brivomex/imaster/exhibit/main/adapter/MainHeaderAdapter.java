/*
 * RecyclerView adapter for header items, each inflated from header_icon_layout_item into a
 * ViewHolder that has an icon view and a name view. onCreateViewHolder and onBindViewHolder only
 * delegate to inflateViewHolder and bindViewHolder, which pass the position on to the holder's
 * bindItem. getItemCount returns 0, so RecyclerView asks for no items.
 */
package com.brivomex.imaster.exhibit.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.exhibit.R;

public class MainHeaderAdapter extends RecyclerView.Adapter{

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindViewHolder((MainHeaderAdapter.ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing false gives the item the parent's layout params without attaching it, since
        // RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_icon_layout_item, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(position);
    }


    @Override
    public int getItemCount() {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header_Icon)
        AppCompatImageView iImageView;

        @BindView(R.id.tv_header_name)
        AppCompatTextView iTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }

        public void bindItem(int position) {

        }

    }
}
