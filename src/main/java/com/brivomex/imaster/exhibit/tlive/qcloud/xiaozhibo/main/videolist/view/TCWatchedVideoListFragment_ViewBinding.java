/*
 * Connects TCWatchedVideoListFragment's view fields to views found by id in the given layout, and
 * clears them again on unbind. The constructor fills every field in one pass and fails if a
 * required id is missing or has the wrong view type. unbind nulls the same fields and may be
 * called only once.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.drop.DropDownMenu;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TCWatchedVideoListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as already cleared.
   */
  private TCWatchedVideoListFragment target;

  public TCWatchedVideoListFragment_ViewBinding(TCWatchedVideoListFragment target, View source) {
    this.target = target;

    // Throws when the id is not in the layout or the view has a different class; the description
    // string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_live_video_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_layout, "field 'rl_live_video_layout'", AutoRelativeLayout.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.llNoneDataRoot = Utils.findRequiredViewAsType(source, R.id.ll_live_none_data_root, "field 'llNoneDataRoot'", AutoLinearLayout.class);
    target.IV_live_none_data_logo = Utils.findRequiredViewAsType(source, R.id.iv_live_none_data_logo, "field 'IV_live_none_data_logo'", ImageView.class);
    target.TV_live_none_data_tips = Utils.findRequiredViewAsType(source, R.id.tv_live_none_data_tips, "field 'TV_live_none_data_tips'", TextView.class);
    target.llTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'llTopSearch'", AutoLinearLayout.class);
    target.rv_live_tool_search = Utils.findRequiredViewAsType(source, R.id.rv_live_tool_search, "field 'rv_live_tool_search'", AutoRelativeLayout.class);
    target.et_tool_search = Utils.findRequiredViewAsType(source, R.id.et_tool_search, "field 'et_tool_search'", EditText.class);
    // No cast is needed here, because the fragment field is a plain View.
    target.live_backfround_view = Utils.findRequiredView(source, R.id.live_backfround_view, "field 'live_backfround_view'");
  }

  @Override
  public void unbind() {
    TCWatchedVideoListFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment keeps no view references after its
    // view is destroyed.
    target.mRecyclerView = null;
    target.rl_live_video_layout = null;
    target.mDropDownMenu = null;
    target.llNoneDataRoot = null;
    target.IV_live_none_data_logo = null;
    target.TV_live_none_data_tips = null;
    target.llTopSearch = null;
    target.rv_live_tool_search = null;
    target.et_tool_search = null;
    target.live_backfround_view = null;
  }
}
