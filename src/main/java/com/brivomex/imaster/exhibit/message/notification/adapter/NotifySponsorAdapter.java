/*
 * Binds sponsor notices with their creation time, content colored by read state, and a "more"
 * layout that is shown only when the content runs past four lines. The detail view is registered
 * for BaseQuickAdapter's child-click callback. convert hands each row to bindItem.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Date;
import java.util.List;

/**
 * 通知小助手 list- Adapter
 */
public class NotifySponsorAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> {


    private int unreadTextColor = Color.parseColor("#424242");
    private int readTextColor = Color.parseColor("#c7c7c7");

    public NotifySponsorAdapter(List<NoticeListData> data) {
        super(R.layout.list_item_notify_sponsor, data);
    }


    protected void bindItem(final BaseViewHolder holder, final NoticeListData item) {
        holder.setText(R.id.tv_item_notify_time, DateUtils.format(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_item_notify_content, item.getContent())
                .addOnClickListener(R.id.tv_item_notify_invite_detail);
        TextView content = holder.getView(R.id.tv_item_notify_content);
        AutoLinearLayout moreDataLayout = holder.getView(R.id.ll_notify_todo_has_more_data);

        // Both branches set a color, since a recycled holder would otherwise keep the previous
        // item's color.
        if (item.isRead()) {
            content.setTextColor(readTextColor);
        } else {
            content.setTextColor(unreadTextColor);
        }

        // getLineCount returns 0 until the TextView has laid out its text. The check is therefore
        // posted to run later on the UI thread, after the text has had a chance to be laid out.
        content.post(new Runnable() {
            @Override
            public void run() {
                // Content wrapping to 5 lines shows the layout. Content of 4 lines or fewer hides
                // it with GONE, so it takes no space.
                if (content.getLineCount() > 4) {
                    moreDataLayout.setVisibility(View.VISIBLE);
                } else {
                    moreDataLayout.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    protected void convert(BaseViewHolder helper, NoticeListData item) {
        bindItem(helper, item);
    }

}
