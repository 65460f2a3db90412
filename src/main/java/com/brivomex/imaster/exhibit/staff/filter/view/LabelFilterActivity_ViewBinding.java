/*
 * Binds LabelFilterActivity's layout views, two button click handlers and one string resource when
 * constructed, and undoes the view and listener links in unbind. The constructor must run once the
 * activity's view hierarchy exists, because every lookup is required and fails if the id is
 * absent. unbind may be called only once, since it leaves target null.
 */
package com.brivomex.imaster.exhibit.staff.filter.view;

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
   * Kept so unbind can detach the click listener later; viewFilterReset is kept for the same
   * reason.
   */
  private View viewFilterConfirm;

  private View viewFilterReset;

  public LabelFilterActivity_ViewBinding(final LabelFilterActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.dl_label_filter_root, "field 'mRootView'", AutoLinearLayout.class);
    target.mActivityRootView = Utils.findRequiredViewAsType(source, R.id.ll_label_filter_root, "field 'mActivityRootView'", AutoLinearLayout.class);
    target.tagLevelTwo = Utils.findRequiredViewAsType(source, R.id.tfl_item_filter_label_level_two, "field 'tagLevelTwo'", TagFlowLayout.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_label_title, "field 'mTextTitle'", TextView.class);
    // The confirm and reset buttons both call the same onChoice method, which receives the clicked
    // view and must tell the two apart itself.
    view = Utils.findRequiredView(source, R.id.btn_filter_confirm, "method 'onChoice'");
    viewFilterConfirm = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap runs
    // onChoice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_reset, "method 'onChoice'");
    viewFilterReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoice(v);
      }
    });

      target.mTipSelectEmpty = source.getContext().getResources().getString(R.string.base_content_not_null);
  }

  @Override
  public void unbind() {
    LabelFilterActivity target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mActivityRootView = null;
    target.tagLevelTwo = null;
    target.mTextTitle = null;

    viewFilterConfirm.setOnClickListener(null);
    viewFilterConfirm = null;
    viewFilterReset.setOnClickListener(null);
    viewFilterReset = null;
  }
}
