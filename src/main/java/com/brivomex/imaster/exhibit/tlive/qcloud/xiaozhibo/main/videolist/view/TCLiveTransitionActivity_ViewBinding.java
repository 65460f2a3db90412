/*
 * Connects a TCLiveTransitionActivity to its inflated layout by looking up each required view by
 * id, casting it to the field's declared type and assigning it to the activity's field. Five views
 * also get a debouncing click listener, and each one forwards to the activity's onViewClicked. The
 * binding keeps its own references to those five clickable views so that unbind can detach their
 * listeners. unbind then clears every assigned activity field and drops the target, so the binding
 * can be unbound only once.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget.wanttosee.TCWSLayout;
import com.brivomex.imaster.exhibit.widget.LiveStateButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TCLiveTransitionActivity_ViewBinding implements Unbinder {
  private TCLiveTransitionActivity target;

  /**
   * Each of these five fields holds a view that has a click listener. They exist so that unbind
   * can remove the listener even from views that were never stored on the activity.
   */
  private View viewWantLayout;

  private View viewShareBg;

  private View viewExhibitorDetail;

  private View viewLive;

  private View viewGoLiveLayout;

  /**
   * The decor view is searched, so the activity's content must already be set. Otherwise each
   * required lookup fails and throws.
   */
  public TCLiveTransitionActivity_ViewBinding(TCLiveTransitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and the first missing or wrongly typed view throws. The message
   * names the field or method it was bound for.
   */
  public TCLiveTransitionActivity_ViewBinding(final TCLiveTransitionActivity target, View source) {
    this.target = target;

    View view;
    target.rl_live_video_layout = Utils.findRequiredViewAsType(source, R.id.rl_tclive_video_layout, "field 'rl_live_video_layout'", AutoLinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_live_title, "field 'mTitleView'", TextView.class);
    target.ivLiveImage = Utils.findRequiredViewAsType(source, R.id.iv_live_image, "field 'ivLiveImage'", ImageView.class);
    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.iv_live_user_icon, "field 'mUserIconView'", ImageView.class);
    target.ivLiveButton = Utils.findRequiredViewAsType(source, R.id.iv_live_button, "field 'ivLiveButton'", LiveStateButton.class);
    target.mUserRankView = Utils.findRequiredViewAsType(source, R.id.tv_live_user_rank, "field 'mUserRankView'", TextView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_live_user_name, "field 'mUserNameView'", TextView.class);
    target.mStartDateView = Utils.findRequiredViewAsType(source, R.id.tv_live_start_date, "field 'mStartDateView'", TextView.class);
    target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.tv_live_start_time, "field 'mStartTimeView'", TextView.class);
    target.mTCHeartLayout = Utils.findRequiredViewAsType(source, R.id.tchl_heart_layout, "field 'mTCHeartLayout'", TCWSLayout.class);
    target.mWantCountView = Utils.findRequiredViewAsType(source, R.id.tv_live_want_count, "field 'mWantCountView'", TextView.class);
    // This view is needed both as a field and as a click source. So it is fetched untyped, cast
    // separately, and the same reference is kept for unbinding. The description string names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_live_want, "field 'mWantLayout' and method 'onViewClicked'");
    target.mWantLayout = Utils.castView(view, R.id.ll_live_want, "field 'mWantLayout'", AutoLinearLayout.class);
    viewWantLayout = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been re-enabled on the main thread. This filters out rapid double taps across all
    // such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler, so onViewClicked has to tell the sources apart
        // by v's id.
        target.onViewClicked(v);
      }
    });
    target.mWantCountImageView = Utils.findRequiredViewAsType(source, R.id.tv_live_want_count_image, "field 'mWantCountImageView'", TextView.class);
    target.mWantSeeUserListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_want_see_user_list, "field 'mWantSeeUserListRecyclerView'", RecyclerView.class);
    target.mExhibitorInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_live_exhibitor_info, "field 'mExhibitorInfoLayout'", AutoRelativeLayout.class);
    target.mIntroductionView = Utils.findRequiredViewAsType(source, R.id.tv_live_introduction, "field 'mIntroductionView'", TextView.class);
    target.mExhibitImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_live_exhibit_image, "field 'mExhibitImageRecyclerView'", RecyclerView.class);
    target.mEnterLiveRootView = Utils.findRequiredViewAsType(source, R.id.layout_enter_live_root, "field 'mEnterLiveRootView'", AutoRelativeLayout.class);
    target.mLiveExhibitorName = Utils.findRequiredViewAsType(source, R.id.live_exhibitor_name, "field 'mLiveExhibitorName'", TextView.class);
    // This view and the three bound after it are only click sources. They are not assigned to any
    // activity field, so only this binding keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.tl_live_share_bg, "method 'onViewClicked'");
    viewShareBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_exhibitor_detail, "method 'onViewClicked'");
    viewExhibitorDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "method 'onViewClicked'");
    viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_go_live_layout, "method 'onViewClicked'");
    viewGoLiveLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a second unbind finds null and throws,
    // instead of clearing the activity again.
    TCLiveTransitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_live_video_layout = null;
    target.mTitleView = null;
    target.ivLiveImage = null;
    target.mUserIconView = null;
    target.ivLiveButton = null;
    target.mUserRankView = null;
    target.mUserNameView = null;
    target.mStartDateView = null;
    target.mStartTimeView = null;
    target.mTCHeartLayout = null;
    target.mWantCountView = null;
    target.mWantLayout = null;
    target.mWantCountImageView = null;
    target.mWantSeeUserListRecyclerView = null;
    target.mExhibitorInfoLayout = null;
    target.mIntroductionView = null;
    target.mExhibitImageRecyclerView = null;
    target.mEnterLiveRootView = null;
    target.mLiveExhibitorName = null;

    // Removing the listeners drops the anonymous classes that capture the activity. Without this,
    // the views would keep it reachable after unbinding.
    viewWantLayout.setOnClickListener(null);
    viewWantLayout = null;
    viewShareBg.setOnClickListener(null);
    viewShareBg = null;
    viewExhibitorDetail.setOnClickListener(null);
    viewExhibitorDetail = null;
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewGoLiveLayout.setOnClickListener(null);
    viewGoLiveLayout = null;
  }
}
