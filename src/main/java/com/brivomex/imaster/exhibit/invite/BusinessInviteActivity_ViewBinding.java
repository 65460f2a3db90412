/*
 * Connects BusinessInviteActivity's annotated fields to views in the source layout and to string
 * resources, and attaches debounced click listeners that call onSelectDate and onSelectTime. The
 * constructor runs during ButterKnife.bind. unbind clears the view fields and detaches the
 * listeners, and may run only once.
 */
package com.brivomex.imaster.exhibit.invite;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

/**
 * Binds the invite list, the date, time and place fields and the strings.
 */
public class BusinessInviteActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    private BusinessInviteActivity target;

    /**
     * The clickable views are kept here so unbind can still detach their listeners after the
     * target's fields are nulled.
     */
    private View viewTvInviteDate;
    private View viewTvInviteTime;

    public BusinessInviteActivity_ViewBinding(final BusinessInviteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // field name goes into the error message.
        target.mInviteList = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'mInviteList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_invite_date, "field 'mTextInviteDate' and method 'onSelectDate'");
        target.mTextInviteDate = Utils.castView(view, R.id.tv_invite_date, "field 'mTextInviteDate'", TextView.class);
        viewTvInviteDate = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open two
        // pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelectDate(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_time, "field 'mTextInviteTime' and method 'onSelectTime'");
        target.mTextInviteTime = Utils.castView(view, R.id.tv_invite_time, "field 'mTextInviteTime'", TextView.class);
        viewTvInviteTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelectTime(clicked);
            }
        });
        target.mEditInvitePlace = Utils.findRequiredViewAsType(source, R.id.et_invite_place, "field 'mEditInvitePlace'", EditText.class);

        // All four strings are read once, at bind time, from the source view's context resources.
        Resources res = source.getContext().getResources();
        target.mLabelSelectDate = res.getString(R.string.invite_edit_time);
        target.mTipSelectDate = res.getString(R.string.toast_invite_select_date);
        target.mTipSelectTime = res.getString(R.string.toast_invite_select_time);
        target.mLoading = res.getString(R.string.dialog_loding);
    }

    @Override
    public void unbind() {
        BusinessInviteActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInviteList = null;
        target.mTextInviteDate = null;
        target.mTextInviteTime = null;
        target.mEditInvitePlace = null;

        // Detaching the listeners removes the views' references back to the target.
        viewTvInviteDate.setOnClickListener(null);
        viewTvInviteDate = null;

        viewTvInviteTime.setOnClickListener(null);
        viewTvInviteTime = null;
    }
}
