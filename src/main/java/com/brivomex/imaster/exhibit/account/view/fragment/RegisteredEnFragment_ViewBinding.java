/*
 * Wires the e-mail registration fragment to its layout. The constructor looks up each view in the
 * source view and stores it on the fragment, attaches a click listener to three of them, and
 * copies four prompt strings from resources. It must run after the layout is inflated, because
 * every lookup is required and fails when the id is absent. unbind reverses the view work once.
 * The View fields hold the clickable views only so their listeners can be removed there.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

/**
 * Binds the e-mail registration form, its click handlers and strings.
 */
public class RegisteredEnFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it; a null value marks the bindings as already cleared.
     */
    private RegisteredEnFragment target;

    private View viewBtnNext;
    private View viewIvLookPassword;
    private View viewTvRegistered;

    public RegisteredEnFragment_ViewBinding(final RegisteredEnFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field description when the id is missing or
        // the view is of another type, so a layout change surfaces here at bind time.
        target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mInputEmail'", EFPublicEditText.class);
        target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mInputPassword'", EFPublicEditText.class);
        target.mInputPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edit_password_again, "field 'mInputPasswordAgain'", EFPublicEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_look_password, "field 'ivLookPassword' and method 'onViewClicked'");
        target.ivLookPassword = Utils.castView(view, R.id.iv_look_password, "field 'ivLookPassword'", IconFontTextView.class);
        viewIvLookPassword = view;
        // All three clickable views call the same onViewClicked, which receives the clicked view
        // and must tell them apart itself. The debouncing wrapper drops repeat clicks that arrive
        // before it re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_registered, "field 'mRegistered' and method 'onViewClicked'");
        target.mRegistered = Utils.castView(view, R.id.tv_registered, "field 'mRegistered'", TextView.class);
        viewTvRegistered = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The terms checkbox and its text get no click listener from this binding.
        target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", IconFontTextView.class);
        target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);

        // Strings come from the source view's context, so they follow that context's current
        // locale and configuration.
        Resources res = source.getContext().getResources();
        target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
        target.mTipPasswordEmpty = res.getString(R.string.hint_input_password);
        target.mTipPasswordIncorrect = res.getString(R.string.login_tip_password_len_incorrect);
        target.mTipPasswordNoSame = res.getString(R.string.string_pwd_no_same);
    }

    @Override
    public void unbind() {
        RegisteredEnFragment target = this.target;
        // A second unbind call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the four tip strings stay on the fragment.
        target.mInputEmail = null;
        target.mInputPassword = null;
        target.mInputPasswordAgain = null;
        target.ivLookPassword = null;
        target.btnNext = null;
        target.mRegistered = null;
        target.cbTerms = null;
        target.tvTerms = null;

        // Listeners are removed so the views stop holding the anonymous listeners, which reference
        // the fragment.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;

        viewIvLookPassword.setOnClickListener(null);
        viewIvLookPassword = null;

        viewTvRegistered.setOnClickListener(null);
        viewTvRegistered = null;
    }
}
