/*
 * Butter Knife binding for EmployeesListActivity. The constructor assigns the recycler view found
 * in the source view, failing if recy_view is absent, and resolves the staff-assignment title
 * string once from resources. unbind clears the view reference again.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

/**
 * Binds the employee list view and the toolbar title string of the activity.
 */
public class EmployeesListActivity_ViewBinding implements Unbinder {
    private EmployeesListActivity target;

    public EmployeesListActivity_ViewBinding(EmployeesListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyclerView'", RecyclerView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.assignStaffTitle = res.getString(R.string.assign_staff);
    }

    @Override
    public void unbind() {
        EmployeesListActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view reference is released; assignStaffTitle is a plain string and is left in
        // place.
        target.recyclerView = null;
    }
}
