/*
 * Reads the loading-dialog string into CarteHolderlActivity from the context's resources. No views
 * or listeners are bound, so unbind has nothing to release.
 */
package com.brivomex.imaster.exhibit.im.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;

public class CarteHolderlActivity_ViewBinding implements Unbinder {
  @Deprecated
  public CarteHolderlActivity_ViewBinding(CarteHolderlActivity target, View source) {
    // The View form only takes the view's context and delegates to the Context constructor.
    this(target, source.getContext());
  }

  public CarteHolderlActivity_ViewBinding(CarteHolderlActivity target, Context context) {

    Resources res = context.getResources();
    target.mDialogLoding = res.getString(R.string.dialog_loding);
  }

  @Override
  public void unbind() {}
}
