/*
 * Binds MeetingMineActivity's list and empty view by id, and its two strings from resources, for
 * ButterKnife.bind in that activity. A missing view or one of the wrong type fails with an
 * exception at bind time.
 */
package com.brivomex.imaster.exhibit.meeting.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class MeetingMineActivity_ViewBinding implements Unbinder {
    private MeetingMineActivity target;

    public MeetingMineActivity_ViewBinding(MeetingMineActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_meeting_list, "field 'mRvList'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_state_view, "field 'mEmptyView'", EFEmptyView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    }

    @Override
    public void unbind() {
        MeetingMineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        this.target = null;

        // Only the views are released; the string fields stay set.
        target.mRvList = null;
        target.mEmptyView = null;
    }
}
