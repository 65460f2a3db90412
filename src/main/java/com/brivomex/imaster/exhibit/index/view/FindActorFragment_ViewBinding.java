/*
 * Binds FindActorFragment to its inflated layout. The constructor looks up each required view by
 * id and casts it to the field's type, attaches a debounced click handler that forwards to
 * onSearchClick, and copies five string resources into the target's fields. unbind reverses this:
 * it clears the view fields and the click handler and drops the target, and a second call throws.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class FindActorFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state marks the bindings as cleared.
     */
    private FindActorFragment target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View searchClickView;

    public FindActorFragment_ViewBinding(final FindActorFragment target, View source) {
        this.target = target;

        View view;
        // A missing view id or a wrong view type throws here, with the quoted field name in the
        // message, so layout mismatches fail at bind time.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_find_actor_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
        target.mProductViewPager = Utils.findRequiredViewAsType(source, R.id.vp_index_product, "field 'mProductViewPager'", NoScrollViewPager.class);
        target.mGroupProduct = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mGroupProduct'", RadioGroup.class);
        target.mRadioExhibitor = Utils.findRequiredViewAsType(source, R.id.rb_index_exhibitor, "field 'mRadioExhibitor'", RadioButton.class);
        target.mRadioExhibit = Utils.findRequiredViewAsType(source, R.id.rb_index_exhibit, "field 'mRadioExhibit'", RadioButton.class);
        target.mRadioAudience = Utils.findRequiredViewAsType(source, R.id.rb_index_audience, "field 'mRadioAudience'", RadioButton.class);
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
        target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
        target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootView'", AutoLinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbar'", AutoRelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_name, "field 'mTvTitle'", TextView.class);
        // The search view is bound only for its click handler. The DebouncingOnClickListener drops
        // clicks that follow too soon after the last one, before onSearchClick runs.
        view = Utils.findRequiredView(source, R.id.rv_find_actor_search, "method 'onSearchClick'");
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });

        // String fields are loaded from the view's context resources. unbind leaves them set
        // because they hold no view references.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleName = res.getString(R.string.tab_recommend_goods);
        target.mExhibitorTitleName = res.getString(R.string.search_type_exhibitors);
        target.mExhibitorBrandTitleName = res.getString(R.string.search_type_exhibitors_brand);
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    }

    @Override
    public void unbind() {
        FindActorFragment target = this.target;
        // Guards against double unbinding. The target is cleared first, so any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mProductViewPager = null;
        target.mGroupProduct = null;
        target.mRadioExhibitor = null;
        target.mRadioExhibit = null;
        target.mRadioAudience = null;
        target.mRlTop = null;
        target.mLineLeft = null;
        target.mLineRight = null;
        target.mLlLine = null;
        target.mRootView = null;
        target.mToolbar = null;
        target.mTvTitle = null;

        // Detaching the listener removes its reference to the fragment from the view.
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
