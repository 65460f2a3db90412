/*
 * Binds ReceiveInviteActivity's root container and tab widget, and fills its string and colour
 * fields from the resources of the source view's context. unbind may run only once, and it clears
 * only the two view fields, so the resource values stay in place.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;

public class ReceiveInviteActivity_ViewBinding implements Unbinder {
  private ReceiveInviteActivity target;

  public ReceiveInviteActivity_ViewBinding(ReceiveInviteActivity target, View source) {
    this.target = target;

    // Either lookup fails if its id is missing from the layout or belongs to a view of another
    // type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.invite_root_view, "field 'mRootView'", FrameLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_invite_manage_receive, "field 'mTab'", EFTab.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the colour against the context's theme on platforms that
    // support themed colours.
    target.mTitleUnselectColor = ContextCompat.getColor(context, R.color.title_color);
    target.mTagToBeConfirm = res.getString(R.string.word_to_be_confirm);
    target.mTagConfirmed = res.getString(R.string.word_confirmed);
    target.mCurrent = res.getString(R.string.text_current);
    target.mPast = res.getString(R.string.text_past);
  }

  @Override
  public void unbind() {
    ReceiveInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTab = null;
  }
}
