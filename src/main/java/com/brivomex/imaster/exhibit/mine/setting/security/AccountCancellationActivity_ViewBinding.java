/*
 * Binds AccountCancellationActivity's four display views and its next button, and sends debounced
 * clicks on that button, with the clicked view, to nextOnclick. mTitleName is filled from
 * resources before initView runs. unbind nulls every bound view field and detaches the click
 * listener.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  private View nextView;

  public AccountCancellationActivity_ViewBinding(final AccountCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // The layout_next view serves as both the btn_next field and the click source, so one lookup
    // covers both. The cast requires the layout to declare it as an AutoRelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_next, "field 'btn_next' and method 'nextOnclick'");
    target.btn_next = Utils.castView(view, R.id.layout_next, "field 'btn_next'", AutoRelativeLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextOnclick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();

    target.mTitleName = res.getString(R.string.security_account2);
  }

  @Override
  public void unbind() {
    AccountCancellationActivity target = this.target;
    // A second call finds target null and throws IllegalStateException, so unbinding happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.btn_next = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
