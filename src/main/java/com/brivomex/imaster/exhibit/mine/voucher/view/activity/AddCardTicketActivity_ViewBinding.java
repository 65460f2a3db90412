/*
 * Wires AddCardTicketActivity's confirm button, code field and four strings from the inflated
 * layout. Both views are required, so a missing id throws at bind time. Clicks on confirm pass
 * through a debouncing listener into the activity's OnClick. unbind clears the view references and
 * the listener, and it may run only once.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class AddCardTicketActivity_ViewBinding implements Unbinder {
  private AddCardTicketActivity target;

  private View confirmClickListener;

  public AddCardTicketActivity_ViewBinding(AddCardTicketActivity target, View view) {
    this.target = target;

    View view1 = Utils.findRequiredView(view, R.id.confirm, "field 'confirm' and method 'OnClick'");
    target.confirm = Utils.castView(view1, R.id.confirm, "field 'confirm'", Button.class);
    // The button is kept here so unbind can detach its listener.
    confirmClickListener = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.cardTicket = Utils.findRequiredViewAsType(view, R.id.card_ticket, "field 'cardTicket'", EditText.class);
    Resources res = view.getContext().getResources();
    // The strings come from the resources of the bound view's context.
    target.addcardticket = res.getString(R.string.add_card_ticket); target.exchangecode = res.getString(R.string.exchange_code);
    target.mAddSuccessText = res.getString(R.string.exhibit_edit_submit_success); target.mLoadingText= res.getString(R.string.dialog_loding);
  }

  @Override
  public void unbind() {
    AddCardTicketActivity target = this.target;
    // A second unbind fails at once with a clear message instead of a null dereference further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.cardTicket = null;
    confirmClickListener.setOnClickListener(null);
    confirmClickListener = null;
  }

}
