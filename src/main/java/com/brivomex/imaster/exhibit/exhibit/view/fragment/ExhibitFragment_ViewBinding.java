/*
 * Wires ExhibitFragment's fields and click handlers to its layout and undoes the wiring on unbind.
 * The constructor looks up every required view and casts six of them to TextView. Each of those
 * six gets a DebouncingOnClickListener that forwards to one fragment method and is kept in a
 * field. It also reads nine strings from the source view's resources. unbind clears the target and
 * the view fields, then removes the six listeners through the kept references, so the fragment
 * stops receiving clicks from those views. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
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

public class ExhibitFragment_ViewBinding implements Unbinder {
    private ExhibitFragment target;

    /**
     * These clickable views are kept only so unbind can remove their listeners; the fragment's own
     * fields are nulled separately.
     */
    private View filterView;
    private View exportView;
    private View styleView;
    private View sortRqView;
    private View sortVideoView;
    private View sortAzView;

    public ExhibitFragment_ViewBinding(ExhibitFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exhibit_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_exhibit_state_view, "field 'mEmptyView'", EFEmptyView.class);
        target.llExhibitRoot = Utils.findRequiredViewAsType(source, R.id.ll_exhibit_root, "field 'llExhibitRoot'", AutoLinearLayout.class);
        // findRequiredView fails if the id is absent and castView then checks the type, so the
        // same view serves as both the field and the click source.
        View view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "field 'mImgToolFilter' and method 'onHandleFilter'");
        target.mImgToolFilter = Utils.castView(view, R.id.iv_main_tool_filter, "field 'mImgToolFilter'", TextView.class);
        filterView = view;
        // DebouncingOnClickListener drops clicks that arrive before a previous one has been
        // handled, so a quick double tap calls onHandleFilter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHandleFilter(v);
            }
        });
        // The local view is reused for each clickable lookup; each value is copied into its field
        // before the next reassignment.
        view = Utils.findRequiredView(source, R.id.iv_main_tool_export, "field 'mImgToolExport' and method 'onExportClick'");
        target.mImgToolExport = Utils.castView(view, R.id.iv_main_tool_export, "field 'mImgToolExport'", TextView.class);
        exportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExportClick(v);
            }
        });
        target.mFilterDotView = Utils.findRequiredViewAsType(source, R.id.mv_filter_used, "field 'mFilterDotView'", MsgView.class);
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_main_exhibit_count, "field 'mTextCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_main_tool_style, "field 'mListStyle' and method 'onClickEvent'");
        target.mListStyle = Utils.castView(view, R.id.iv_main_tool_style, "field 'mListStyle'", TextView.class);
        styleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_tool_renqi, "field 'mTvSortRq' and method 'onSortRq'");
        target.mTvSortRq = Utils.castView(view, R.id.tv_main_tool_renqi, "field 'mTvSortRq'", TextView.class);
        sortRqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortRq(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_tool_video, "field 'mTvSortVideo' and method 'onSortVideo'");
        target.mTvSortVideo = Utils.castView(view, R.id.tv_main_tool_video, "field 'mTvSortVideo'", TextView.class);
        sortVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortVideo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_tool_az, "field 'mTvSortAz' and method 'onSortAz'");
        target.mTvSortAz = Utils.castView(view, R.id.tv_main_tool_az, "field 'mTvSortAz'", TextView.class);
        sortAzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortAz(v);
            }
        });

        target.mMainFuncLayout = Utils.findRequiredViewAsType(source, R.id.layout_main_toolbar_fun, "field 'mMainFuncLayout'", RelativeLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", FrameLayout.class);

        // The strings are fixed at bind time from this context's resources, so a later locale
        // change shows up only after the next bind.
        Context context = source.getContext();
        Resources res = context.getResources();

        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
        target.mExhibitStat = res.getString(R.string.exhibit_count_statistics);
        target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
        target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
        target.mExitDialogTitle = res.getString(R.string.dialog_tips_limit);
        target.mExitDialogCancel = res.getString(R.string.dialog_btncancel);
        target.mExitDialogContent = res.getString(R.string.dialog_limit_see_exhibit_content);
        target.mExitDialogConfirm = res.getString(R.string.dialog_limit_see_exhibit_positive);

    }

    @Override
    public void unbind() {
        ExhibitFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before anything else, so this call works only once.
        this.target = null;

        // Only the view fields are cleared; the nine string fields keep their values.
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.llExhibitRoot = null;
        target.mImgToolFilter = null;
        target.mImgToolExport = null;
        target.mFilterDotView = null;
        target.mTextCount = null;
        target.mListStyle = null;
        target.mTvSortRq = null;
        target.mTvSortVideo = null;
        target.mTvSortAz = null;
        target.mMainFuncLayout = null;
        target.mFrameLayout = null;

        // Each kept view was set in the constructor, so all six are non-null here the first time
        // unbind runs.
        filterView.setOnClickListener(null);
        filterView = null;
        exportView.setOnClickListener(null);
        exportView = null;
        styleView.setOnClickListener(null);
        styleView = null;
        sortRqView.setOnClickListener(null);
        sortRqView = null;
        sortVideoView.setOnClickListener(null);
        sortVideoView = null;
        sortAzView.setOnClickListener(null);
        sortAzView = null;
    }
}
