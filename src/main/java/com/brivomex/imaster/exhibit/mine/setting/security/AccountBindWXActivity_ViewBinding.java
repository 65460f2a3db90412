/*
 * Wires AccountBindWXActivity to its layout. mBindStateView is looked up as a TextView, and the
 * wx_bind view forwards debounced clicks, with the clicked view, to onViewClicked. mTitleName is
 * filled from string resources in the constructor, so it is ready when initView builds the toolbar
 * right after ButterKnife.bind returns.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class AccountBindWXActivity_ViewBinding implements Unbinder {
  private AccountBindWXActivity target;

  private View wxBindView;

  public AccountBindWXActivity_ViewBinding(final AccountBindWXActivity target, View source) {
    this.target = target;

    View view;
    target.mBindStateView = Utils.findRequiredViewAsType(source, R.id.bind_state, "field 'mBindStateView'", TextView.class);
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

    target.mTitleName = res.getString(R.string.title_mine_bind_account);
  }

  @Override
  public void unbind() {
    AccountBindWXActivity target = this.target;
    // Calling unbind twice throws. mTitleName is left as it is because it holds a string, not a
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindStateView = null;

    wxBindView.setOnClickListener(null);
    wxBindView = null;
  }
}
