/*
 * Fills the activity's view fields from the given root view and its text fields from resource
 * strings, and clears the view fields again on unbind. The constructor must run before the
 * activity reads any of these fields. unbind may run only once: it drops the stored target, so a
 * second call finds it null and throws.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class ManageExhibitActivity_ViewBinding implements Unbinder {

    /**
     * Set only between construction and unbind; null means the bindings were already cleared.
     */
    private ManageExhibitActivity target;

    public ManageExhibitActivity_ViewBinding(ManageExhibitActivity target, View view) {
        this.target = target;
        // Each lookup is required, so a missing id or a view of another type makes the constructor
        // throw instead of leaving a null field. The quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_manage_exhibit_content, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(view, R.id.srl_manage_exhibit_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
        target.appCompatEditText = Utils.findRequiredViewAsType(view, R.id.ifetv_search, "field 'appCompatEditText'", EditText.class);
        target.mSearchView=Utils.findRequiredViewAsType(view,R.id.searchview,"field 'mSearchView'",androidx.appcompat.widget.SearchView.class);
        target.addEditexhibit=Utils.findRequiredViewAsType(view,R.id.add_editexhibit,"field 'addEditexhibit'",Button.class);
        target.mEmptyView=Utils.findRequiredViewAsType(view, R.id.manage_exhibit_state_view, "field 'mEmptyView'",EFEmptyView.class);
        target.mStateContent=Utils.findRequiredViewAsType(view,R.id.verify_state_content,"field 'mStateContent'",TextView.class);
        target.mFilterStateLayout=Utils.findRequiredViewAsType(view,R.id.filter_state_layout,"field 'mFilterStateLayout'", AutoLinearLayout.class);

        // Strings are read from the root view's context, so they follow that context's locale and
        // configuration at bind time.
        Resources resources  = view.getContext().getResources();
        target.mTotalCount =resources.getString(R.string.exhibit_manage_total);
        target.mHandleError =resources.getString(R.string.base_load_data_fail_try_again);
        target.mTitle=resources.getString(R.string.exhibit_manage_title);
        target.mAddProduct=resources.getString(R.string.exhibit_manage_label_add_product);
        target.mFilter=resources.getString(R.string.tool_bar_filter);
        target.mFailed=resources.getString(R.string.failed);
        target.mUnderApprove=resources.getString(R.string.under_approve);
        target.mPassed=resources.getString(R.string.passed);
        target.mAll=resources.getString(R.string.all);
    }

    @Override
    public void unbind() {
        ManageExhibitActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so a repeated call fails at the null check
        // above.
        this.target = null;
        // Only the view references are released here; the strings loaded in the constructor remain
        // on the activity.
        target.mRecyclerView = null;
        target.mRefreshView = null;
        target.appCompatEditText = null;
        target.mSearchView=null;
        target.addEditexhibit=null;
        target.mEmptyView=null;
        target.mFilterStateLayout=null;
        target.mStateContent=null;
    }
}
