/*
 * Binds NotifyTodoDetailActivity's time text view and NoticeTodoView by id, and resolves its two
 * title strings from the resources of source's context.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.notification.view.widget.NoticeTodoView;

public class NotifyTodoDetailActivity_ViewBinding implements Unbinder {
    private NotifyTodoDetailActivity target;

    public NotifyTodoDetailActivity_ViewBinding(NotifyTodoDetailActivity target, View source) {
        this.target = target;

        target.mTextNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_todo_detail_time, "field 'mTextNoticeTime'", TextView.class);
        target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.nv_notice_todo_content, "field 'mNoticeView'", NoticeTodoView.class);

        Resources res = source.getContext().getResources();
        target.mSubTitle = res.getString(R.string.notify_todo_detail_title);
        target.mGuideTitle = res.getString(R.string.notify_todo_detail_guide_title);

    }

    /**
     * Clears the target first so a second call fails with IllegalStateException; only the two view
     * fields are nulled, and the title strings keep their values.
     */
    @Override
    public void unbind() {
        NotifyTodoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextNoticeTime = null;
        target.mNoticeView = null;
    }

}
