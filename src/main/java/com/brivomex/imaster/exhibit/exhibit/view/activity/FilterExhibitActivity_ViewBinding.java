/*
 * Connects FilterExhibitActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, attaches debounced click handlers that call the activity's
 * style and sort methods, and fills string fields from resources. unbind reverses this once by
 * clearing the view fields and listeners; a second call throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

/**
 * Binds FilterExhibitActivity's views, sort and style click handlers and strings.
 */
public class FilterExhibitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private FilterExhibitActivity target;

    /**
     * Views that carry click listeners are kept here so unbind can remove those listeners after
     * the activity's fields are cleared.
     */
    private View ivMainToolStyleView;
    private View tvMainToolRenqiView;
    private View tvMainToolVideoView;
    private View tvMainToolAzView;

    public FilterExhibitActivity_ViewBinding(final FilterExhibitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_main_tool_style, "field 'mListStyle' and method 'onClickEvent'");
        target.mListStyle = Utils.castView(view, R.id.iv_main_tool_style, "field 'mListStyle'", TextView.class);
        ivMainToolStyleView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another, so a quick
        // double tap reaches onClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        // mFilter is bound as a plain field with no click handler.
        target.mFilter = Utils.findRequiredViewAsType(source, R.id.iv_main_tool_filter, "field 'mFilter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_main_tool_renqi, "field 'mTvSortRq' and method 'onSortRq'");
        target.mTvSortRq = Utils.castView(view, R.id.tv_main_tool_renqi, "field 'mTvSortRq'", TextView.class);
        tvMainToolRenqiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortRq(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_tool_video, "field 'mTvSortVideo' and method 'onSortVideo'");
        target.mTvSortVideo = Utils.castView(view, R.id.tv_main_tool_video, "field 'mTvSortVideo'", TextView.class);
        tvMainToolVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortVideo(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_tool_az, "field 'mTvSortAz' and method 'onSortAz'");
        target.mTvSortAz = Utils.castView(view, R.id.tv_main_tool_az, "field 'mTvSortAz'", TextView.class);
        tvMainToolAzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortAz(v);
            }
        });
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exhibit_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mFilterTabLayoutExhibitor = Utils.findRequiredViewAsType(source, R.id.layout_exhibitor, "field 'mFilterTabLayoutExhibitor'", ViewGroup.class);

        // Strings are read once, at bind time, from the resources of the source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        // mTitleName and mDefaultTitle both start from the same resource string.
        target.mTitleName = res.getString(R.string.exhibit_title_name);
        target.mDefaultTitle = res.getString(R.string.exhibit_title_name);
        target.mExitDialogContent = res.getString(R.string.dialog_limit_see_exhibit_content);
        target.mExitDialogTitle = res.getString(R.string.dialog_tips);
        target.mExitDialogCancel = res.getString(R.string.dialog_btncancel);
        target.mExitDialogConfirm = res.getString(R.string.dialog_limit_see_exhibit_positive);
        // mExhibitCountTips and mExhibitSearchKeyword are copied as raw resource strings; nothing
        // here formats them.
        target.mExhibitCountTips = res.getString(R.string.exhibit_search_result_length);
        target.mExhibitSearchKeyword = res.getString(R.string.exhibit_search_keyword);
        target.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
        target.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    }

    @Override
    public void unbind() {
        FilterExhibitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListStyle = null;
        target.mFilter = null;
        target.mTvSortRq = null;
        target.mTvSortVideo = null;
        target.mTvSortAz = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
        target.mFilterTabLayoutExhibitor = null;

        // Each listener is removed before its reference is dropped, so a late tap no longer calls
        // into the activity.
        ivMainToolStyleView.setOnClickListener(null);
        ivMainToolStyleView = null;
        tvMainToolRenqiView.setOnClickListener(null);
        tvMainToolRenqiView = null;
        tvMainToolVideoView.setOnClickListener(null);
        tvMainToolVideoView = null;
        tvMainToolAzView.setOnClickListener(null);
        tvMainToolAzView = null;
    }
}
