/*
 * Binds each received invitation awaiting the user's answer, with advisory and confirm buttons and
 * the receptionist's name. It uses a different layout from UnconfirmedAdapter but the same stroke
 * styling, visibility flag and logo loading. Stroke width and theme color are fixed at
 * construction. advisoryEnabled defaults to true and, when false, hides both buttons and makes the
 * row unclickable.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.List;

public class UnconfirmedReceiveAdapter extends BaseAutoQuickAdapter<InviteListData, BaseViewHolder> {
    private Context context;
    private int strokeWidth;
    private int strokeColor;
    private String positionLabel;
    private boolean advisoryEnabled = true;



    public UnconfirmedReceiveAdapter(Context context, List<InviteListData> datas) {
        super(R.layout.item_invite_unconfirmed, datas);
        this.context = context;
        strokeWidth = ClickUtils.dp2px(this.context,0.5f);
        strokeColor = ThemeUtils.getThemeColor();
        positionLabel = this.context.getResources().getString(R.string.exhibitor_item_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListData data) {
        TextView tv_advisory = helper.getView(R.id.tv_invite_advisory);
        TextView tv_confirmed = helper.getView(R.id.tv_invite_confirmed);

            // One local is reused for both backgrounds; each is stroked only if it is a
            // GradientDrawable.
            Drawable drawable = tv_advisory.getBackground();
            if(drawable!=null && drawable instanceof GradientDrawable) {
                ((GradientDrawable)drawable).setStroke(strokeWidth, strokeColor);
            }

            drawable = tv_confirmed.getBackground();
            if(drawable!=null && drawable instanceof GradientDrawable) {
                ((GradientDrawable)drawable).setStroke(strokeWidth, strokeColor);
            }


        // Writing both branches keeps recycled holders from carrying over the previous row's
        // buttons or clickability.
        if (!advisoryEnabled) {
            tv_advisory.setVisibility(View.GONE);
            tv_confirmed.setVisibility(View.GONE);

            if (helper.itemView != null) {
                helper.itemView.setClickable(false);
            }
        } else {
            tv_advisory.setVisibility(View.VISIBLE);
            tv_confirmed.setVisibility(View.VISIBLE);

            if (helper.itemView != null) {
                helper.itemView.setClickable(true);
            }
        }
        // Example: label "Booth" and code "B7" give "Booth:B7". Both button ids are registered so
        // their taps reach the adapter's item-child click listener.
        helper
                .setText(R.id.tv_invite_company, data.getActor())
                .setText(R.id.tv_exh_no, positionLabel + ":" + data.getBthCode())
                .setText(R.id.tv_invite_time, DateUtils.formatTime(data.getInviteTime()))
                .setText(R.id.tv_invite_receiver, data.getReceptionist())
                .addOnClickListener(R.id.tv_invite_advisory)
                .addOnClickListener(R.id.tv_invite_confirmed);
        // The placeholder icon shows while loading, and the same icon replaces the logo if loading
        // fails.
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
        // Takes effect on rows bound after the call; convert is the only reader of the flag.
        this.advisoryEnabled = enabled;
    }
}
