/*
 * Binds MineOrderActivity's ll_container into mllContainer, throwing at construction if that view
 * is missing or is not a LinearLayout. unbind clears the field and may run only once.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class MineOrderActivity_ViewBinding implements Unbinder {
    private MineOrderActivity target;

    public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
        this.target = target;

        target.mllContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mllContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.mllContainer = null;
    }
}
