/*
 * Connects FeedbackSubmitFragment to its layout: it finds the input, tips text and state view by
 * id, hooks the submit button to onViewClicked, and copies three strings from resources into the
 * fragment's fields. The strings come from the source view's context once, at bind time. unbind
 * nulls the view fields and detaches the click listener but leaves the strings in place.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class FeedbackSubmitFragment_ViewBinding implements Unbinder {
    private FeedbackSubmitFragment target;

    /**
     * Kept so unbind can remove the click listener; the button itself is never stored in the
     * fragment.
     */
    private View submitView;

    public FeedbackSubmitFragment_ViewBinding(final FeedbackSubmitFragment target, View source) {
        this.target = target;

        View view;
        target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
        target.mTextTips = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tips, "field 'mTextTips'", TextView.class);
        target.evFeedbackStateView = Utils.findRequiredViewAsType(source, R.id.ev_feedback_state_view, "field 'evFeedbackStateView'", EFEmptyView.class);
        view = Utils.findRequiredView(source, R.id.tv_feedback_action_submit, "method 'onViewClicked'");
        submitView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before onViewClicked runs
        // its own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        // Strings are read from the layout's context, so they follow the language that context had
        // when binding ran.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTipContentEmpty = res.getString(R.string.base_toast_input_content);
        target.mHandleSuccess = res.getString(R.string.feedback_tip_submit_success);
        target.mContentTips = res.getString(R.string.feedback_tip_content);
    }

    @Override
    public void unbind() {
        FeedbackSubmitFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of detaching twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mTextTips = null;
        target.evFeedbackStateView = null;

        // Removing the listener drops the button's reference back to the fragment.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
