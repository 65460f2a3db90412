/*
 * Supplies ExhibitorMaterialActivity with its loading-dialog string read from the given context's
 * resources; with no views or listeners bound, unbind is empty.
 */
package com.brivomex.imaster.exhibit.im.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;

public class ExhibitorMaterialActivity_ViewBinding implements Unbinder {
  @Deprecated
  public ExhibitorMaterialActivity_ViewBinding(ExhibitorMaterialActivity target, View source) {
    // Delegates with the view's context, so both constructors set the same string.
    this(target, source.getContext());
  }

  public ExhibitorMaterialActivity_ViewBinding(ExhibitorMaterialActivity target, Context context) {

    Resources res = context.getResources();
    target.mDialogLoding = res.getString(R.string.dialog_loding);
  }

  @Override
  public void unbind() {}
}
