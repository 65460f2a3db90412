/*
 * Wires the activity's annotated fields and click handler to views inside the given root, and
 * undoes that wiring on unbind.
 */
package com.brivomex.imaster.exhibit.export.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ExportDataActivity_ViewBinding implements Unbinder {
    private ExportDataActivity target;

    private View confirmView;
    public ExportDataActivity_ViewBinding(ExportDataActivity target, View source) {
        this.target = target;

        // The required lookups throw if the layout lacks these ids, naming the field in the error.
        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.et_export_email, "field 'mEditEmail'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_export_confirm, "field 'mBtnConfirm' and method 'onExport'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_export_confirm, "field 'mBtnConfirm'", Button.class);
        confirmView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
        // exports.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onExport(clickedView);
            }
        });

        target.mTitleName = source.getContext().getResources().getString(R.string.export_title_name);
    }


    @Override
    public void unbind() {
        ExportDataActivity target = this.target;
        // Calling unbind a second time fails here because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditEmail = null;
        target.mBtnConfirm = null;

        // The listener is removed so the view no longer reaches the activity through the click
        // handler.
        confirmView.setOnClickListener(null);
        confirmView = null;

    }
}
