/*
 * Binds the package list activity's recycler view and swipe-refresh layout by id, failing if
 * either view is missing or of another type. unbind nulls both fields and may run only once, since
 * a second call finds the target already cleared and throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class PackageListVIPActivity_ViewBinding implements Unbinder {
  private PackageListVIPActivity target;

  public PackageListVIPActivity_ViewBinding(PackageListVIPActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_buy_vip_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_buy_vip_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PackageListVIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
