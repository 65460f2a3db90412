/*
 * Wires a LabelFilterActivity to its layout with ButterKnife. The constructor assigns four views
 * to the activity's fields, attaches debounced click listeners to the confirm and reset buttons
 * that both call onChoice, and loads a tip string from resources. unbind reverses this by nulling
 * the fields and removing the listeners, and may run only once per binding.
 */
package com.brivomex.imaster.exhibit.filter.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class LabelFilterActivity_ViewBinding implements Unbinder {
  private LabelFilterActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity holds no field for these
   * buttons.
   */
  private View viewConfirm;

  private View viewReset;

  public LabelFilterActivity_ViewBinding(final LabelFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the source layout, so binding stops at
    // the first missing view.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.dl_label_filter_root, "field 'mRootView'", AutoLinearLayout.class);
    target.mActivityRootView = Utils.findRequiredViewAsType(source, R.id.ll_label_filter_root, "field 'mActivityRootView'", AutoLinearLayout.class);
    target.tagLevelTwo = Utils.findRequiredViewAsType(source, R.id.tfl_item_filter_label_level_two, "field 'tagLevelTwo'", TagFlowLayout.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_label_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter_confirm, "method 'onChoice'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
    // Reset and confirm share onChoice, so that method must tell them apart by the id of the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.btn_filter_reset, "method 'onChoice'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTipChooseLabel = res.getString(R.string.filter_tip_choose_label);
  }

  @Override
  public void unbind() {
    LabelFilterActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mActivityRootView = null;
    target.tagLevelTwo = null;
    target.mTextTitle = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
