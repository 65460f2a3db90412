/*
 * Sets up and tears down the RecyclerView field of AreaCodeActivity. The constructor looks up the
 * list in the source view and assigns it; unbind clears the field and can run only once.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

/**
 * Binds the area code list.
 */
public class AreaCodeActivity_ViewBinding implements Unbinder {
    private AreaCodeActivity target;

    public AreaCodeActivity_ViewBinding(final AreaCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout without rv_area_code fails at bind time.
        target.mAreaCodeList = Utils.findRequiredViewAsType(source, R.id.rv_area_code, "field 'mAreaCodeList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AreaCodeActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAreaCodeList = null;
    }
}
