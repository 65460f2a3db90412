/*
 * Connects RetrievePasswordActivity to its layout: it fills the email field and the tv_return
 * button, sets four tip strings from resources, and sends debounced button clicks to the
 * activity's no-argument onViewClicked(). unbind() nulls both view fields and removes the
 * listener, and it may run only once.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
    private RetrievePasswordActivity target;

    /**
     * Kept so unbind() can remove the listener after the tvReturn field is nulled.
     */
    private View tvReturnView;

    public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
        this.target = target;

        target.mRetrieveEmail = Utils.findRequiredViewAsType(source, R.id.et_retrieve_email, "field 'mRetrieveEmail'", EFPublicEditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", Button.class);
        tvReturnView = view;
        // The click does not pass the view on, because this activity has only the one bound
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
        target.mTipHandleSuccess = res.getString(R.string.password_find_tip_success);
        target.mTipEmailFormatError = res.getString(R.string.login_email_format_error);
        target.mTipLoading = res.getString(R.string.dialog_submit);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws.
        RetrievePasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRetrieveEmail = null;
        target.tvReturn = null;

        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
    }
}
