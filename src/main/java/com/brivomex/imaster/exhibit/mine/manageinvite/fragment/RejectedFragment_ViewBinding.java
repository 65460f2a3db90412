/*
 * Fills RejectedFragment's mRecyclerView with the RecyclerView found under rv_rejected in the
 * given view, and fails if that view is absent or of another type. unbind clears the field again.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class RejectedFragment_ViewBinding implements Unbinder {
    private RejectedFragment target;

    public RejectedFragment_ViewBinding(RejectedFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rejected, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RejectedFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
