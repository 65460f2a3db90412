/*
 * Fills the three view fields of BusinessCircleDetailAdapter.BodyViewHolder from an inflated row
 * view, and clears them again on unbind. The constructor must run before the holder touches any of
 * these fields.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentContentsLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class BusinessCircleDetailAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private BusinessCircleDetailAdapter.BodyViewHolder target;

  public BusinessCircleDetailAdapter$BodyViewHolder_ViewBinding(
      BusinessCircleDetailAdapter.BodyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, so a
    // layout mismatch fails here, while the row is created. The quoted field name is only used in
    // that error message.
    target.mContents = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mContents'", EFCommentContentsLayout.class);
    target.exhibitTag = Utils.findRequiredViewAsType(source, R.id.exhibit_tag, "field 'exhibitTag'", TagFlowLayout.class);
    target.llDemandExhibitor = Utils.findRequiredViewAsType(source, R.id.ll_demand_exhibitor, "field 'llDemandExhibitor'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessCircleDetailAdapter.BodyViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call hits this throw
    // instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContents = null;
    target.exhibitTag = null;
    target.llDemandExhibitor = null;
  }
}
