/*
 * Binds each sent invitation still awaiting a reply: actor, position label with booth code, invite
 * time and logo, plus advisory and cancel buttons. On every bind, each button gets a thin stroke
 * in the theme color when its background is a GradientDrawable. When advisoryEnabled (true by
 * default) is false, both buttons are gone and the row is not clickable. Taps on either button
 * reach the adapter's item-child click listener through addOnClickListener.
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

public class UnconfirmedAdapter extends BaseAutoQuickAdapter<InviteListData, BaseViewHolder> {
    private Context context;
    private int strokeWidth;
    private int strokeColor;
    private String positionLabel;
    private boolean advisoryEnabled = true;



    public UnconfirmedAdapter(Context context, List<InviteListData> datas) {
        super(R.layout.item_send_invite_unconfirmed, datas);
        this.context = context;
        // Stroke width (0.5 passed through dp2px) and theme color are read once at construction,
        // so a later theme change is not picked up by this adapter.
        strokeWidth = ClickUtils.dp2px(this.context, 0.5f);
        strokeColor = ThemeUtils.getThemeColor();
        positionLabel = this.context.getResources().getString(R.string.exhibitor_item_position);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListData data) {
        TextView tv_advisory = helper.getView(R.id.tv_invite_advisory);
        TextView tv_cancel = helper.getView(R.id.tv_invite_cancel);

        Drawable drawable1 = tv_advisory.getBackground();
        // Other background types are left untouched; the stroke is applied only when the cast is
        // possible.
        if(drawable1!=null && drawable1 instanceof GradientDrawable) {
            ((GradientDrawable)drawable1).setStroke(strokeWidth, strokeColor);
        }

        Drawable drawable2 = tv_cancel.getBackground();
        if(drawable2!=null && drawable2 instanceof GradientDrawable) {
            ((GradientDrawable)drawable2).setStroke(strokeWidth, strokeColor);
        }


        // Both states are written every time because holders are reused; a recycled row would
        // otherwise keep the previous row's button visibility and clickability.
        if (advisoryEnabled) {
            tv_advisory.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);

            if (helper.itemView != null) {
                helper.itemView.setClickable(true);
            }
        } else {
            tv_advisory.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);

            if (helper.itemView != null) {
                helper.itemView.setClickable(false);
            }
        }
        // Registers both button ids; the cancel id is what sets this adapter apart from the
        // receive-side one, which registers a confirm button instead.
        helper
                .setText(R.id.tv_invite_company, data.getActor())
                .setText(R.id.tv_exh_no, positionLabel + ":" + data.getBthCode())
                .setText(R.id.tv_invite_time, DateUtils.formatTime(data.getInviteTime()))
                .addOnClickListener(R.id.tv_invite_advisory)
                .addOnClickListener(R.id.tv_invite_cancel);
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
        // Takes effect only on rows bound after the call, since convert reads the flag.
        this.advisoryEnabled = enabled;
    }

}
