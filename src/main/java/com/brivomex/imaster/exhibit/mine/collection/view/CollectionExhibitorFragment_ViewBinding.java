/*
 * Connects CollectionExhibitorFragment to its inflated layout. The constructor looks up each
 * required view in source by id, casts it and stores it in the fragment's fields. It also wires
 * the filter icon's click to onHandleFilter. unbind reverses this by nulling the fields and
 * removing the click listener, and it may run only once.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionExhibitorFragment_ViewBinding implements Unbinder {
  private CollectionExhibitorFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View filterView;

  public CollectionExhibitorFragment_ViewBinding(final CollectionExhibitorFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_collection_exhibitor, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvGuanZhuDu = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_guanzhudu, "field 'mTvGuanZhuDu'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_video, "field 'mTvVideo'", TextView.class);
    target.mTvAZ = Utils.findRequiredViewAsType(source, R.id.tv_main_tool_az, "field 'mTvAZ'", TextView.class);
    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_tool_filter, "method 'onHandleFilter'");
    filterView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onHandleFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHandleFilter(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionExhibitorFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvGuanZhuDu = null;
    target.mTvVideo = null;
    target.mTvAZ = null;
    target.llNoneDataRoot = null;

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
