/*
 * Connects NotifyScheduleDetailActivity's annotated fields to the views of its layout and clears
 * them again. The constructor looks up each view by id under source, checks its type and writes it
 * straight into the activity's package-visible fields. It then resolves the no-network string from
 * source's resources. unbind reverses the view part of this work and may run only once.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class NotifyScheduleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private NotifyScheduleDetailActivity target;

    public NotifyScheduleDetailActivity_ViewBinding(NotifyScheduleDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: the quoted field name is used in the failure when the id is
        // missing or the view has another type.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_message_notify_empty, "field 'mEmptyView'", EFEmptyView.class);

        target.mTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'mTitleTime'", TextView.class);
        target.mTvActiveSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'mTvActiveSpeaker'", TextView.class);
        target.mRvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'mRvIcon'", RecyclerView.class);
        target.mIvActiveSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'mIvActiveSpeaker'", ImageView.class);
        target.mTvActiveState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvActiveState'", TextView.class);
        target.mTvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvActiveTime'", TextView.class);
        target.mTvActiveNameCn = Utils.findRequiredViewAsType(source, R.id.tv_active_name_cn, "field 'mTvActiveNameCn'", TextView.class);
        target.mTvActiveNameEn = Utils.findRequiredViewAsType(source, R.id.tv_active_name_en, "field 'mTvActiveNameEn'", TextView.class);
        target.mTvSpeakerDescCn = Utils.findRequiredViewAsType(source, R.id.tv_speaker_desc_cn, "field 'mTvSpeakerDescCn'", TextView.class);
        target.mTvSpeakerDescEn = Utils.findRequiredViewAsType(source, R.id.tv_speaker_desc_en, "field 'mTvSpeakerDescEn'", TextView.class);
        target.mTvActiveLangCn = Utils.findRequiredViewAsType(source, R.id.tv_active_language_cn, "field 'mTvActiveLangCn'", TextView.class);
        target.mTvActiveLangEn = Utils.findRequiredViewAsType(source, R.id.tv_active_language_en, "field 'mTvActiveLangEn'", TextView.class);
        target.mTvActiveAddrCn = Utils.findRequiredViewAsType(source, R.id.tv_active_addr_cn, "field 'mTvActiveAddrCn'", TextView.class);
        target.mTvActiveAddrEn = Utils.findRequiredViewAsType(source, R.id.tv_active_addr_en, "field 'mTvActiveAddrEn'", TextView.class);
        target.mTvActiveJoin = Utils.findRequiredViewAsType(source, R.id.tv_active_join, "field 'mTvActiveJoin'", TextView.class);

        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_message_notify_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
        target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.rl_bottom_button, "field 'mBottomBtn'", RelativeLayout.class);


        // The string comes from the resources of source's context, so it follows that context's
        // language and configuration.
        Resources res = source.getContext().getResources();
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    }

    @Override
    public void unbind() {
        // The target is copied and the field cleared before the views are nulled, so a repeat call
        // fails at the check below instead of touching the activity again.
        NotifyScheduleDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared; mNoneNetWorkStr keeps its string.
        target.mEmptyView = null;

        target.mTitleTime = null;
        target.mTvActiveSpeaker = null;
        target.mRvIcon = null;
        target.mIvActiveSpeaker = null;
        target.mTvActiveState = null;
        target.mTvActiveTime = null;
        target.mTvActiveNameCn = null;
        target.mTvActiveNameEn = null;
        target.mTvSpeakerDescCn = null;
        target.mTvSpeakerDescEn = null;
        target.mTvActiveLangCn = null;
        target.mTvActiveLangEn = null;
        target.mTvActiveAddrCn = null;
        target.mTvActiveAddrEn = null;
        target.mTvActiveJoin = null;

        target.mRefreshView = null;
        target.mBottomBtn = null;
    }
}
