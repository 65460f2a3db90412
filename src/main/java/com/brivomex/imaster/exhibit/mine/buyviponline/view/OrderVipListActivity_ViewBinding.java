/*
 * Finds OrderVipListActivity's list and refresh views under the given root and stores them in its
 * fields, throwing with the field's name when an id is missing. unbind nulls both fields.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class OrderVipListActivity_ViewBinding implements Unbinder {
  private OrderVipListActivity target;

  public OrderVipListActivity_ViewBinding(OrderVipListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_collection_recycler_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderVipListActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
