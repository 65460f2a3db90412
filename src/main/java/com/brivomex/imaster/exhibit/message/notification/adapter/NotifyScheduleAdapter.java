/*
 * Binds schedule reminder notices. Each row gets a fixed title from the app's string resources,
 * the item's content, and its creation time in yyyy-MM-dd HH:mm. The detail view is registered for
 * BaseQuickAdapter's child-click callback.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 通知小助手 list - Adapter
 */
public class NotifyScheduleAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {

    public NotifyScheduleAdapter(List<NoticeListData> data) {
        super(R.layout.list_item_notify_schedule, data);
    }


    protected void bindItem(final BaseViewHolder holder, final NoticeListData item) {
        // The title comes from App.getInstance and not from the item, so every row shows the same
        // title. getCreateTime is read as epoch milliseconds by Date.
        holder.setText(R.id.notice_title, App.getInstance().getString(R.string.notify_list_schedule_reminders))
                .setText(R.id.notice_content, item.getContent())
                .setText(R.id.notice_time, DateUtils.format(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"))
                .addOnClickListener(R.id.notice_to_detail);
    }


    @Override
    protected void convert(BaseViewHolder helper, NoticeListData item) {
        bindItem(helper, item);
    }

}
