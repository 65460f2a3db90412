/*
 * Wires the icon and name views of a MainHeaderAdapter.ViewHolder from an inflated item view, then
 * clears them on unbind. The constructor looks up each view by id and casts it to its AppCompat
 * type. unbind may run only once; afterwards the holder's two view fields are null.
 */
package com.brivomex.imaster.exhibit.main.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class MainHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainHeaderAdapter.ViewHolder target;

  public MainHeaderAdapter$ViewHolder_ViewBinding(MainHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iImageView = Utils.findRequiredViewAsType(source, R.id.iv_header_Icon, "field 'iImageView'", AppCompatImageView.class);
    target.iTextView = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'iTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MainHeaderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iImageView = null;
    target.iTextView = null;
  }
}
