/*
 * Fills CardWritePop's mTipCreateQRCodeFail string from resources in the constructor. unbind has
 * nothing to release because only a string is bound, and the deprecated View constructor just
 * reuses the view's context.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;

public class CardWritePop_ViewBinding implements Unbinder {
  @Deprecated
  public CardWritePop_ViewBinding(CardWritePop target, View source) {
    this(target, source.getContext());
  }

  public CardWritePop_ViewBinding(CardWritePop target, Context context) {
    Resources res = context.getResources();
    target.mTipCreateQRCodeFail = res.getString(R.string.qr_code_tip_create_qr);
  }

  @Override
  public void unbind() {
  }
}
