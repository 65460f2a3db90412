/*
 * Wires FillOrderVipActivity's fields to views found under the given root view, and sends clicks
 * on three views to its onViewClicked; unbind undoes all of it. Each required lookup throws when
 * its id is missing, with a message naming the field or method it was meant for. Clicks arrive
 * through DebouncingOnClickListener. The three clicked views are kept only so unbind can detach
 * their listeners.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class FillOrderVipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private FillOrderVipActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, as are the two fields below.
   */
  private View goBuyVipNowView;

  private View paymentMethodTypeView;

  private View userServicesAgreementView;

  public FillOrderVipActivity_ViewBinding(final FillOrderVipActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vip_fill_order_content_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mFillOrderVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_fill_order_title, "field 'mFillOrderVipTitle'", TextView.class);
    target.mFillOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_fill_order_time, "field 'mFillOrderTime'", TextView.class);
    target.mFillOrderVipMoney = Utils.findRequiredViewAsType(source, R.id.tv_fill_order_money, "field 'mFillOrderVipMoney'", TextView.class);
    target.mFillOrderVipMoneyBottom = Utils.findRequiredViewAsType(source, R.id.tv_fill_order_money_bottom, "field 'mFillOrderVipMoneyBottom'", TextView.class);
    // The payment-method label is both a field and a click source, so it is found once, cast to
    // TextView, stored and given its listener.
    view = Utils.findRequiredView(source, R.id.tv_fill_order_payment_method_type, "field 'mFillOrderVipPaymentMethodType' and method 'onViewClicked'");
    target.mFillOrderVipPaymentMethodType = Utils.castView(view, R.id.tv_fill_order_payment_method_type, "field 'mFillOrderVipPaymentMethodType'", TextView.class);
    paymentMethodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFillOrderVipBillTelePhone = Utils.findRequiredViewAsType(source, R.id.tv_fill_order_billTelephone, "field 'mFillOrderVipBillTelePhone'", TextView.class);
    target.mFillOrderVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_fill_order_vip_logo, "field 'mFillOrderVipLogo'", ImageView.class);
    // The radio button holds the checked state, while the agreement text below is a separate view
    // with a click handler and no field.
    target.mFillOrderVipUserServicesAgreement = Utils.findRequiredViewAsType(source, R.id.rb_fill_order_user_services_agreement, "field 'mFillOrderVipUserServicesAgreement'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_fill_order_user_services_agreement, "method 'onViewClicked'");
    userServicesAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fill_order_go_buy_vip_now, "method 'onViewClicked'");
    goBuyVipNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The string resource is read through the root view's context to fill mTipSubmit.
    Context context = source.getContext();
    target.mTipSubmit = context.getResources().getString(R.string.dialog_submit);
  }

  @Override
  public void unbind() {
    FillOrderVipActivity target = this.target;
    // target is nulled before the clearing steps, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its bound views.
    target.mRecyclerView = null;
    target.mFillOrderVipTitle = null;
    target.mFillOrderTime = null;
    target.mFillOrderVipMoney = null;
    target.mFillOrderVipMoneyBottom = null;
    target.mFillOrderVipPaymentMethodType = null;
    target.mFillOrderVipBillTelePhone = null;
    target.mFillOrderVipLogo = null;
    target.mFillOrderVipUserServicesAgreement = null;

    // Removing each listener stops clicks from reaching the activity after unbind.
    paymentMethodTypeView.setOnClickListener(null);
    paymentMethodTypeView = null;
    userServicesAgreementView.setOnClickListener(null);
    userServicesAgreementView = null;
    goBuyVipNowView.setOnClickListener(null);
    goBuyVipNowView = null;
  }
}
