/*
 * Wires the twelve view fields of HeaderVideoViewHolder to views inside the inflated video header
 * layout, and releases them in unbind. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails at construction time with IllegalStateException if an id is
 * absent or the view's class does not match the declared field type. unbind may be called only
 * once per binding, because the first call drops the target reference.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.PraiseGridView;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class BusinessCircleDetailAdapter$HeaderVideoViewHolder_ViewBinding implements Unbinder {
  private BusinessCircleDetailAdapter.HeaderVideoViewHolder target;

  /**
   * Every field is looked up under the source view, so source has to be the root of
   * item_business_circle_detail_video_header or a view that contains all these ids.
   */
  public BusinessCircleDetailAdapter$HeaderVideoViewHolder_ViewBinding(
      BusinessCircleDetailAdapter.HeaderVideoViewHolder target, View source) {
    this.target = target;

    target.ivCompanyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_company_avatar, "field 'ivCompanyAvatar'", ImageView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
    target.mVideoPreviewImage = Utils.findRequiredViewAsType(source, R.id.iv_business_detail_preview_image, "field 'mVideoPreviewImage'", ImageView.class);
    // The clickable video area; the adapter attaches the player launch to this layout, not to the
    // preview image inside it.
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_business_detail, "field 'mVideoLayout'", AutoFrameLayout.class);
    // The id here differs from tv_business_detail_time used by the image header, so each header
    // layout must keep its own time id.
    target.tvBusinessDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_business_detail_video_time, "field 'tvBusinessDetailTime'", TextView.class);
    target.tvDetailDelete = Utils.findRequiredViewAsType(source, R.id.tv_detail_delete, "field 'tvDetailDelete'", TextView.class);
    target.mPraise = Utils.findRequiredViewAsType(source, R.id.praise_grid_view, "field 'mPraise'", PraiseGridView.class);
    target.mPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_text_praise_count, "field 'mPraiseCount'", TextView.class);
    target.mMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'mMessageIcon'", IconFontTextView.class);
    target.mPraiseIcon = Utils.findRequiredViewAsType(source, R.id.iv_praise_icon, "field 'mPraiseIcon'", IconFontTextView.class);
    target.alMessageIcon = Utils.findRequiredViewAsType(source, R.id.al_message_icon, "field 'alMessageIcon'", AutoLinearLayout.class);
    target.alPraiseIcon = Utils.findRequiredViewAsType(source, R.id.al_praise_icon, "field 'alPraiseIcon'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessCircleDetailAdapter.HeaderVideoViewHolder target = this.target;
    // A second unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping the row's views alive once the binding is
    // released.
    target.ivCompanyAvatar = null;
    target.tvDetailContent = null;
    target.mVideoPreviewImage = null;
    target.mVideoLayout = null;
    target.tvBusinessDetailTime = null;
    target.tvDetailDelete = null;
    target.mPraise = null;
    target.mPraiseCount = null;
    target.mMessageIcon = null;
    target.mPraiseIcon = null;
    target.alMessageIcon = null;
    target.alPraiseIcon = null;
  }
}
