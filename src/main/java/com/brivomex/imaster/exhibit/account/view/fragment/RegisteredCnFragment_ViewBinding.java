/*
 * Binds a RegisteredCnFragment to its layout by finding each view by id under a root view, casting
 * it to the field's type and storing it in the fragment, and by attaching click listeners that
 * forward to the fragment's handlers. The constructor does all lookups, listener wiring and string
 * loading at once. unbind reverses this by nulling the fragment's view fields and detaching every
 * listener it attached. The two calls must happen in that order, and unbind may run only once per
 * binding.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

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
import com.brivomex.imaster.exhibit.widget.ErrorHintView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class RegisteredCnFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment, and set to null there so a repeated unbind can be
   * detected.
   */
  private RegisteredCnFragment target;

  /**
   * These view fields keep each clicked view so unbind can remove its listener; they are the only
   * reference the binding keeps to the three views that have a handler but no fragment field.
   */
  private View viewReset;

  private View viewBtnCode;

  private View viewBtnNext;

  private View viewServicePhone;

  private View viewServiceIm;

  private View viewLoginToEmail;

  private View viewRegistered;

  private View viewLookPassword;

  private View viewAreaSelectItem;

  private View viewWebsite;

  private View viewInfo;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws
   * IllegalStateException with the quoted field description, and binding stops at that view.
   */
  public RegisteredCnFragment_ViewBinding(final RegisteredCnFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the failure message and does not affect the lookup.
    target.error_hint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'error_hint'", ErrorHintView.class);
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EFPublicEditText.class);
    target.etGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.et_graphics_verify, "field 'etGraphicsVerify'", EFPublicEditText.class);
    target.ivGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.iv_graphics_verify, "field 'ivGraphicsVerify'", ImageView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EFPublicEditText.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", IconFontTextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    // The view is fetched once and then cast, because the same instance both fills the fragment
    // field and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'mTextVerifyImgRefresh' and method 'onViewClicked'");
    target.mTextVerifyImgRefresh = Utils.castView(view, R.id.iv_reset, "field 'mTextVerifyImgRefresh'", IconFontTextView.class);
    viewReset = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled, which keeps fast double taps from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All these listeners pass the clicked view to one shared onViewClicked, so that method
        // must tell them apart, presumably by the view's id.
        target.onViewClicked(v);
      }
    });
    target.mSelectedArea = Utils.findRequiredViewAsType(source, R.id.tv_selected_area, "field 'mSelectedArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This lookup uses the R class of the com.brivomex.fashionshow.publicaudience.fabric package
    // rather than the local R, so the id must exist in that package's resources and layout or
    // binding fails here.
    view = Utils.findRequiredView(source, com.brivomex.fashionshow.publicaudience.fabric.R.id.tv_login_cn_service_phone, "field 'mTextServicePhone' and method 'onServicePhone'");
    // The cast uses the same id from the other package as the lookup above, so both must name the
    // same resource.
    target.mTextServicePhone = Utils.castView(view, com.brivomex.fashionshow.publicaudience.fabric.R.id.tv_login_cn_service_phone, "field 'mTextServicePhone'", IconFontTextView.class);
    viewServicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other listeners, this one calls onServicePhone, so changes to onViewClicked
        // never reach the service phone view.
        target.onServicePhone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_cn_service_im, "field 'mOnline_service_IM' and method 'onViewClicked'");
    target.mOnline_service_IM = Utils.castView(view, R.id.tv_login_cn_service_im, "field 'mOnline_service_IM'", IconFontTextView.class);
    viewServiceIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_to_email, "field 'mLoginMethod' and method 'onViewClicked'");
    target.mLoginMethod = Utils.castView(view, R.id.tv_login_to_email, "field 'mLoginMethod'", TextView.class);
    viewLoginToEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNoAccount = Utils.findRequiredViewAsType(source, R.id.tv_registered_no_account, "field 'mNoAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_registered, "field 'mRegistered' and method 'onViewClicked'");
    target.mRegistered = Utils.castView(view, R.id.tv_registered, "field 'mRegistered'", TextView.class);
    viewRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.fl_graphics_verify, "field 'mGraphicsVerify'", AutoFrameLayout.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.fl_code, "field 'mCode'", AutoFrameLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.fl_password, "field 'mPassword'", AutoFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_look_password, "field 'ivLookPassword' and method 'onViewClicked'");
    target.ivLookPassword = Utils.castView(view, R.id.iv_look_password, "field 'ivLookPassword'", IconFontTextView.class);
    viewLookPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mInputPassword'", EFPublicEditText.class);
    target.mall_cn_trms = Utils.findRequiredViewAsType(source, R.id.all_cn_trms, "field 'mall_cn_trms'", AutoLinearLayout.class);
    // This view and the two after it only get a click handler and set no fragment field.
    view = Utils.findRequiredView(source, R.id.area_select_item, "method 'onViewClicked'");
    viewAreaSelectItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_www_jinhanfair, "method 'onViewClicked'");
    viewWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_jinhanfair, "method 'onViewClicked'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The strings are read once from the root view's context, so they reflect the configuration at
    // bind time and stay fixed until the fragment is bound again.
    Resources res = source.getContext().getResources();
    target.mTipPasswordIncorrect = res.getString(R.string.login_tip_password_len_incorrect);
    target.mTipPasswordEmpty = res.getString(R.string.hint_input_password);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields below be cleared after the binding's own reference is gone.
    RegisteredCnFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding stops holding the fragment even if a later
    // step fails.
    this.target = null;

    // Only view references are dropped; mTipPasswordIncorrect and mTipPasswordEmpty keep their
    // strings after unbind.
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
    target.mNoAccount = null;
    target.mRegistered = null;
    target.mGraphicsVerify = null;
    target.mCode = null;
    target.mPassword = null;
    target.ivLookPassword = null;
    target.mInputPassword = null;
    target.mall_cn_trms = null;

    // Each listener is removed before its reference is cleared, so the views stop calling into the
    // fragment even if they outlive it; the constructor set all eleven references, so none is null
    // here on the first unbind.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewServicePhone.setOnClickListener(null);
    viewServicePhone = null;
    viewServiceIm.setOnClickListener(null);
    viewServiceIm = null;
    viewLoginToEmail.setOnClickListener(null);
    viewLoginToEmail = null;
    viewRegistered.setOnClickListener(null);
    viewRegistered = null;
    viewLookPassword.setOnClickListener(null);
    viewLookPassword = null;
    viewAreaSelectItem.setOnClickListener(null);
    viewAreaSelectItem = null;
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}
