/*
 * Binds each confirmed invitation row: actor, position label with booth code, formatted invite
 * time, receptionist, and a logo loaded by Glide. The advisoryEnabled flag, true by default and
 * changed through setAdvisoryEnabled, hides the advisory button and makes the row unclickable when
 * false.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

public class ConfirmedAdapter extends BaseAutoQuickAdapter<InviteListData, BaseViewHolder> {
    private Context context;
    private boolean advisoryEnabled = true;

    private String positionLabel;

    public ConfirmedAdapter(Context context, List<InviteListData> datas) {
        super(R.layout.item_invite_confirmed, datas);
        this.context = context;
        // Read once here, so every row reuses the same label.
        positionLabel = this.context.getResources().getString(R.string.exhibitor_item_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListData data) {
        TextView tv_advisory = helper.getView(R.id.tv_invite_advisory);
        // Both branches set visibility and clickability because holders are reused; otherwise a
        // recycled row would keep the state of the row it showed before.
        if (!advisoryEnabled) {
            tv_advisory.setVisibility(View.GONE);
            if (helper.itemView != null) {
                helper.itemView.setClickable(false);
            }
        } else {
            if (helper.itemView != null) {
                helper.itemView.setClickable(true);
            }
            tv_advisory.setVisibility(View.VISIBLE);
        }
        // Example: a label "Booth" and code "A12" give "Booth:A12", and a null code prints "null".
        // The advisory id is registered so taps on it reach the adapter's item-child click
        // listener.
        helper
                .setText(R.id.tv_invite_company, data.getActor())
                .setText(R.id.tv_exh_no, positionLabel + ":" + data.getBthCode())
                .setText(R.id.tv_invite_time, DateUtils.formatTime(data.getInviteTime()))
                .setText(R.id.tv_invite_receiver, data.getReceptionist())
                .addOnClickListener(R.id.tv_invite_advisory);
        Glide.with(context)
                .load(data.getLogo())
                .placeholder(R.drawable.mrtx_icon)
                .error(R.drawable.mrtx_icon)
                .into((ImageView) helper.getView(R.id.iv_company_logo));

    }

    /**
     * 设置是否可以点击
     */
    public void setAdvisoryEnabled(boolean enabled) {
        // Only rows bound after this call see the new value, since convert is where the flag is
        // read.
        this.advisoryEnabled = enabled;
    }

}
