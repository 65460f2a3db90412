/*
 * Looks up the add-image and delete-image views inside one GridViewAdapter item view, assigns them
 * to the holder's fields, and clears those fields again on unbind.
 */
package com.brivomex.imaster.exhibit.demand.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class GridViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.MyViewHolder target;

  @UiThread
  public GridViewAdapter$MyViewHolder_ViewBinding(GridViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // If the layout lacks this id or it is not an ImageView, the lookup throws, and the
    // description string names the field in the error.
    target.iv_add_image = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'iv_add_image'", ImageView.class);
    target.imgDelImage = Utils.findRequiredViewAsType(source, R.id.iv_del_image, "field 'imgDelImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewAdapter.MyViewHolder target = this.target;
    // Nulling target below means a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add_image = null;
    target.imgDelImage = null;
  }
}
