/*
 * Wires an ExhibitorByMapFragment to its inflated layout. The constructor looks up each required
 * child of source, casts it into the matching fragment field, attaches debounced click listeners
 * that forward to four fragment handlers, and copies six string resources into fragment fields.
 * unbind reverses this: it nulls the fragment's view fields and detaches the listeners. The layout
 * must already exist when the constructor runs, and unbind may be called only once per binding,
 * since both methods share the held target.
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

public class ExhibitorByMapFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks a binding that was
     * already released.
     */
    private ExhibitorByMapFragment target;

    /**
     * Kept so unbind can remove the listeners it set; these four fields hold the views whose
     * listeners capture the target.
     */
    private View filterView;
    private View exportView;
    private View guanZhuDuView;
    private View videoView;

    public ExhibitorByMapFragment_ViewBinding(final ExhibitorByMapFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id, and castView throws if the view is not
        // of the requested class; the quoted text names the field in that error message.
        view = Utils.findRequiredView(source, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'");
        target.mRecyclerView = Utils.castView(view, R.id.rv_main_exhibitor_content, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'");
        target.mEmptyView = Utils.castView(view, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
        view = Utils.findRequiredView(source, R.id.tv_main_exhibitor_count, "field 'mTextCount'");
        target.mTextCount = Utils.castView(view, R.id.tv_main_exhibitor_count, "field 'mTextCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_exhibitor_root, "field 'llExhibitorRoot'");
        target.llExhibitorRoot = Utils.castView(view, R.id.ll_exhibitor_root, "field 'llExhibitorRoot'", AutoLinearLayout.class);
        // The description names both the field and the handler, because a missing view here breaks
        // both.
        view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "field 'mImgToolFilter' and method 'onHandleFilter'");
        target.mImgToolFilter = Utils.castView(view, R.id.iv_main_tool_filter, "field 'mImgToolFilter'", TextView.class);
        filterView = view;
        // ButterKnife's debouncing listener drops a click that arrives before an earlier click's
        // re-enable, posted to the main thread, has run. That gate is shared by every such
        // listener, so two taps on different bound views in the same frame fire only one handler.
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
        // The strings are read once, at bind time, from the resources of source's context; the
        // fragment fields keep those values for as long as this binding lives.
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
        ExhibitorByMapFragment target = this.target;
        // Clearing target before anything else makes a second unbind call throw instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the fragment outlive its view hierarchy without holding on
        // to it.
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

        // Listeners are removed because each anonymous listener captures target; if they stayed,
        // the views would keep the fragment reachable.
        filterView.setOnClickListener(null);
        filterView = null;
        exportView.setOnClickListener(null);
        exportView = null;
        guanZhuDuView.setOnClickListener(null);
        guanZhuDuView = null;
        videoView.setOnClickListener(null);
        videoView = null;
    }
}
