/*
 * Binds a NotifyScheduleFragment's list, empty view and swipe-refresh layout from its inflated
 * layout into the fragment's fields, and clears them later. The constructor looks up each view by
 * id under source; ButterKnife's findRequiredViewAsType throws if an id is missing or has the
 * wrong type. unbind nulls the same fields and may succeed only once.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class NotifyScheduleFragment_ViewBinding implements Unbinder {
  private NotifyScheduleFragment target;

  public NotifyScheduleFragment_ViewBinding(NotifyScheduleFragment target, View source) {
    this.target = target;

    // The quoted field names appear only in the exception message when a lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_notify_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_message_notify_empty, "field 'mEmptyView'", EFEmptyView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_message_notify_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotifyScheduleFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binding's own reference before the fields, so this object no longer holds the
    // fragment.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;
  }
}
