/*
 * Attaches debounced click listeners to the password, cancellation and WeChat rows. Each passes
 * the clicked view to the same onViewClicked, which switches on its id. mTitleName is loaded from
 * resources. The activity has no bound view fields, so unbind only clears the three listeners and
 * their references.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View changePwdView;

  private View securityAccountView;

  private View wxBindView;

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks one of these ids, so the layout must provide all
    // three rows.
    view = Utils.findRequiredView(source, R.id.layout_setting_change_pwd, "method 'onViewClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_security_account, "method 'onViewClicked'");
    securityAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_bind, "method 'onViewClicked'");
    wxBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();

    target.mTitleName = res.getString(R.string.setting_account_security);
  }

  @Override
  public void unbind() {
    // This checks the field directly because there are no target view fields to null. A second
    // call still throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    changePwdView.setOnClickListener(null);
    changePwdView = null;
    securityAccountView.setOnClickListener(null);
    securityAccountView = null;
    wxBindView.setOnClickListener(null);
    wxBindView = null;
  }
}
