/*
 * Fills ConfirmedReceiveFragment's mRecyclerView with the RecyclerView found under rv_confirmed in
 * the given view, and fails if that view is missing or of another type. unbind clears the field
 * again.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ConfirmedReceiveFragment_ViewBinding implements Unbinder {
    private ConfirmedReceiveFragment target;

    public ConfirmedReceiveFragment_ViewBinding(ConfirmedReceiveFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_confirmed, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ConfirmedReceiveFragment target = this.target;
        // Calling unbind twice throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
