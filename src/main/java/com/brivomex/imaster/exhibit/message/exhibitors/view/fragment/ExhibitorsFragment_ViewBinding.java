/*
 * Binds ExhibitorsFragment's list, empty view and refresh layout by id, and loads its four toast
 * strings from the view's resources. unbind() clears only the three view fields; the strings stay
 * set. Clearing target before the fields means a second unbind() throws IllegalStateException.
 * Butter Knife's findRequiredViewAsType throws if an id is missing from the inflated layout or its
 * view has the wrong type, so the layout must contain all three views. The strings come from the
 * source view's context, so they follow that context's locale and configuration.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;

public class ExhibitorsFragment_ViewBinding implements Unbinder {

    private ExhibitorsFragment target;

    public ExhibitorsFragment_ViewBinding(ExhibitorsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_exhibitors_content, "field 'mRecyclerView'", PreTouchRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_exhibitor_circle_empty, "field 'mEmptyView'", EFEmptyView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_message_exhibitor_circle, "field 'mRefreshView'", SwipeRefreshLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
        target.mTipNetWorkError = res.getString(R.string.network_err);
        target.mTipCommentEmpty = res.getString(R.string.base_toast_input_content);
    }

    @Override
    public void unbind() {
        ExhibitorsFragment target = this.target;
        // Binding happens once per view, so a repeated unbind fails here instead of silently
        // nulling fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mRefreshView = null;
    }
}
