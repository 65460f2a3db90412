/*
 * Fills FilterVisitorActivity's bound fields: the required FrameLayout taken from the source view,
 * and four strings read from that view's context resources. mDefaultTitle and mTitleName both get
 * the exhibit_title_name text. unbind clears the FrameLayout and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class FilterVisitorActivity_ViewBinding implements Unbinder {

    private FilterVisitorActivity target;

    public FilterVisitorActivity_ViewBinding(FilterVisitorActivity target, View source) {
        this.target = target;

        // Fails when the source view has no fl_visitor_content child of type FrameLayout.
        target.mFramelayout = Utils.findRequiredViewAsType(source, R.id.fl_visitor_content, "field 'mFramelayout'", android.widget.FrameLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mExhibitSearchKeyword = res.getString(R.string.exhibit_search_keyword);
        target.mExhibitCountTips = res.getString(R.string.exhibit_search_result_length);
        target.mTitleName = res.getString(R.string.exhibit_title_name);
        target.mDefaultTitle = res.getString(R.string.exhibit_title_name);
    }

    @Override
    public void unbind() {
        FilterVisitorActivity target = this.target;
        // The target being null marks that the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFramelayout = null;
    }
}
