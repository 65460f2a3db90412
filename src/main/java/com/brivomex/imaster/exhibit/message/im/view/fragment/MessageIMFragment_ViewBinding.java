/*
 * Looks up the fragment's TouchRecyclerView in the given root by id and assigns it to
 * mRecyclerView, then clears it again on unbind; a second unbind throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.message.im.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.im.view.widget.TouchRecyclerView;

public class MessageIMFragment_ViewBinding implements Unbinder {
  private MessageIMFragment target;

  public MessageIMFragment_ViewBinding(MessageIMFragment target, View source) {
    this.target = target;

    // This is a required lookup, so a missing or wrongly typed view fails here rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_rv_im_content, "field 'mRecyclerView'", TouchRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageIMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
