/*
 * Fills the activity's loading-text string from resources when bound. It captures no views, so
 * unbind has nothing to clear.
 */
package com.brivomex.imaster.exhibit.invite.view;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;

public class InviteTranslutionActivity_ViewBinding implements Unbinder {

  @Deprecated
  public InviteTranslutionActivity_ViewBinding(InviteTranslutionActivity target, View source) {
    // Only uses the view to get its context.
    this(target, source.getContext());
  }

  public InviteTranslutionActivity_ViewBinding(InviteTranslutionActivity target, Context context) {
    target.mLoading = context.getResources().getString(R.string.dialog_loding);
  }

  @Override public void unbind() {
  }
}
