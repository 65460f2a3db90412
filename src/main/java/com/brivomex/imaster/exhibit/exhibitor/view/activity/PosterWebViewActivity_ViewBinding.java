/*
 * Binds PosterWebViewActivity's WebView, empty-state view and confirm-button text from the given
 * root view. unbind, called from the activity's onDestroy, nulls the two view fields, and a second
 * call throws.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class PosterWebViewActivity_ViewBinding implements Unbinder {
  private PosterWebViewActivity activity;

  public PosterWebViewActivity_ViewBinding(PosterWebViewActivity activity, View source) {
    this.activity = activity;

    activity.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_common_content, "field 'mWebView'", WebView.class);
    activity.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EFEmptyView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once from the root view's context resources at bind time; unbind leaves this string in
    // place.
    activity.mDialogConfirm = res.getString(R.string.dialog_btnok);
  }

  @Override
  public void unbind() {
    PosterWebViewActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later call hits the null check and throws.
    this.activity = null;

    activity.mWebView = null;
    activity.mEmptyView = null;
  }
}
