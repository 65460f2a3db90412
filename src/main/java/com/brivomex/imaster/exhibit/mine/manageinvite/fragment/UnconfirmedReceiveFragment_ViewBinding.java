/*
 * Attaches UnconfirmedReceiveFragment to its layout. The constructor requires rv_unconfirmed to
 * exist as a RecyclerView and loads the loading-dialog text from resources into mTipLoading.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

/**
 * @description: 待确认邀约
 */
public class UnconfirmedReceiveFragment_ViewBinding implements Unbinder {
  private UnconfirmedReceiveFragment target;

  public UnconfirmedReceiveFragment_ViewBinding(UnconfirmedReceiveFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_unconfirmed, "field 'mRecyclerView'", RecyclerView.class);
    target.mTipLoading = source.getContext().getResources().getString(R.string.dialog_loding);
  }

  @Override
  public void unbind() {
    UnconfirmedReceiveFragment target = this.target;
    // A second unbind throws. The first clears the target reference and mRecyclerView, while
    // mTipLoading keeps its text.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
