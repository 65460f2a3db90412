/*
 * Binds ContactActivity's required contact ListView from the layout and clears it on unbind. A
 * missing id throws at bind time, and a second unbind throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.contactView = Utils.findRequiredViewAsType(source, R.id.contact_view, "field 'contactView'", ListView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactView = null;
  }
}
