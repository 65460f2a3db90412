/*
 * Wires PhoneActivity's annotated fields and click handlers to a view hierarchy and later undoes
 * that wiring. The constructor looks up three text views and three clickable views by id, attaches
 * listeners forwarding to onCall, onCancel and onGo2YinSi, and reads the loading string from
 * resources. Unbind nulls the activity fields, detaches the listeners and drops every reference.
 */
package com.brivomex.imaster.exhibit.phone;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class PhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PhoneActivity target;

    private View viewCall;
    private View viewCancel;
    private View viewYinsi;

    public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
        this.target = target;

        View view;
        // These lookups throw if an id is absent from the source hierarchy, so the layout must
        // contain each one.
        target.mTvUnuseNum = Utils.findRequiredViewAsType(source, R.id.tv_unuse_number, "field 'mTvUnuseNum'", TextView.class);
        target.mTvHuaShu = Utils.findRequiredViewAsType(source, R.id.tv_huashu, "field 'mTvHuaShu'", TextView.class);
        target.mTvSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_success_rate, "field 'mTvSuccessRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_call, "method 'onCall'");
        viewCall = view;
        // The debouncing listener drops rapid repeat clicks; onCall adds its own fast-click check
        // on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCall(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onGo2YinSi'");
        viewYinsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGo2YinSi(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Taken from the source view's context resources rather than from the activity.
        target.mDialogLoading = res.getString(R.string.dialog_loding);
    }

    @Override
    public void unbind() {
        PhoneActivity target = this.target;
        // A second unbind throws here, so the activity must call unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUnuseNum = null;
        target.mTvHuaShu = null;
        target.mTvSuccessRate = null;

        // Listeners are removed so the views no longer hold the activity after unbinding.
        viewCall.setOnClickListener(null);
        viewCall = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewYinsi.setOnClickListener(null);
        viewYinsi = null;
    }
}
