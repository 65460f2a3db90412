/*
 * Connects SearchActivity to its layout. The constructor looks up each required view by id, casts
 * it into the activity's fields and attaches debounced click listeners that forward to the
 * activity's handlers. It also fills the activity's color and string fields from resources. unbind
 * undoes the view part: it clears the view fields and detaches every listener. It may run only
 * once, since a second call throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.search.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are cleared.
     */
    private SearchActivity target;

    /**
     * Each clickable view is kept so unbind can detach its listener.
     */
    private View searchTypeRootView;
    private View dataClearView;
    private View searchConfirmView;
    private View historyCleanView;
    private View huanyipiView;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has a
        // different type. The quoted text names the field in that error.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mRootView'", AutoLinearLayout.class);
        target.mEditSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mEditSearchView'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tagflowHotLayout = Utils.findRequiredViewAsType(source, R.id.tagflow_hot_layout, "field 'tagflowHotLayout'", TagFlowLayout.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        target.tagflowHistoryLayout = Utils.findRequiredViewAsType(source, R.id.tagflow_history_layout, "field 'tagflowHistoryLayout'", TagFlowLayout.class);
        target.mIconRefreshView = Utils.findRequiredViewAsType(source, R.id.tv_search_refresh_icon, "field 'mIconRefreshView'", IconFontTextView.class);
        target.mIconRemoveView = Utils.findRequiredViewAsType(source, R.id.tv_search_clear_history_icon, "field 'mIconRemoveView'", IconFontTextView.class);
        target.mTextSearchTypeChecked = Utils.findRequiredViewAsType(source, R.id.tv_search_check_type, "field 'mTextSearchTypeChecked'", TextView.class);
        // This view is looked up once and serves both the mSearchTypeRoot field and the click
        // handler.
        view = Utils.findRequiredView(source, R.id.ll_search_type_root, "field 'mSearchTypeRoot' and method 'onClickSearchTarget'");
        target.mSearchTypeRoot = Utils.castView(view, R.id.ll_search_type_root, "field 'mSearchTypeRoot'", AutoLinearLayout.class);
        searchTypeRootView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely. The clicked
        // view is passed on because onClickSearchTarget switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearchTarget(v);
            }
        });
        target.mIconChooseIndicator = Utils.findRequiredViewAsType(source, R.id.itv_search_choose_type_indicator, "field 'mIconChooseIndicator'", IconFontTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search_data_clear, "field 'mImageClear' and method 'onDataClear'");
        target.mImageClear = Utils.castView(view, R.id.iv_search_data_clear, "field 'mImageClear'", ImageView.class);
        dataClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDataClear();
            }
        });
        // The confirm, clean-history and refresh views are not stored in activity fields; only
        // their click handlers are wired.
        view = Utils.findRequiredView(source, R.id.tv_search_confirm, "method 'onSearchConfirm'");
        searchConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchConfirm(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_search_clean, "method 'onHistoryClean'");
        historyCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHistoryClean(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_huanyipi, "method 'setTvHuanyipi'");
        huanyipiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTvHuanyipi();
            }
        });

        // Resource values are read once, at bind time, through the source view's context. unbind
        // does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTextNormalColor = ContextCompat.getColor(context, R.color.title_color);
        target.mNoneSearchDataTips = res.getString(R.string.search_none_search_data_tips);
        target.mTipChooseSearchType = res.getString(R.string.search_tip_choose_search_type);
        target.mStrExhibits = res.getString(R.string.search_type_exhibits);
        target.mStrExhibitors = res.getString(R.string.search_type_exhibitors);
        target.mStrVisitor = res.getString(R.string.search_type_visitor);
        target.mTipClearSuccess = res.getString(R.string.toast_handle_success);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mEditSearchView = null;
        target.tvSearch = null;
        target.tagflowHotLayout = null;
        target.tvHistory = null;
        target.tagflowHistoryLayout = null;
        target.mIconRefreshView = null;
        target.mIconRemoveView = null;
        target.mTextSearchTypeChecked = null;
        target.mSearchTypeRoot = null;
        target.mIconChooseIndicator = null;
        target.mImageClear = null;

        // Detaching the listeners lets the views stop referring to the activity through the
        // anonymous listeners, which capture target.
        searchTypeRootView.setOnClickListener(null);
        searchTypeRootView = null;
        dataClearView.setOnClickListener(null);
        dataClearView = null;
        searchConfirmView.setOnClickListener(null);
        searchConfirmView = null;
        historyCleanView.setOnClickListener(null);
        historyCleanView = null;
        huanyipiView.setOnClickListener(null);
        huanyipiView = null;
    }
}
