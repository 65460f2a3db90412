/*
 * Connects NewRetrievePasswordActivity to its inflated layout: it fills the activity's view fields
 * and four of its string fields from the given root view, and sends clicks on the code button, the
 * refresh icon and the next button to the activity's onViewClicked(View). The constructor does
 * every lookup and listener setup at once. unbind() undoes this by nulling the same fields and
 * removing the three listeners, and it may run only once per binding.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class NewRetrievePasswordActivity_ViewBinding implements Unbinder {
    private NewRetrievePasswordActivity target;

    /**
     * The three clickable views are kept here, apart from the target's fields, so unbind() can
     * still remove their listeners after those fields are nulled.
     */
    private View btnCodeView;
    private View resetView;
    private View btnNextView;

    /**
     * Each required lookup fails with an exception naming the field when the id is missing from
     * source or the view has another type, so the layout must contain every id used here.
     */
    public NewRetrievePasswordActivity_ViewBinding(final NewRetrievePasswordActivity target, View source) {
        this.target = target;

        target.mRetrieveEmail = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_email, "field 'mRetrieveEmail'", EFPublicEditText.class);
        target.ivGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.iv_retrieve_graphics_verify, "field 'ivGraphicsVerify'", ImageView.class);
        target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_phonenum, "field 'editPhonenum'", EFPublicEditText.class);
        target.etGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.et_retrieve_graphics_verify, "field 'etGraphicsVerify'", EFPublicEditText.class);
        // The description names both the field and the click method so a failed lookup says which
        // binding needed it; the local view is reused below for the other two clickable views.
        View view = Utils.findRequiredView(source, R.id.btn_retrieve_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_retrieve_code, "field 'btnCode'", TextView.class);
        btnCodeView = view;
        // All three listeners call the same onViewClicked(v), so the activity must tell them apart
        // by v.getId(); the debouncing listener drops a second click that arrives before the first
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_password, "field 'mInputPassword'", EFPublicEditText.class);
        target.mInputPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_password_confirm, "field 'mInputPasswordConfirm'", EFPublicEditText.class);
        target.mllRetrievePhone = Utils.findRequiredViewAsType(source, R.id.ll_retrieve_phone, "field 'mllRetrievePhone'", AutoLinearLayout.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_retrieve_code, "field 'editCode'", EFPublicEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_retrieve_reset, "field 'mTextVerifyImgRefresh' and method 'onViewClicked'");
        target.mTextVerifyImgRefresh = Utils.castView(view, R.id.iv_retrieve_reset, "field 'mTextVerifyImgRefresh'", IconFontTextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retrieve_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_retrieve_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Strings are read once through the root view's context, so they use the locale in force
        // when binding happens and do not change if the language changes later.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
        target.mTipHandleSuccess = res.getString(R.string.password_find_tip_success);
        target.mTipEmailFormatError = res.getString(R.string.login_email_format_error);
        target.mTipLoading = res.getString(R.string.dialog_submit);
        target.mLoading = res.getString(R.string.dialog_loding);
    }

    @Override
    public void unbind() {
        // The target is read before the field is cleared; a second unbind() finds null and throws.
        NewRetrievePasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRetrieveEmail = null;
        target.ivGraphicsVerify = null;
        target.editPhonenum = null;
        target.etGraphicsVerify = null;
        target.btnCode = null;
        target.mInputPassword = null;
        target.mInputPasswordConfirm = null;
        target.mllRetrievePhone = null;
        target.editCode = null;
        target.mTextVerifyImgRefresh = null;
        target.btnNext = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reach it after unbind.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
