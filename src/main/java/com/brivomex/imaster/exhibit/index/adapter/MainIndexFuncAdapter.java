/*
 * Shows the home screen's function entries as a RecyclerView list, one inflated index_item_fun row
 * per MainIndexFunc. Three flags set from outside (edit, title and grid mode) decide in bindItem
 * which of the three icon views shows and where its icon comes from. Taps on a row's root go to
 * one FuncClickListener with the position and holder. The flag setters and the listener setter do
 * not refresh rows, so callers set them before binding or ask for a refresh themselves.
 */
package com.brivomex.imaster.exhibit.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能入口列表adapter
 */
public class MainIndexFuncAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, used as given. setFuncs replaces a null with an empty list, but the
     * constructor stores whatever it receives.
     */
    private List<MainIndexFunc> funcs;
    private boolean editMode;
    private boolean titleMode;
    private boolean gridMode;
    public Context context;
    /**
     * Built once from the application context and reused for every circular icon load in edit
     * mode.
     */
    private final GlideCircleTransform circleTransform;
    private FuncClickListener listener;

    public MainIndexFuncAdapter(Context context, List<MainIndexFunc> funcs) {
        this.funcs = funcs;
        this.context = context;
        circleTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
    }

    /**
     * Like setTitleMode and setGridMode, this only affects rows bound after the call, because no
     * notify method runs here.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
    public void setTitleMode(boolean titleMode) {
        this.titleMode = titleMode;
    }

    public void setGridMode(boolean isGridMode){
        this.gridMode = isGridMode;
    }

    /**
     * Swaps the list and redraws every row; a null list becomes an empty one so getItemCount and
     * bindItem keep working.
     */
    public void setFuncs(List<MainIndexFunc> funcs) {
        this.funcs = funcs == null ? new ArrayList<MainIndexFunc>() : funcs;
        notifyDataSetChanged();
    }
    public List<MainIndexFunc> getFuncs() {
        return this.funcs;
    }

    @Override
    public int getItemCount() {
        return funcs == null ? 0 : funcs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FuncViewHolder) holder, position);
    }

    public FuncViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_item_fun, parent, false);
        return new FuncViewHolder(view);
    }

    /**
     * Sets the title, then picks the icon. In edit mode, the title flag chooses between an
     * icon-font glyph and a circular image loaded from the resource id. Outside edit mode, an
     * image is loaded from the icon URL, and grid mode moves it to the top view.
     */
    public void bindItem(final FuncViewHolder holder, final int position) {
        MainIndexFunc func = funcs.get(position);
        holder.nameView.setText(func.getTitle());
        if(editMode){
            if(titleMode){
                // Title mode shows a font glyph instead of an image, so the image view is hidden.
                holder.outLogoView.setVisibility(View.VISIBLE);
                holder.logoView.setVisibility(View.GONE);
                holder.outLogoView.setText(func.getResId());
                holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.white));
            }else{
                holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.color424242));
                holder.outLogoView.setVisibility(View.GONE);
                holder.logoView.setVisibility(View.VISIBLE);
                Glide.with(context).load(func.getResId())
                        .placeholder(R.drawable.icon_user_circle_bg)
                        .dontAnimate()
                        .error(R.drawable.icon_user_circle_bg)
                        .transform(circleTransform)
                        .into(holder.logoView);
            }
        }else {
            // The entry whose inClass is FunShowActivity gets the local all icon instead of a
            // downloaded one.
            if (TextUtils.equals("FunShowActivity", funcs.get(position).getInClass())) {
                holder.logoView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_all));
            } else {
                holder.outLogoView.setVisibility(View.GONE);
                holder.logoView.setVisibility(View.VISIBLE);
                Glide.with(context).load(func.getIconUrl())
                        .placeholder(R.drawable.icon_user_circle_bg)
                        .dontAnimate()
                        .error(R.drawable.icon_user_circle_bg)
                        .into(holder.logoView);
            }
            // Grid mode overrides the choice above: the side logo is hidden and the URL icon goes
            // to the top view, even for the FunShowActivity entry.
            if(gridMode){
                holder.logoView.setVisibility(View.GONE);
                holder.topLogoView.setVisibility(View.VISIBLE);
                Glide.with(context).load(func.getIconUrl())
                        .placeholder(R.drawable.icon_user_circle_bg)
                        .dontAnimate()
                        .error(R.drawable.icon_user_circle_bg)
                        .into(holder.topLogoView);
            }else{
                holder.logoView.setVisibility(View.VISIBLE);
                holder.topLogoView.setVisibility(View.GONE);
                holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.color424242));
            }

        }
        // The listener is read at click time, so one set later still fires. The position is the
        // one captured when this row was bound.
        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFuncClick(position, holder);
                }
            }
        });
    }

    /**
     * Looks up the row's views once; the ids must exist in index_item_fun for bindItem to work.
     */
    public static class FuncViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView,topLogoView;
        IconFontTextView outLogoView;
        TextView nameView;
        LinearLayout rootView;

        public FuncViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.index_item_fun_iv_logo);
            topLogoView = (ImageView) view.findViewById(R.id.index_item_fun_iv_logo_top);
            outLogoView = (IconFontTextView) view.findViewById(R.id.index_item_out_iv_logo);
            nameView = (TextView) view.findViewById(R.id.index_item_fun_tv_name);
            rootView = (LinearLayout) view.findViewById(R.id.index_item_fun_ll_root);
        }
    }

    public void setFuncClickListener(FuncClickListener listener) {
        this.listener = listener;
    }

    public interface FuncClickListener {
        void onFuncClick(int position,FuncViewHolder holder);
    }
}
