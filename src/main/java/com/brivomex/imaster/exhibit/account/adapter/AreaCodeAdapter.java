/*
 * Shows a list of country calling codes in a RecyclerView, one row per AreaCodeBean with its area
 * name and its prefix after a plus sign. onCreateViewHolder inflates item_area_code through
 * createAreaCodeViewHolder. onBindViewHolder casts every holder to AreaCodeViewHolder and fills it
 * through bindAreaCode. A tap on a row's content layout is passed, with that row's bean, to the
 * listener set through setOnAreaCodeClickListener.
 */
package com.brivomex.imaster.exhibit.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.request.AreaCodeBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 手机国家码
 */
public class AreaCodeAdapter extends RecyclerView.Adapter {

    /**
     * items
     */
    protected List<AreaCodeBean> areaCodes;
    protected LayoutInflater inflater;
    protected Context context;
    private OnAreaCodeClickListener listener;
    public interface OnAreaCodeClickListener {
        void onAreaCodeClick(View view, AreaCodeBean areaCode);
    }
    public AreaCodeAdapter(Context context, List<AreaCodeBean> areaCodes) {
        super();
        this.context = context;
        // The list is held by reference, not copied, and a null list shows zero rows because
        // getItemCount checks for null.
        this.areaCodes = areaCodes;
        this.inflater = LayoutInflater.from(this.context);
    }
    /**
     * Replaces the list and returns this for chaining. It does not notify the RecyclerView, so the
     * caller must call a notify method before the new rows show.
     */
    public AreaCodeAdapter setAreaCodes(List<AreaCodeBean> areaCodes) {
        this.areaCodes = areaCodes;
        return this;
    }

    /**
     * Holds the three views looked up once per inflated row, so binding does not search the view
     * tree again.
     */
    public static class AreaCodeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView codeView;
        AutoRelativeLayout contentLayout;

        public AreaCodeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.area_code_name);
            codeView = (TextView) itemView.findViewById(R.id.area_code);
            contentLayout = (AutoRelativeLayout) itemView.findViewById(R.id.area_code_content);
        }
    }

    public void setOnAreaCodeClickListener (OnAreaCodeClickListener listener) {
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createAreaCodeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAreaCode((AreaCodeViewHolder)holder,position);
    }


    @Override
    public int getItemCount() {
        return areaCodes != null ? areaCodes.size() : 0;
    }

    public AreaCodeViewHolder createAreaCodeViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        AreaCodeViewHolder viewHolder = new AreaCodeViewHolder(inflater.inflate(R.layout.item_area_code, parent, false));
        return viewHolder;
    }

    public void bindAreaCode( AreaCodeViewHolder holder, int position) {

        final AreaCodeBean areaCode = areaCodes.get(position);

        holder.nameView.setText(areaCode.getAreaName());
        // Example: a prefix of 86 is shown as +86.
        holder.codeView.setText("+" + areaCode.getPrefix());
        // A new click listener is set on each bind, so a recycled row reports the bean of its
        // current position. The listener field is called directly, so it must be set before any
        // row is tapped.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAreaCodeClick(v, areaCode);
            }
        });

    }


}
