/*
 * Binds FilterV2Activity's views, click handlers and strings from the inflated layout, and undoes
 * the view and listener bindings on unbind. The constructor looks up each required view by id,
 * wires both filter buttons to onSelectClick, and resolves the two string resources from the
 * source view's context.
 */
package com.brivomex.imaster.exhibit.filter.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTipsView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.CustomerServiceView;
import com.zhy.autolayout.AutoRelativeLayout;

public class FilterV2Activity_ViewBinding implements Unbinder {
  private FilterV2Activity target;

  /**
   * The button views are kept so unbind can detach their listeners.
   */
  private View viewFilterConfirm;

  private View viewFilterReset;

  public FilterV2Activity_ViewBinding(final FilterV2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the layout lacks the id, so both
    // role layouts chosen in FilterV2Activity must contain every bound id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_filter_label, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeOptBar = Utils.findRequiredViewAsType(source, R.id.rv_btn, "field 'mRelativeOptBar'", AutoRelativeLayout.class);
    target.mServiceView = Utils.findRequiredViewAsType(source, R.id.view_customer_service, "field 'mServiceView'", CustomerServiceView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips_filter_header, "field 'mTipsView'", EFTipsView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter_confirm, "method 'onSelectClick'");
    viewFilterConfirm = view;
    // DebouncingOnClickListener ignores a click that arrives right after a previous one, so a
    // double tap calls onSelectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_reset, "method 'onSelectClick'");
    viewFilterReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectClick(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are resolved once here, from the context of the bound view.
    target.mTitleName = res.getString(R.string.filter_title);
    target.mTipChooseLabel = res.getString(R.string.filter_tip_choose_label);
  }

  @Override
  public void unbind() {
    FilterV2Activity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRelativeOptBar = null;
    target.mServiceView = null;
    target.mTipsView = null;

    // Listeners are removed so the buttons no longer reference the activity.
    viewFilterConfirm.setOnClickListener(null);
    viewFilterConfirm = null;
    viewFilterReset.setOnClickListener(null);
    viewFilterReset = null;
  }
}
