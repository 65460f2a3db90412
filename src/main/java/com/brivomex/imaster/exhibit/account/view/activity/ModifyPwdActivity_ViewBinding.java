/*
 * Binds ModifyPwdActivity's confirm button, its two password inputs and four strings from a root
 * view. Debounced clicks on the button are routed to onClickConfirm. unbind nulls the view fields
 * and removes the button's listener, and throws if it is called a second time.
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

public class ModifyPwdActivity_ViewBinding implements Unbinder {

  private ModifyPwdActivity target;

  private View viewBtnNext;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // The button is found once and serves as both the mBtnConfirm field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnConfirm' and method 'onClickConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_next, "field 'mBtnConfirm'", Button.class);
    // Kept so unbind can detach the listener after the activity's field has been cleared.
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm(v);
      }
    });
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.ef_edt_modify_pwd, "field 'mEditPwd'", EFPublicEditText.class);
    target.mEditPwdAgain = Utils.findRequiredViewAsType(source, R.id.ef_edt_modify_pwd_again, "field 'mEditPwdAgain'", EFPublicEditText.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The title string is filled here, which is why the activity binds before initViews reads
    // mTitleName.
    target.mTitleName = res.getString(R.string.title_modify_pwd);
    target.mStrPwdNoSame = res.getString(R.string.string_pwd_no_same);
    target.mStrPwdConfirm = res.getString(R.string.string_pwd_confirm);
    target.mStrPwdInput = res.getString(R.string.string_pwd_input);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;
    target.mEditPwd = null;
    target.mEditPwdAgain = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
