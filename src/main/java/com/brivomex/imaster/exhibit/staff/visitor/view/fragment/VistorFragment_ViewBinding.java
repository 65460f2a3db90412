/*
 * Connects VistorFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It hooks the invite and filter views to the
 * fragment's handlers through debounced click listeners, and fills the fragment's text fields from
 * string resources. unbind clears the view fields and detaches the listeners, and may run only
 * once per binding. The string fields are left in place.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds VistorFragment's views, click handlers and strings.
 */
public class VistorFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private VistorFragment target;

    /**
     * Kept only so unbind can detach the click listeners; the filter view has no field on the
     * fragment.
     */
    private View tvInviteView;
    private View tvFilterView;

    public VistorFragment_ViewBinding(final VistorFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_main_exhibitor_count, "field 'mTextCount'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
        target.llAudienceRoot = Utils.findRequiredViewAsType(source, R.id.ll_audience_root, "field 'llAudienceRoot'", AutoLinearLayout.class);
        target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
        target.mLlMutilInvite = Utils.findRequiredViewAsType(source, R.id.rl_mutil_invite, "field 'mLlMutilInvite'", RelativeLayout.class);
        // Looked up once as a plain View so the same instance can be cast into mTvInvite and can
        // also receive the click listener; the description string names both uses for the lookup
        // failure message.
        view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onClickInvite'");
        target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
        tvInviteView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, so a double
        // tap does not run onClickInvite twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickInvite(v);
            }
        });
        target.mLl_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLl_title'", AutoLinearLayout.class);
        target.mRlFilterRoot = Utils.findRequiredViewAsType(source, R.id.rl_filter_root, "field 'mRlFilterRoot'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onHandleFilter'");
        tvFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHandleFilter(v);
            }
        });

        // Strings are resolved through the source view's context, so they follow that context's
        // configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDialogLoading = res.getString(R.string.dialog_loding);
        target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
        target.spliceImTitle = res.getString(R.string.title_im);
        target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
        target.mInviteUnable = res.getString(R.string.word_invite_unable);
        target.mVisitorCountStat = res.getString(R.string.visitor_count_stat);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    }

    @Override
    public void unbind() {
        VistorFragment target = this.target;
        // Calling unbind twice throws, because the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTextCount = null;
        target.mEmptyView = null;
        target.llAudienceRoot = null;
        target.mLineView = null;
        target.mLlMutilInvite = null;
        target.mTvInvite = null;
        target.mLl_title = null;
        target.mRlFilterRoot = null;

        // Listeners are removed so the views no longer reach back to the fragment through the
        // anonymous listener classes.
        tvInviteView.setOnClickListener(null);
        tvInviteView = null;
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
    }
}
