/*
 * Connects CancellationOverActivity's annotated fields to the views and string resources under a
 * given root view, and routes clicks on the code button, the cancellation layout and the toggle
 * button to target.getView. The constructor looks up each view by id and casts it to the field's
 * type. It keeps the three clickable views so their listeners can be removed later, and it
 * resolves every string through the root view's context. unbind undoes the view part by nulling
 * the view fields and listeners, and a second call throws.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CancellationOverActivity_ViewBinding implements Unbinder {
  private CancellationOverActivity target;

  private View btnCodeListenerView;
  private View layoutCancellationView;
  private View btnOnClickView;

  public CancellationOverActivity_ViewBinding(final CancellationOverActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw when the id is not found under source, so a layout missing any of
    // these views fails at bind time instead of leaving a null field.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'getView'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeListenerView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not call getView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getView(p0);
      }
    });
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_cancellation, "field 'layoutCancellation' and method 'getView'");
    target.layoutCancellation = Utils.castView(view, R.id.layout_cancellation, "field 'layoutCancellation'", AutoRelativeLayout.class);
    layoutCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_onclick, "field 'btnOnClick' and method 'getView'");
    target.btnOnClick = Utils.castView(view, R.id.btn_onclick, "field 'btnOnClick'", TextView.class);
    btnOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getView(p0);
      }
    });

    // Strings are taken from the source view's context resources and copied into the activity's
    // fields; unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleName = res.getString(R.string.security_account2);
    target.mPhoneContent = res.getString(R.string.account_authentication_phone);
    target.mEmailContent = res.getString(R.string.account_authentication_email);
    target.usePhone = res.getString(R.string.use_phone);
    target.useEmail = res.getString(R.string.use_email);
    target.notBoundPhone = res.getString(R.string.not_bound_phone);
    target.notBoundEmail = res.getString(R.string.not_bound_email);
    target.mDialogContent  = res.getString(R.string.cancellation_exit_content);
    target.mDialogCancel  = res.getString(R.string.dialog_btncancel);
    target.mDialogConfirm  = res.getString(R.string.dialog_btnok);
    target.mDialogTitle  = res.getString(R.string.dialog_tips);
    target.mDialogLoding   = res.getString(R.string.dialog_loding);
  }

  @Override
  public void unbind() {
    CancellationOverActivity target = this.target;
    // target is nulled first, so any later unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.btnCode = null;
    target.edCode = null;
    target.layoutCancellation = null;
    target.btnOnClick = null;

    // The stored view references exist only so their click listeners can be removed here, which
    // stops clicks from reaching the activity after unbinding.
    btnCodeListenerView.setOnClickListener(null);
    btnCodeListenerView = null;
    layoutCancellationView.setOnClickListener(null);
    layoutCancellationView = null;
    btnOnClickView.setOnClickListener(null);
    btnOnClickView = null;
  }
}
