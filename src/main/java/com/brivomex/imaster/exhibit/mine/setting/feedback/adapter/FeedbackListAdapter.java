/*
 * Binds one feedback entry per row from the item_feedback_list layout: the content and creation
 * time always, and a reply block with its text and time only when a reply exists.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.FeedbackResponse;

import java.util.List;

/**
 * 我的反馈列表：反馈内容、时间，有回复时显示回复
 */
public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackResponse, BaseViewHolder> {

    public FeedbackListAdapter(List<FeedbackResponse> data) {
        super(R.layout.item_feedback_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackResponse item) {
        helper.setText(R.id.tv_feedback_item_content, item.getContent())
                .setText(R.id.tv_feedback_item_time, item.getCreateTime());
        // 没有回复时隐藏回复区域
        if (TextUtils.isEmpty(item.getReplyContent())) {
            // Visibility is set in both branches because recycled rows may still carry the
            // previous item's state.
            helper.getView(R.id.ll_feedback_item_reply).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_feedback_item_reply).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_feedback_item_reply, item.getReplyContent())
                    .setText(R.id.tv_feedback_item_reply_time, item.getReplyTime());
        }
    }
}
