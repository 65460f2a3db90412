/*
 * Connects ExhibitorActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id and casts it to its type, routes clicks on the search view
 * through a debouncing listener to onSearchClick, and loads the three string fields from
 * resources. unbind undoes the view part by nulling the view fields and removing the click
 * listener, and it may be called only once.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.main.widget.NoScrollViewPager;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;

public class ExhibitorActivity_ViewBinding implements Unbinder {

    private ExhibitorActivity target;

    private View searchView;

    /**
     * If an id is missing or a view has the wrong type, the find call throws, and the message
     * names the field or method. A layout mismatch therefore fails at bind time.
     */
    public ExhibitorActivity_ViewBinding(ExhibitorActivity target, View view) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srl_find_actor_refresh, "field 'mRefreshLayout'", ViewPagerSwipeRefreshLayout.class);
        target.mProductViewPager = Utils.findRequiredViewAsType(view, R.id.vp_index_product, "field 'mProductViewPager'", NoScrollViewPager.class);
        target.mGroupProduct = Utils.findRequiredViewAsType(view, R.id.rg_index_product_root, "field 'mGroupProduct'", RadioGroup.class);
        target.mRadioExhibitor = Utils.findRequiredViewAsType(view, R.id.rb_index_exhibitor, "field 'mRadioExhibitor'", RadioButton.class);
        target.mRadioExhibit = Utils.findRequiredViewAsType(view, R.id.rb_index_exhibit, "field 'mRadioExhibit'", RadioButton.class);
        target.mRadioAudience = Utils.findRequiredViewAsType(view, R.id.rb_index_audience, "field 'mRadioAudience'", RadioButton.class);

        searchView = Utils.findRequiredView(view, R.id.rv_find_actor_search, "method 'onSearchClick'");
        // DebouncingOnClickListener drops a click that follows too closely on one it has just
        // accepted. This adds to the ClickUtils check in openSearch.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClick(clickedView);
            }
        });

        // The strings are read once here and are not cleared by unbind.
        Resources res = view.getContext().getResources();
        target.mTitleName = res.getString(R.string.pavilion_title);
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
        target.mNetWorkUnused = res.getString(R.string.toast_none_netword_has_cache);
    }

    @Override
    public void unbind() {
        ExhibitorActivity target = this.target;
        // A second call throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mProductViewPager = null;
        target.mGroupProduct = null;
        target.mRadioExhibitor = null;
        target.mRadioExhibit = null;
        target.mRadioAudience = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
