/*
 * Fills ReceptionistListActivity's root layout, empty view and staff list from the inflated
 * layout, and its title from resources, when ButterKnife.bind runs. unbind clears the three view
 * fields.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class ReceptionistListActivity_ViewBinding implements Unbinder {

    private ReceptionistListActivity target;

    public ReceptionistListActivity_ViewBinding(ReceptionistListActivity target, View source) {
        this.target = target;
        // A missing id or wrong view type fails here, and the quoted field name goes into the
        // error.
        target.exhibitDetailRoot = Utils.findRequiredViewAsType(source, R.id.auto_ll_company_view, "field 'exhibitDetailRoot'", AutoLinearLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_manage_exhibit_state_view, "field 'mEmptyView'", EFEmptyView.class);
        target.rv_staff_list = Utils.findRequiredViewAsType(source, R.id.rv_staff_list, "field 'rv_staff_list'", SwipeRecyclerView.class);
        Resources res = source.getContext().getResources();
        // The title string is read once, at bind time.
        target.mTitleName = res.getString(R.string.employee_manage_title);
    }

    @Override
    public void unbind() {
        ReceptionistListActivity target = this.target;
        // A second unbind throws, so onDestroy must be the only caller.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.exhibitDetailRoot = null;
        target.mEmptyView = null;
        target.rv_staff_list = null;
    }
}
