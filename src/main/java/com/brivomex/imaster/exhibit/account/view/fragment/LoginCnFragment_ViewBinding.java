/*
 * Wires LoginCnFragment to its layout. The constructor finds each required view by id, stores it
 * in the matching fragment field, attaches debounced click listeners that forward to the
 * fragment's handlers, and reads two prompt strings from resources. Every view that gets a
 * listener is also kept in a field of this class, so unbind can detach the listener even from
 * views the fragment holds no field for. unbind may run only once, after the constructor has
 * finished; it nulls the fragment's view fields and this class's listener views.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoFrameLayout;

public class LoginCnFragment_ViewBinding implements Unbinder {
    private LoginCnFragment target;

    /**
     * Views carrying a click listener, kept only so unbind can remove it. viewAreaSelect through
     * viewWxLogin have no matching field in the fragment, so these fields are the only references
     * held to them.
     */
    private View viewVerifyImgRefresh;
    private View viewCode;
    private View viewNext;
    private View viewServicePhone;
    private View viewServiceIm;
    private View viewLoginMethod;
    private View viewLookPassword;
    private View viewForgotPassword;
    private View viewAreaSelect;
    private View viewRegistered;
    private View viewWebsite;
    private View viewInfo;
    private View viewWxLogin;

    /**
     * Any missing id or wrong view class makes its lookup throw, with the quoted description in
     * the message, so the layout and the fragment fields must stay in step.
     */
    public LoginCnFragment_ViewBinding(final LoginCnFragment target, View source) {
        this.target = target;

        // Reused for each clickable view. Each block finishes with it, casting it into the
        // fragment field, saving it here and attaching the listener, before the next lookup
        // overwrites it.
        View view;
        // Views that need no click handling use findRequiredViewAsType, which finds and casts in
        // one call.
        target.error_hint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'error_hint'", ErrorHintView.class);
        target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EFPublicEditText.class);
        target.etGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.et_graphics_verify, "field 'etGraphicsVerify'", EFPublicEditText.class);
        target.ivGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.iv_graphics_verify, "field 'ivGraphicsVerify'", ImageView.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EFPublicEditText.class);
        target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", IconFontTextView.class);
        target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
        // Views that need both a field and a listener are first found as a plain View and cast
        // afterwards, so one lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.iv_reset, "field 'mTextVerifyImgRefresh' and method 'onViewClicked'");
        target.mTextVerifyImgRefresh = Utils.castView(view, R.id.iv_reset, "field 'mTextVerifyImgRefresh'", IconFontTextView.class);
        viewVerifyImgRefresh = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled
        // and the main thread re-enables clicks, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Most listeners share onViewClicked and pass along the tapped view, which is what
                // lets that one handler tell the sources apart.
                target.onViewClicked(clicked);
            }
        });
        target.mSelectedArea = Utils.findRequiredViewAsType(source, R.id.tv_selected_area, "field 'mSelectedArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
        viewCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This is the only view routed to onServicePhone instead of onViewClicked. Its id is read
        // from another package's R class, so that resource has to exist there.
        view = Utils.findRequiredView(source, com.brivomex.fashionshow.publicaudience.fabric.R.id.tv_login_cn_service_phone, "field 'mTextServicePhone' and method 'onServicePhone'");
        target.mTextServicePhone = Utils.castView(view, com.brivomex.fashionshow.publicaudience.fabric.R.id.tv_login_cn_service_phone, "field 'mTextServicePhone'", IconFontTextView.class);
        viewServicePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onServicePhone(clicked);
            }
        });
        // This view also goes to the shared onViewClicked, unlike the phone view above.
        view = Utils.findRequiredView(source, R.id.tv_login_cn_service_im, "field 'mOnline_service_IM' and method 'onViewClicked'");
        target.mOnline_service_IM = Utils.castView(view, R.id.tv_login_cn_service_im, "field 'mOnline_service_IM'", IconFontTextView.class);
        viewServiceIm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_to_email, "field 'mLoginMethod' and method 'onViewClicked'");
        target.mLoginMethod = Utils.castView(view, R.id.tv_login_to_email, "field 'mLoginMethod'", TextView.class);
        viewLoginMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three frames are bound as fields only, with no click listener.
        target.mGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.fl_graphics_verify, "field 'mGraphicsVerify'", AutoFrameLayout.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'mCode'", AutoFrameLayout.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.fl_password, "field 'mPassword'", AutoFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_look_password, "field 'ivLookPassword' and method 'onViewClicked'");
        target.ivLookPassword = Utils.castView(view, R.id.iv_look_password, "field 'ivLookPassword'", IconFontTextView.class);
        viewLookPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mInputPassword'", EFPublicEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_forgot_password, "field 'mForgotPassword' and method 'onViewClicked'");
        target.mForgotPassword = Utils.castView(view, R.id.tv_login_forgot_password, "field 'mForgotPassword'", TextView.class);
        viewForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRlRigister = Utils.findRequiredViewAsType(source, R.id.ll_rigister, "field 'mRlRigister'", LinearLayout.class);
        // From here on, views are bound for clicks alone. The description names only the method,
        // and no fragment field receives the view.
        view = Utils.findRequiredView(source, R.id.area_select_item, "method 'onViewClicked'");
        viewAreaSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_registered, "method 'onViewClicked'");
        viewRegistered = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_www_jinhanfair, "method 'onViewClicked'");
        viewWebsite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info_jinhanfair, "method 'onViewClicked'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onViewClicked'");
        viewWxLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Both strings are read once from the root view's context at bind time, so they follow the
        // configuration in effect then.
        Resources res = source.getContext().getResources();
        // These are plain strings, not views, so unbind leaves them set on the fragment.
        target.mTipPasswordIncorrect = res.getString(R.string.login_tip_password_len_incorrect);
        target.mTipPasswordEmpty     = res.getString(R.string.hint_input_password);
    }

    /**
     * Clears the fragment's view fields first, then removes each stored listener, so the released
     * views no longer reach the fragment through the anonymous listeners.
     */
    @Override
    public void unbind() {
        LoginCnFragment target = this.target;
        // Throws on a second call, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Follows the same fields the constructor assigned; a field bound there but left out here
        // would keep its view after unbind.
        target.error_hint = null;
        target.editPhonenum = null;
        target.etGraphicsVerify = null;
        target.ivGraphicsVerify = null;
        target.editCode = null;
        target.cbTerms = null;
        target.tvTerms = null;
        target.mTextVerifyImgRefresh = null;
        target.mSelectedArea = null;
        target.btnCode = null;
        target.btnNext = null;
        target.mTextServicePhone = null;
        target.mOnline_service_IM = null;
        target.mLoginMethod = null;
        target.mGraphicsVerify = null;
        target.mCode = null;
        target.mPassword = null;
        target.ivLookPassword = null;
        target.mInputPassword = null;
        target.mForgotPassword = null;
        target.mRlRigister = null;

        // Each listener view is non-null here because every constructor lookup either succeeded or
        // threw before the object existed.
        viewVerifyImgRefresh.setOnClickListener(null);
        viewVerifyImgRefresh = null;
        viewCode.setOnClickListener(null);
        viewCode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewServicePhone.setOnClickListener(null);
        viewServicePhone = null;
        viewServiceIm.setOnClickListener(null);
        viewServiceIm = null;
        viewLoginMethod.setOnClickListener(null);
        viewLoginMethod = null;
        viewLookPassword.setOnClickListener(null);
        viewLookPassword = null;
        viewForgotPassword.setOnClickListener(null);
        viewForgotPassword = null;
        viewAreaSelect.setOnClickListener(null);
        viewAreaSelect = null;
        viewRegistered.setOnClickListener(null);
        viewRegistered = null;
        viewWebsite.setOnClickListener(null);
        viewWebsite = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewWxLogin.setOnClickListener(null);
        viewWxLogin = null;
    }
}
