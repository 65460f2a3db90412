/*
 * Connects the twelve view fields of HeaderViewHolder to views in the image header layout, and
 * clears them on unbind. Each field is resolved once in the constructor through
 * findRequiredViewAsType, which throws if an id is missing from the layout or the found view
 * cannot be cast to the field's class. Unlike the video header binding, it includes the nine-image
 * grid and the tv_like text, and it uses the plain detail time id.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.PraiseGridView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class BusinessCircleDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BusinessCircleDetailAdapter.HeaderViewHolder target;

  /**
   * source must contain every id below. The adapter also inflates this header for item type 0, so
   * that case needs these same views.
   */
  public BusinessCircleDetailAdapter$HeaderViewHolder_ViewBinding(
      BusinessCircleDetailAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.ivCompanyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_company_avatar, "field 'ivCompanyAvatar'", ImageView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
    // The grid whose child image views the adapter measures on tap to build the rectangles for the
    // picture viewer.
    target.nineGridBusinessDetail = Utils.findRequiredViewAsType(source, R.id.nine_grid_business_detail, "field 'nineGridBusinessDetail'", NineGridView.class);
    target.tvBusinessDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_business_detail_time, "field 'tvBusinessDetailTime'", TextView.class);
    target.tvDetailDelete = Utils.findRequiredViewAsType(source, R.id.tv_detail_delete, "field 'tvDetailDelete'", TextView.class);
    target.mPraise = Utils.findRequiredViewAsType(source, R.id.praise_grid_view, "field 'mPraise'", PraiseGridView.class);
    target.mPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_text_praise_count, "field 'mPraiseCount'", TextView.class);
    target.mMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'mMessageIcon'", IconFontTextView.class);
    target.mPraiseIcon = Utils.findRequiredViewAsType(source, R.id.iv_praise_icon, "field 'mPraiseIcon'", IconFontTextView.class);
    // The only field this header has that the video header lacks; the adapter binds nothing into
    // it.
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.alMessageIcon = Utils.findRequiredViewAsType(source, R.id.al_message_icon, "field 'alMessageIcon'", AutoLinearLayout.class);
    target.alPraiseIcon = Utils.findRequiredViewAsType(source, R.id.al_praise_icon, "field 'alPraiseIcon'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessCircleDetailAdapter.HeaderViewHolder target = this.target;
    // The target is copied to a local variable and the field is cleared first, so a repeated
    // unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in declaration order; the holder must not be used for display after this.
    target.ivCompanyAvatar = null;
    target.tvDetailContent = null;
    target.nineGridBusinessDetail = null;
    target.tvBusinessDetailTime = null;
    target.tvDetailDelete = null;
    target.mPraise = null;
    target.mPraiseCount = null;
    target.mMessageIcon = null;
    target.mPraiseIcon = null;
    target.tvLike = null;
    target.alMessageIcon = null;
    target.alPraiseIcon = null;
  }
}
