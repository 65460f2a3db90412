/*
 * Attaches InvitationCardActivity's WebView and root layout fields to views inside the source
 * view, and clears them on unbind. There are no click handlers or strings. Because target is
 * nulled on the first unbind, a second call throws.
 */
package com.brivomex.imaster.exhibit.mine.invitationcard;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

public class InvitationCardActivity_ViewBinding implements Unbinder {
  private InvitationCardActivity target;

  public InvitationCardActivity_ViewBinding(InvitationCardActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_invitation_card, "field 'mWebView'", WebView.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.invitation_card_root, "field 'mLayoutRoot'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    InvitationCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLayoutRoot = null;
  }
}
