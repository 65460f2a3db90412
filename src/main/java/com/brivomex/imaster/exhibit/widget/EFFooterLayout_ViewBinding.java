/*
 * Binds and unbinds EFFooterLayout's mTvFooter. The constructor looks up tv_footer in the source
 * view and stores it in the target's field. unbind clears the field and works only once: a second
 * call throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class EFFooterLayout_ViewBinding implements Unbinder {
  private EFFooterLayout target;

  public EFFooterLayout_ViewBinding(EFFooterLayout target) {
    // With no separate source, the footer is searched for its own tv_footer child.
    this(target, target);
  }

  public EFFooterLayout_ViewBinding(EFFooterLayout target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails at bind time if tv_footer is missing or is not a
    // TextView.
    target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", TextView.class);
  }

  @Override
  public void unbind() {
    EFFooterLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFooter = null;
  }
}
