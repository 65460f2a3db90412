/*
 * Binds FeedbackListFragment's three views by id from the inflated layout into its fields, and
 * clears them again when unbind is called.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class FeedbackListFragment_ViewBinding implements Unbinder {
    private FeedbackListFragment target;

    /**
     * Each lookup fails with an exception naming the field if the id is missing or the view has
     * another type.
     */
    public FeedbackListFragment_ViewBinding(FeedbackListFragment target, View source) {
        this.target = target;

        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_feedback_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_feedback_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_feedback_state_view, "field 'mEmptyView'", EFEmptyView.class);
    }

    @Override
    public void unbind() {
        FeedbackListFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled the fragment's null checks in stopRefreshing and showErrorState
        // take effect.
        target.mRefreshView = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
