/*
 * Binds MeetingDetailActivity's views and strings; ButterKnife.bind looks this class up by the
 * activity's class name plus _ViewBinding. The constructor finds each view by id in the given
 * root, fails with an exception if a view is missing or of another type, and reads the two strings
 * from resources. unbind clears the view fields and may run only once.
 */
package com.brivomex.imaster.exhibit.meeting.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; its null state is what makes a second unbind throw.
     */
    private MeetingDetailActivity target;

    public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target, View source) {
        this.target = target;

        target.mRvCate = Utils.findRequiredViewAsType(source, R.id.rv_meeting_category, "field 'mRvCate'", RecyclerView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_meeting_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_exhibit_state_view, "field 'mEmptyView'", EFEmptyView.class);
        target.mMeetingNameCn = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name, "field 'mMeetingNameCn'", TextView.class);
        target.mMeetingNameEn = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name_en, "field 'mMeetingNameEn'", TextView.class);
        target.mLinearHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLinearHeader'", LinearLayout.class);

        // The strings are resolved once at bind time, from the root view's resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    }

    @Override
    public void unbind() {
        MeetingDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws instead of touching the activity again.
        this.target = null;

        // Only the views are released; the string fields keep their values.
        target.mRvCate = null;
        target.mRvList = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
        target.mMeetingNameCn = null;
        target.mMeetingNameEn = null;
        target.mLinearHeader = null;
    }
}
