/*
 * Fills CollectionMeetingFragment's two view fields from the inflated layout, throwing if either
 * id is missing or has the wrong type. unbind nulls both fields and may run only once; a second
 * call throws.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CollectionMeetingFragment_ViewBinding implements Unbinder {
  private CollectionMeetingFragment target;

  public CollectionMeetingFragment_ViewBinding(CollectionMeetingFragment target, View source) {
    this.target = target;

    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_collection_meeting, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectionMeetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoneDataRoot = null;
    target.mRecyclerView = null;
  }
}
