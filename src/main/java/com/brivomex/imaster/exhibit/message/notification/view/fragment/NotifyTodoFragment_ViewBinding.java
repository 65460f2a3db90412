/*
 * Binds a NotifyTodoFragment's list, empty view and refresh layout by id from the inflated root
 * view, and also fills the fragment's guide title from a string resource. Missing or mistyped
 * views make the constructor throw. unbind nulls only the three view fields, and a second call
 * throws.
 */
package com.brivomex.imaster.exhibit.message.notification.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class NotifyTodoFragment_ViewBinding implements Unbinder {
  private NotifyTodoFragment target;

  public NotifyTodoFragment_ViewBinding(NotifyTodoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_notify_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_message_notify_empty, "field 'mEmptyView'", EFEmptyView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_message_notify_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    // Uses the root view's context to load the string; unbind leaves this field set because it is
    // not a view.
    target.mGuideTitle = source.getContext().getResources().getString(R.string.notify_todo_detail_guide_title);
  }

  @Override
  public void unbind() {
    NotifyTodoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshView = null;
  }
}
