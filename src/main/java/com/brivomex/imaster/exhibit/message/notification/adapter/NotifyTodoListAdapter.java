package com.brivomex.imaster.exhibit.message.notification.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.notification.view.widget.NoticeTodoView;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoData;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知小助手 list - Adapter
 */
public class NotifyTodoListAdapter extends BaseQuickAdapter<NoticeTodoDetailResponse, BaseViewHolder> {

    /**
     * Used with String.format, with the subject name as its only argument.
     */
    private String titleFormat;

    public NotifyTodoListAdapter(List<NoticeTodoDetailResponse> data, String s) {
        super(R.layout.list_item_notify_todo, data);
        titleFormat = s;
    }

    protected void bindItem(final BaseViewHolder holder, final NoticeTodoDetailResponse item) {
        holder.setText(R.id.tv_item_notify_time, item.getInviteTime())
                .addOnClickListener(R.id.tv_item_notify_invite_detail);
        NoticeTodoView todoView = holder.getView(R.id.nv_notice_content);
        String realSubjectName = item.getSubjectName();
        // String.format prints "null" for a null argument, so null becomes "". With the format
        // "Subject: %s" and no subject, the title is "Subject: ".
        if (realSubjectName == null) {
            realSubjectName = "";
        }
        todoView.setTitle(String.format(titleFormat, realSubjectName));
        todoView.setContent(extractContents(item.getList()));
    }

    /**
     * Returns a new list and leaves the input untouched. If ListUtils.isEmpty reports the input
     * empty, the result is an empty list. Null entries and entries with null or empty content are
     * dropped and order is kept, so [A, null, "", B] gives [A, B].
     */
    private List<String> extractContents(List<NoticeTodoData> list) {
        List<String> result = new ArrayList<>();
        if (ListUtils.isEmpty(list)) {
            return result;
        }
        for (NoticeTodoData todoData : list) {
            if (null == todoData || TextUtils.isEmpty(todoData.getContent())) {
                continue;
            }
            result.add(todoData.getContent());
        }
        return result;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTodoDetailResponse item) {
        bindItem(helper, item);
    }

}
