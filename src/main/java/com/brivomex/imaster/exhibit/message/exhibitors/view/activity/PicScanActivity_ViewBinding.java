/*
 * Binds PicScanActivity's pager, background root and indicator fields to their layout views by id.
 * unbind() clears them again, and a second unbind() throws. Butter Knife's findRequired* helpers
 * throw if a view id is missing from the inflated layout.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.HackyViewPager;
import com.lzy.widget.tab.CircleIndicator;

public class PicScanActivity_ViewBinding implements Unbinder {
    private PicScanActivity target;

    public PicScanActivity_ViewBinding(PicScanActivity target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_image_scan, "field 'mViewpager'", HackyViewPager.class);
        target.mRootView = Utils.findRequiredView(source, R.id.linear_bg, "field 'mRootView'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ci_viewpager_indicator, "field 'mIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        PicScanActivity target = this.target;
        // The target is cleared first, so any later unbind() call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mRootView = null;
        target.mIndicator = null;
    }
}
