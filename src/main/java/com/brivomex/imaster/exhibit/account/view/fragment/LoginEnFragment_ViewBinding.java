/*
 * Assigns the views and strings that LoginEnFragment declares with ButterKnife annotations, and
 * sends clicks on four views to its onViewClicked. The constructor does all the lookups and
 * listener wiring at once. unbind reverses it by nulling the fragment's view fields and removing
 * the listeners it added.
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
 * Binds the e-mail login form, its click handlers and strings.
 */
public class LoginEnFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private LoginEnFragment target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View viewBtnNext;
    private View viewIvLookPassword;
    private View viewTvLoginForgotPassword;
    private View viewTvRegistered;

    public LoginEnFragment_ViewBinding(final LoginEnFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or has the wrong type, and the message
        // names the field.
        target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mInputEmail'", EFPublicEditText.class);
        target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mInputPassword'", EFPublicEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_look_password, "field 'ivLookPassword' and method 'onViewClicked'");
        target.ivLookPassword = Utils.castView(view, R.id.iv_look_password, "field 'ivLookPassword'", IconFontTextView.class);
        viewIvLookPassword = view;
        // The debouncing listener drops repeated taps within the same frame, so a double tap does
        // not start two logins.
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
        target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", IconFontTextView.class);
        target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
        // Only the click is bound here; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_login_forgot_password, "method 'onViewClicked'");
        viewTvLoginForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_registered, "method 'onViewClicked'");
        viewTvRegistered = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The strings are resolved once, from the inflated view's context, at bind time.
        Resources res = source.getContext().getResources();
        target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
        target.mTipPasswordEmpty = res.getString(R.string.hint_input_password);
        target.mTipPasswordIncorrect = res.getString(R.string.login_tip_password_len_incorrect);
    }

    @Override
    public void unbind() {
        LoginEnFragment target = this.target;
        // Calling unbind a second time throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputEmail = null;
        target.mInputPassword = null;
        target.ivLookPassword = null;
        target.btnNext = null;
        target.cbTerms = null;
        target.tvTerms = null;

        // Removing the listeners drops their references to the fragment, whose fields were nulled
        // above.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;

        viewIvLookPassword.setOnClickListener(null);
        viewIvLookPassword = null;

        viewTvLoginForgotPassword.setOnClickListener(null);
        viewTvLoginForgotPassword = null;

        viewTvRegistered.setOnClickListener(null);
        viewTvRegistered = null;
    }
}
