/*
 * Connects an ExhibitorFragment to its layout. The constructor resolves thirteen required views by
 * id into fragment fields, routes clicks on six of them through debounced listeners to the
 * fragment's handlers, and fills six string fields from resources. unbind undoes both, so the
 * fragment stops holding the views and the views stop holding the fragment. A binding is
 * single-use: its target is cleared on the first unbind, and any later call fails.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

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
import com.flyco.tablayout.widget.MsgView;
import com.zhy.autolayout.AutoLinearLayout;

public class ExhibitorFragment_ViewBinding implements Unbinder {
    /**
     * This is the only reference unbind checks; null means the binding was already released.
     */
    private ExhibitorFragment target;

    /**
     * Each of these six fields keeps a view that got a click listener, so unbind can detach
     * exactly those listeners later.
     */
    private View filterView;
    private View exportView;
    private View guanZhuDuView;
    private View videoView;
    private View azView;
    private View inviteView;

    public ExhibitorFragment_ViewBinding(final ExhibitorFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup fails fast. findRequiredView throws when source lacks the id, and castView
        // throws on a type mismatch, with the quoted field name in the message. A layout edit
        // therefore shows up at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'");
        target.mRecyclerView = Utils.castView(view, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'");
        target.mEmptyView = Utils.castView(view, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
        view = Utils.findRequiredView(source, R.id.tv_main_exhibitor_count, "field 'mTextCount'");
        target.mTextCount = Utils.castView(view, R.id.tv_main_exhibitor_count, "field 'mTextCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_exhibitor_root, "field 'llExhibitorRoot'");
        target.llExhibitorRoot = Utils.castView(view, R.id.ll_exhibitor_root, "field 'llExhibitorRoot'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "field 'mImgToolFilter' and method 'onHandleFilter'");
        target.mImgToolFilter = Utils.castView(view, R.id.iv_main_tool_filter, "field 'mImgToolFilter'", TextView.class);
        filterView = view;
        // The debounced listener ignores a repeat click until a re-enable posted to the main
        // thread runs. That gate is shared across listeners, so rapid taps on filter and then
        // export fire only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHandleFilter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_tool_export, "field 'mImgToolExport' and method 'onExportClick'");
        target.mImgToolExport = Utils.castView(view, R.id.iv_main_tool_export, "field 'mImgToolExport'", TextView.class);
        exportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExportClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mv_filter_used, "field 'mFilterDotView'");
        target.mFilterDotView = Utils.castView(view, R.id.mv_filter_used, "field 'mFilterDotView'", MsgView.class);
        view = Utils.findRequiredView(source, R.id.layout_main_toolbar_fun, "field 'mMainFuncLayout'");
        target.mMainFuncLayout = Utils.castView(view, R.id.layout_main_toolbar_fun, "field 'mMainFuncLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD' and method 'onSortGuanZhuDu'");
        target.mTvSortGZD = Utils.castView(view, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD'", TextView.class);
        guanZhuDuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortGuanZhuDu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_tool_video, "field 'mTvSortVieo' and method 'onSortVideo'");
        target.mTvSortVieo = Utils.castView(view, R.id.tv_main_tool_video, "field 'mTvSortVieo'", TextView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortVideo(p0);
            }
        });
        // The az sort view is bound like the other sort views: a field, a kept reference for
        // unbind, and a listener that forwards to onSortAz.
        view = Utils.findRequiredView(source, R.id.tv_main_tool_az, "field 'mTvSortAz' and method 'onSortAz'");
        target.mTvSortAz = Utils.castView(view, R.id.tv_main_tool_az, "field 'mTvSortAz'", TextView.class);
        azView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSortAz(p0);
            }
        });
        // mLlMutilInvite is bound only as a field and gets no listener, so unbind just nulls it.
        view = Utils.findRequiredView(source, R.id.rl_mutil_invite, "field 'mLlMutilInvite'");
        target.mLlMutilInvite = Utils.castView(view, R.id.rl_mutil_invite, "field 'mLlMutilInvite'", RelativeLayout.class);
        // Clicks on tv_invite go to the fragment's onClickInvite, with the clicked view passed as
        // the argument.
        view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onClickInvite'");
        target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInvite(p0);
            }
        });
        // These six strings are resolved once, at bind time, from the context of source; the
        // fragment reads the stored copies.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
        target.mExhibitorCountStat = res.getString(R.string.exhibitor_count_statistics);
        target.mInviteFunUnable = res.getString(R.string.work_invite_unable);
        target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
        target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
    }

    @Override
    public void unbind() {
        ExhibitorFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen view fields are nulled so the fragment keeps no view after its hierarchy is
        // gone.
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mTextCount = null;
        target.llExhibitorRoot = null;
        target.mImgToolFilter = null;
        target.mImgToolExport = null;
        target.mFilterDotView = null;
        target.mMainFuncLayout = null;
        target.mTvSortGZD = null;
        target.mTvSortVieo = null;
        target.mTvSortAz = null;
        target.mLlMutilInvite = null;
        target.mTvInvite = null;

        // Detaching the listeners matters because each anonymous listener holds the final target;
        // without this step, the views would keep the fragment alive.
        filterView.setOnClickListener(null);
        filterView = null;
        exportView.setOnClickListener(null);
        exportView = null;
        guanZhuDuView.setOnClickListener(null);
        guanZhuDuView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        azView.setOnClickListener(null);
        azView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
