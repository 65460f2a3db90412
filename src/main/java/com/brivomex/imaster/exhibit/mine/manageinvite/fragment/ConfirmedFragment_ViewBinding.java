/*
 * Fills ConfirmedFragment's mRecyclerView with the RecyclerView found under rv_confirmed in the
 * given view, and fails if that view is absent or of another type. unbind clears the field again.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ConfirmedFragment_ViewBinding implements Unbinder {
    private ConfirmedFragment target;

    public ConfirmedFragment_ViewBinding(ConfirmedFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_confirmed, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ConfirmedFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
