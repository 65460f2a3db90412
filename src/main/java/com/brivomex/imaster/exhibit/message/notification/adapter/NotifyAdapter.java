/*
 * Binds notice items into rows that show the creation time, content, title and an unread dot. A
 * tap on a row's container is passed to an optional ItemClickListener with the row's current
 * adapter position. BaseQuickAdapter calls convert for each row, and convert hands the work to
 * bindItem. The listener is read when the tap happens, so it can be set after rows are bound.
 */
package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.im.view.widget.SlidingButtonView;
import com.brivomex.imaster.exhibit.model.response.NoticeListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 通知小助手 list - Adapter
 */
public class NotifyAdapter extends BaseQuickAdapter<NoticeListData, BaseViewHolder> implements SlidingButtonView.SlidingButtonListener {

    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    ItemClickListener listener;

    public NotifyAdapter(List<NoticeListData> data) {
        super(R.layout.message_list_item_notify_undel, data);
    }

    protected void bindItem(final BaseViewHolder holder, final NoticeListData item) {
        // Date treats getCreateTime as epoch milliseconds. The dot is set on every bind because
        // holders are recycled and would otherwise keep the previous item's state.
        holder.setText(R.id.message_tv_item_notify_time, DateUtils.formatTime(new Date(item.getCreateTime())))
                .setText(R.id.message_tv_item_notify_content, item.getContent())
                .setText(R.id.message_tv_item_notify_title, item.getTitle())
                .setVisible(R.id.message_mv_item_notify_dot, !item.isRead());
        holder.getView(R.id.rl_notify_item_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows moved rows. RecyclerView may report NO_POSITION (-1) for an item
                    // that was removed before the next layout.
                    listener.onItemChildClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSlidingButtonOpened(View view) {

    }

    @Override
    public void onOtherButtonOpened(SlidingButtonView slidingButtonView) {

    }


    public interface ItemClickListener {
        void onItemChildClick(View view, int position);
    }



    @Override
    protected void convert(BaseViewHolder helper, NoticeListData item) {
        bindItem(helper, item);
    }
}
