/*
 * Binds the VIP header card. bind accepts any object and fills the name, level and two Glide
 * images only for a VipHeadBean. It then builds the validity line from begin and end times given
 * as millisecond strings.
 */
package com.brivomex.imaster.exhibit.mine.VIP.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipHeadBean;
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipActionCallback;
import com.brivomex.imaster.exhibit.utils.DateUtils;

/**
 * VIP页面头部卡片：展商logo、名称、当前会员等级及有效期
 */
public class VipTopCardHolder extends RecyclerView.ViewHolder {
    private ImageView logoView;
    private TextView nameView;
    private ImageView markView;
    private TextView levelView;
    private TextView periodView;

    public VipTopCardHolder(@NonNull View itemView) {
        super(itemView);
        logoView = itemView.findViewById(R.id.iv_vip_top_logo);
        nameView = itemView.findViewById(R.id.tv_vip_top_name);
        markView = itemView.findViewById(R.id.iv_vip_top_mark);
        levelView = itemView.findViewById(R.id.tv_vip_top_level);
        periodView = itemView.findViewById(R.id.tv_vip_top_period);
    }

    /**
     * 非 VipHeadBean 的数据不处理
     */
    public void bind(Object object, VipActionCallback listener) {
        // Other item types leave the views untouched, so they keep whatever an earlier bind
        // showed.
        if (!(object instanceof VipHeadBean)) return;
        VipHeadBean bean = (VipHeadBean) object;
        nameView.setText(bean.getExhibitorName());
        levelView.setText(bean.getMembershipName());
        Glide.with(itemView.getContext()).load(bean.getLogoImage()).dontAnimate().into(logoView);
        Glide.with(itemView.getContext()).load(bean.getMembershipMarkImage()).dontAnimate().into(markView);
        //有效期：开始时间-结束时间（毫秒值）
        if (TextUtils.isEmpty(bean.getPackageBeginTime()) || TextUtils.isEmpty(bean.getPackageEndTime())) {
            periodView.setVisibility(View.GONE);
            return;
        }
        try {
            // The text is the period label followed by the formatted begin date, a dash and the
            // formatted end date.
            periodView.setText(new StringBuffer()
                    .append(itemView.getContext().getString(R.string.mine_vip_text_effective_period))
                    .append(DateUtils.formatDate(Long.valueOf(bean.getPackageBeginTime())))
                    .append("-")
                    .append(DateUtils.formatDate(Long.valueOf(bean.getPackageEndTime()))));
            // Shown explicitly because a recycled holder may have hidden the line for an earlier
            // item.
            periodView.setVisibility(View.VISIBLE);
        } catch (NumberFormatException e) {
            periodView.setVisibility(View.GONE);
        }
    }
}
