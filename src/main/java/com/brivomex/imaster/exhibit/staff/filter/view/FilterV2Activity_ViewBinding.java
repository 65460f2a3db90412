/*
 * Connects FilterV2Activity to its layout. The constructor looks up three views and assigns them
 * to the activity's fields, routes the confirm and reset buttons to onSelectClick, and loads two
 * strings from resources. unbind reverses this once, clearing the view fields and the listeners,
 * and throws if it is called again.
 */
package com.brivomex.imaster.exhibit.staff.filter.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTipsView;
import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * filter label view binding
 */
public class FilterV2Activity_ViewBinding implements Unbinder {
    private FilterV2Activity target;

    /**
     * Kept so unbind can take the click listeners off these two buttons.
     */
    private View confirmView;
    private View resetView;

    public FilterV2Activity_ViewBinding(final FilterV2Activity target, View source) {
        this.target = target;

        View view;

        // This fails if source has no view with the id or the view has another type; the quoted
        // text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_filter_label, "field 'mRecyclerView'", RecyclerView.class);

        target.mRelativeOptBar = Utils.findRequiredViewAsType(source, R.id.rv_btn, "field 'mRelativeOptBar'", AutoRelativeLayout.class);

        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips_filter_header, "field 'mTipsView'", EFTipsView.class);

        view = Utils.findRequiredView(source, R.id.btn_filter_confirm, "method 'onSelectClick'");
        confirmView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another one, so a
        // quick double tap reaches onSelectClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_filter_reset, "method 'onSelectClick'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectClick(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Both strings are read through the source view's context.
        target.mStrTitleName = res.getString(R.string.filter_title);
        target.mTipSelectEmpty = res.getString(R.string.filter_tip_choose_label);
    }

    @Override
    public void unbind() {
        FilterV2Activity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRecyclerView = null;
        target.mRelativeOptBar = null;
        target.mTipsView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
