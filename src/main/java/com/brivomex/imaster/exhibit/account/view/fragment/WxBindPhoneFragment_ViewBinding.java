/*
 * Connects WxBindPhoneFragment to its inflated layout. The constructor finds the image, the three
 * inputs and the send button by id, assigns them to the fragment's fields, and routes clicks on
 * the send, reset and next buttons to onViewClicked. unbind clears those fields, detaches the
 * three listeners, and may run only once.
 */
package com.brivomex.imaster.exhibit.account.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

public class WxBindPhoneFragment_ViewBinding implements Unbinder {
  private WxBindPhoneFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBtnCode;

  private View viewIvReset;

  private View viewBtnNext;

  public WxBindPhoneFragment_ViewBinding(final WxBindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has a different
    // type.
    target.ivGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.iv_graphics_verify, "field 'ivGraphicsVerify'", ImageView.class);
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EFPublicEditText.class);
    target.etGraphicsVerify = Utils.findRequiredViewAsType(source, R.id.et_graphics_verify, "field 'etGraphicsVerify'", EFPublicEditText.class);
    // btn_code is both stored in a field and wired for clicks, so one lookup is cast and reused.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    viewBtnCode = view;
    // The debouncing listener suppresses rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EFPublicEditText.class);
    // iv_reset and btn_next have no fields; only their clicks are routed.
    view = Utils.findRequiredView(source, R.id.iv_reset, "method 'onViewClicked'");
    viewIvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WxBindPhoneFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGraphicsVerify = null;
    target.editPhonenum = null;
    target.etGraphicsVerify = null;
    target.btnCode = null;
    target.editCode = null;

    // Removing the listeners drops their references to the fragment.
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewIvReset.setOnClickListener(null);
    viewIvReset = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
