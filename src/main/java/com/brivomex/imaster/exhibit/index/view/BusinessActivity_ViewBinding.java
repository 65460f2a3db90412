/*
 * Fills BusinessActivity's annotated fields from a root view. Each required view is looked up by
 * id and cast to its field's type, clicks on the search view are forwarded to onSearchClick, and
 * five strings are read from resources. unbind reverses this by setting the view fields to null
 * and removing the click listener, and it may be called only once.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class BusinessActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here means the bindings have already been released.
     */
    private BusinessActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View searchView;

    public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or, for typed lookups, if the view
        // is of another type; the quoted text names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_find_actor_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
        target.mProductViewPager = Utils.findRequiredViewAsType(source, R.id.vp_index_product, "field 'mProductViewPager'", NoScrollViewPager.class);
        target.mGroupProduct = Utils.findRequiredViewAsType(source, R.id.rg_index_product_root, "field 'mGroupProduct'", RadioGroup.class);
        target.mRadioExhibitor = Utils.findRequiredViewAsType(source, R.id.rb_index_exhibitor, "field 'mRadioExhibitor'", RadioButton.class);
        target.mRadioExhibit = Utils.findRequiredViewAsType(source, R.id.rb_index_exhibit, "field 'mRadioExhibit'", RadioButton.class);
        target.mRadioAudience = Utils.findRequiredViewAsType(source, R.id.rb_index_audience, "field 'mRadioAudience'", RadioButton.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mLineLeft = Utils.findRequiredView(source, R.id.line_0, "field 'mLineLeft'");
        target.mLineRight = Utils.findRequiredView(source, R.id.line_1, "field 'mLineRight'");
        target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mToolbar'", AutoRelativeLayout.class);
        // The search view is not stored on the activity; only this binding keeps a reference to
        // it.
        view = Utils.findRequiredView(source, R.id.rv_find_actor_search, "method 'onSearchClick'");
        searchView = view;
        // The debouncing listener suppresses rapid repeated clicks before onSearchClick runs, on
        // top of the fast-click check in startSearch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClick(clickedView);
            }
        });

        // The strings are resolved through the source view's context, so they follow that
        // context's configuration.
        Context context = source.getContext();
        Resources res = context.getResources();

        target.mTitleName = res.getString(R.string.text_exhibitor_product);
        target.mExhibitorTitleName = res.getString(R.string.search_type_exhibitors);
        target.mExhibitorBrandTitleName = res.getString(R.string.search_type_exhibitors_brand);

        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);

    }

    @Override
    public void unbind() {
        BusinessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // String fields keep their values; only the views and the click listener are released.
        this.target = null;

        target.mRefreshLayout = null;
        target.mProductViewPager = null;
        target.mGroupProduct = null;
        target.mRadioExhibitor = null;
        target.mRadioExhibit = null;
        target.mRadioAudience = null;
        target.mTvSearch = null;
        target.mRlTop = null;
        target.mLineLeft = null;
        target.mLineRight = null;
        target.mLlLine = null;
        target.mToolbar = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
