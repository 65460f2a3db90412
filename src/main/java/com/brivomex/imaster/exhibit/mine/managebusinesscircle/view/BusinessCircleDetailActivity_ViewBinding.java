/*
 * Butter Knife binding that, when constructed, writes two required views and three resource
 * strings into the activity's fields. unbind later sets the two view fields to null.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;

/**
 * Binds the detail list, the comment box and three tip strings of the activity.
 */
public class BusinessCircleDetailActivity_ViewBinding implements Unbinder {
    private BusinessCircleDetailActivity target;

    public BusinessCircleDetailActivity_ViewBinding(BusinessCircleDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
        // field name is used in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business_detail, "field 'mRecyclerView'", PreTouchRecyclerView.class);
        target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.box_comment, "field 'mCommentBox'", EFCommentBox.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTipHandleSuccess = res.getString(R.string.toast_handle_success);
        target.mTipCommentEmpty = res.getString(R.string.base_toast_input_content);
        target.mTipSubmitDataError = res.getString(R.string.submit_data_error_try_again);
    }

    @Override
    public void unbind() {
        BusinessCircleDetailActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the strings stay on the activity.
        target.mRecyclerView = null;
        target.mCommentBox = null;
    }
}
