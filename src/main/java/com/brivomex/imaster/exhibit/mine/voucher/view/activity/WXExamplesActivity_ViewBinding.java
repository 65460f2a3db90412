/*
 * Binds the number TextView and the copy Button of WXExamplesActivity from the layout, and reads
 * the get_card string into GivingTitle from the resources of source's context. unbind nulls the
 * two views but keeps the string, and throws IllegalStateException if the binding was already
 * cleared. The required lookups throw when either id is absent or its view has another type.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class WXExamplesActivity_ViewBinding implements Unbinder {
    private WXExamplesActivity activity;

    public WXExamplesActivity_ViewBinding(WXExamplesActivity target, View source) {
        this.activity = target;

        target.numDis = Utils.findRequiredViewAsType(source, R.id.num_dis, "field 'numDis'", TextView.class);
        target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", Button.class);
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.GivingTitle = resources.getString(R.string.get_card);
    }

    @Override
    public void unbind() {
        WXExamplesActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.numDis = null;
        target.btnCopy = null;
    }
}
