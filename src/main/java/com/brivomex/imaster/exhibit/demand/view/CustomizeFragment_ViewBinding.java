/*
 * Assigns CustomizeFragment's single info text view from the inflated layout, failing at bind time
 * if the id is absent, and nulls it on unbind. unbind may run only once.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class CustomizeFragment_ViewBinding implements Unbinder {
    private CustomizeFragment target;

    public CustomizeFragment_ViewBinding(CustomizeFragment target, View source) {
        this.target = target;

        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_fragment_customize_info, "field 'tv_info'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomizeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_info = null;
    }
}
