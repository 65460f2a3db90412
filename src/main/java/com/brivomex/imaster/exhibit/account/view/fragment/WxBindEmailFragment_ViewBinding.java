/*
 * Connects WxBindEmailFragment to its inflated layout. The constructor finds each required view by
 * id, assigns it to the fragment's fields, routes both buttons to onViewClicked and reads the two
 * tip strings from resources. unbind undoes the view and listener wiring and may run only once.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

public class WxBindEmailFragment_ViewBinding implements Unbinder {
  private WxBindEmailFragment target;

  /**
   * These button views are kept so unbind can detach their click listeners.
   */
  private View viewBtnCode;

  private View viewBtnNext;

  public WxBindEmailFragment_ViewBinding(final WxBindEmailFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if an id is missing from the layout or has the wrong
    // type.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'mEmail'", EFPublicEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EFPublicEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    viewBtnCode = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_next has no field; only its click is routed.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The strings are resolved once here, from the context of the inflated layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTipEmailFormatError = res.getString(R.string.login_email_format_error);
    target.mTipEmailEmpty = res.getString(R.string.hint_input_email);
  }

  @Override
  public void unbind() {
    WxBindEmailFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.editCode = null;
    target.btnCode = null;

    // Removing the listeners drops their references to the fragment.
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
