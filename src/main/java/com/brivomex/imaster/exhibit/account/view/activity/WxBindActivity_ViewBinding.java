/*
 * Wires the two views of WxBindActivity. The constructor looks each one up by id in the given root
 * view and stores it in the activity's field, and unbind clears both fields again.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;

public class WxBindActivity_ViewBinding implements Unbinder {
    private WxBindActivity target;

    public WxBindActivity_ViewBinding(WxBindActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xtab_content, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.autoFrameLayout, "field 'viewPager'", AutoHeightViewPager.class);
    }

    @Override
    public void unbind() {
        WxBindActivity target = this.target;
        // A second unbind call fails here, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
