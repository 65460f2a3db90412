/*
 * Binds FilterExhibitorActivity's layout to its fields. The constructor finds three sort tabs, a
 * tab container, the result list and the empty-state view inside the given root view, casts each
 * one to its expected type, and loads seven strings into the activity. Each sort tab also gets a
 * debouncing click listener that calls the matching activity handler. The tab views are kept so
 * that unbind can detach those listeners later. unbind may be called only once after construction:
 * it clears the view fields and the listeners, and a second call throws.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class FilterExhibitorActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; a null value here is what marks the bindings as
   * already cleared.
   */
  private FilterExhibitorActivity activity;

  /**
   * The three stored tab views are kept only so unbind can remove their click listeners; the
   * activity fields hold the same views typed as TextView.
   */
  private View guanZhuDuView;

  private View videoSortView;

  private View azSortView;

  public FilterExhibitorActivity_ViewBinding(final FilterExhibitorActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is not under source, and the description names both the
    // field and the handler, so the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD' and method 'onSortGuanZhuDu'");
    activity.mTvSortGZD = Utils.castView(view, R.id.tv_main_tool_guanzhudu, "field 'mTvSortGZD'", TextView.class);
    guanZhuDuView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a fast
    // double tap runs the sort handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSortGuanZhuDu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tool_video_2, "field 'mTvSortVieo' and method 'onSortVideo'");
    activity.mTvSortVieo = Utils.castView(view, R.id.tv_main_tool_video_2, "field 'mTvSortVieo'", TextView.class);
    videoSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSortVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tool_az_2, "field 'mTvSortAz' and method 'onSortAz'");
    activity.mTvSortAz = Utils.castView(view, R.id.tv_main_tool_az_2, "field 'mTvSortAz'", TextView.class);
    azSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSortAz(v);
      }
    });
    // These three views get no listeners, so unbind only needs to null their fields.
    activity.mFilterTabLayoutPruduct = Utils.findRequiredViewAsType(source, R.id.layout_exhibit, "field 'mFilterTabLayoutPruduct'", ViewGroup.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exhibit_content, "field 'mRecyclerView'", RecyclerView.class);
    activity.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_exhibitor_state, "field 'mEmptyView'", EFEmptyView.class);
    // Strings are resolved through the root view's context, so they follow that context's current
    // locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    activity.mExhibitSearchKeyword = res.getString(R.string.exhibit_search_keyword);
    activity.mExhibitCountTips = res.getString(R.string.exhibit_search_result_length);
    activity.mTipInvitationUnable = res.getString(R.string.work_invite_unable);
    activity.mTipLoadDataFailed = res.getString(R.string.load_failed);
    activity.mDefaultTitle = res.getString(R.string.exhibitor_title_name);
    activity.mCollectionSuccess = res.getString(R.string.toast_collection_add_success);
    activity.mRemoveSuccess = res.getString(R.string.toast_collection_remove_success);
  }

  @Override
  public void unbind() {
    FilterExhibitorActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before anything else, so any repeated call sees null and throws instead
    // of clearing twice.
    this.activity = null;

    activity.mTvSortGZD = null;
    activity.mTvSortVieo = null;
    activity.mTvSortAz = null;
    activity.mFilterTabLayoutPruduct = null;
    activity.mRecyclerView = null;
    activity.mEmptyView = null;

    // The anonymous listeners capture the activity, so leaving them on the views would keep the
    // activity reachable after unbind.
    guanZhuDuView.setOnClickListener(null);
    guanZhuDuView = null;
    videoSortView.setOnClickListener(null);
    videoSortView = null;
    azSortView.setOnClickListener(null);
    azSortView = null;
  }
}
