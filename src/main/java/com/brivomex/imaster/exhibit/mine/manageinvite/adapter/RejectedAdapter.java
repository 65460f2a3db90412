/*
 * Binds each refused invitation row like ConfirmedAdapter, but shows a refusal sentence built from
 * a format resource instead of the receptionist field. Unlike the other adapters here,
 * advisoryEnabled starts false, so the advisory button stays hidden and rows stay unclickable
 * until setAdvisoryEnabled(true) is called and rows are rebound.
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

public class RejectedAdapter extends BaseAutoQuickAdapter<InviteListData, BaseViewHolder> {
    private boolean advisoryEnabled;
    private String positionLabel;
    private String refuseDetailFormat;

    public RejectedAdapter(Context context, List<InviteListData> datas) {
        super(R.layout.item_invite_rejected, datas);
        this.positionLabel = context.getResources().getString(R.string.exhibitor_item_position);
        // The format is read once; convert fills it with actor, receptionist and verify content,
        // in that order.
        this.refuseDetailFormat = context.getResources().getString(
                R.string.mine_invite_manage_refuse_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper,
            InviteListData data) {
        TextView tv_advisory = helper.getView(R.id.tv_invite_advisory);
        // Visibility and clickability are reset in both branches because holders are reused across
        // rows.
        if (advisoryEnabled) {
            tv_advisory.setVisibility(View.VISIBLE);
            if (helper.itemView != null) {
                helper.itemView.setClickable(true);
            }
        } else {
            tv_advisory.setVisibility(View.GONE);
            if (helper.itemView != null) {
                helper.itemView.setClickable(false);
            }
        }
        // If the format has fewer specifiers than the three arguments, the extras are ignored; if
        // it has more, String.format throws.
        helper
                .setText(R.id.tv_invite_company, data.getActor())
                .setText(R.id.tv_exh_no, positionLabel + ":" + data.getBthCode())
                .setText(R.id.tv_invite_time, DateUtils.formatTime(data.getInviteTime()))
                .setText(R.id.tv_invite_reason,
                        String.format(refuseDetailFormat, data.getActor(), data.getReceptionist(),
                                data.getVerifyContent()))
                .addOnClickListener(R.id.tv_invite_advisory);
        // Uses the context field inherited from BaseQuickAdapter, as this adapter keeps none of
        // its own.
        Glide.with(mContext)
                .load(data.getLogo())
                .placeholder(R.drawable.mrtx_icon)
                .error(R.drawable.mrtx_icon)
                .into((ImageView) helper.getView(R.id.iv_company_logo));

    }

    /**
     * 设置是否可以点击
     */
    public void setAdvisoryEnabled(boolean enabled) {
        this.advisoryEnabled = enabled;
    }

}
