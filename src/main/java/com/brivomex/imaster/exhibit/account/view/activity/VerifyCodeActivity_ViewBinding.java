/*
 * Connects a VerifyCodeActivity to its layout: it looks up each required view by id, fills the
 * activity's fields, and attaches debounced click listeners that call the matching activity
 * handler. Five views get listeners. Two of them are not stored in any activity field and are kept
 * here only so their listeners can be removed. The title, loading and resend strings are read from
 * resources at bind time. unbind clears the fields and listeners and may be called only once.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.verifycodeview.VerifyCodeView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the activity's fields
   * are cleared.
   */
  private View viewResend;

  private View viewOnlineService;

  private View viewOnlineServicePhone;

  private View viewWebsite;

  private View viewInfo;

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mSendEmailView = Utils.findRequiredViewAsType(source, R.id.send_email, "field 'mSendEmailView'", TextView.class);
    // This view calls the no-argument onViewClicked(), the resend handler. It is a different
    // overload from the one used by the two fair links.
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'mResendButton' and method 'onViewClicked'");
    target.mResendButton = Utils.castView(view, R.id.tv_resend, "field 'mResendButton'", TextView.class);
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", VerifyCodeView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    // The online-service button calls onClicked(), which receives no view.
    view = Utils.findRequiredView(source, R.id.online_service, "field 'mOnline_service' and method 'onClicked'");
    target.mOnline_service = Utils.castView(view, R.id.online_service, "field 'mOnline_service'", IconFontTextView.class);
    viewOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    // Only the phone button passes the tapped view on, to onServicePhone(View).
    view = Utils.findRequiredView(source, R.id.online_service_phone, "field 'mOnline_service_phone' and method 'onServicePhone'");
    target.mOnline_service_phone = Utils.castView(view, R.id.online_service_phone, "field 'mOnline_service_phone'", IconFontTextView.class);
    viewOnlineServicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServicePhone(v);
      }
    });
    // Both links call onViewClicked(View). No activity field holds them, so this binding keeps the
    // only reference used for cleanup.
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
    // The strings come from the source view's context at bind time and are not refreshed
    // afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Used by ResendTimer.onFinish to restore the button label.
    target.mResendContent = res.getString(R.string.text_resend);
    target.mLoading = res.getString(R.string.dialog_loding);
    target.mTitle = res.getString(R.string.verify_email_code_title);
  }

  @Override
  public void unbind() {
    // A local copy lets the target field be cleared at once while the activity's views are still
    // nulled below.
    VerifyCodeActivity target = this.target;
    // Calling unbind twice throws instead of touching a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendEmailView = null;
    target.mResendButton = null;
    target.mVerifyCodeView = null;
    target.mTipsView = null;
    target.mOnline_service = null;
    target.mOnline_service_phone = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back at
    // the activity.
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewOnlineService.setOnClickListener(null);
    viewOnlineService = null;
    viewOnlineServicePhone.setOnClickListener(null);
    viewOnlineServicePhone = null;
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
  }
}
