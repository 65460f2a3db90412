/*
 * Binds invitation notices. Each row shows the creation time in yyyy-MM-dd HH:mm, the message
 * text, a status label whose leading icon comes from the verify state, and an invite-time line.
 * Read items use readTextColor and unread items use unreadTextColor. addOnClickListener routes
 * taps on the detail view through BaseQuickAdapter's child-click callback, and convert hands each
 * row to bindItem.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 通知小助手 list - Adapter
 */
public class NotifyInviteAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {


    /**
     * Parsed once per adapter instance and reused for every bind.
     */
    private int unreadTextColor = Color.parseColor("#424242");
    private int readTextColor = Color.parseColor("#c7c7c7");

    public NotifyInviteAdapter(List<NoticeListData> data) {
        super(R.layout.list_item_notify_invite_status, data);
    }


    protected void bindItem(final BaseViewHolder holder, final NoticeListData item) {
        Date date = new Date();
        // setTime takes a long, so getCreateTime is read as epoch milliseconds.
        date.setTime(item.getCreateTime());
        holder.setText(R.id.tv_item_notify_time, DateUtils.format(date, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_item_notify_invite_message, item.getContent());
        holder.addOnClickListener(R.id.tv_item_notify_invite_detail);
        TextView content = holder.getView(R.id.tv_item_notify_invite_message);
        TextView statusTextView = holder.getView(R.id.tv_item_notify_invite_status);
        TextView inviteTime = holder.getView(R.id.tv_item_notify_invite_time);

        // TextUtils.equals accepts null, so a null state, or any value other than "APPROVE" or
        // "PENDING", falls into the declined branch.
        if (TextUtils.equals(item.getVerifyState(), "APPROVE")) {//已同意
            statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fq_yqr_icon,
                    0, 0, 0);
            statusTextView.setText(mContext.getResources().getString(R.string.notify_todo_detail_had_confirmed));
        } else if (TextUtils.equals(item.getVerifyState(), "PENDING")) {//待确认
            statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fq_dqr_icon,
                    0, 0, 0);
            statusTextView.setText(mContext.getResources().getString(R.string.word_to_be_confirm));
        } else {//已拒绝
            statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fq_bjj_icon,
                    0, 0, 0);
            statusTextView.setText(mContext.getResources().getString(R.string.notify_todo_detail_had_declined));
        }


        // Both branches set both views' colors because recycled holders keep the last item's
        // colors. The status text keeps the color the layout gives it.
        if (item.isRead()) {
            inviteTime.setTextColor(readTextColor);
            content.setTextColor(readTextColor);
        } else {
            inviteTime.setTextColor(unreadTextColor);
            content.setTextColor(unreadTextColor);
        }

        // For inviteTime "10:00" the line reads the label, a full-width colon, then "10:00". A
        // null or empty value leaves only the label and colon.
        if (!TextUtils.isEmpty(item.getInviteTime()))
            inviteTime.setText(TextUtils.concat(mContext.getResources().getString(R.string.notify_invite_time), "：", item.getInviteTime()));
        else
            inviteTime.setText(mContext.getResources().getString(R.string.notify_invite_time) + "：");


    }


    @Override
    protected void convert(BaseViewHolder helper, NoticeListData item) {
        bindItem(helper, item);
    }

}
