/*
 * Connects MyInfoActivity's view fields to views inside the source view, routes clicks on the head
 * portrait, the next button and the re-shoot control to the activity's one onViewClicked handler,
 * and copies display strings from resources into the activity. Everything is wired in the
 * constructor. unbind clears the activity's view fields and then detaches all three listeners
 * through the views kept here. The activity reference is dropped on the first unbind, so a second
 * call throws.
 */
package com.brivomex.imaster.exhibit.mine.info.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * Same view as the activity's audienceHeadPortrait; kept here because that field is cleared
   * before the listener is removed.
   */
  private View viewAudienceHeadPortrait;

  private View viewBtnNext;

  /**
   * The re-shoot control is bound only for clicks and has no activity field, so this is its sole
   * reference for unbind.
   */
  private View viewAgainShoot;

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // the lookup error.
    view = Utils.findRequiredView(source, R.id.audience_head_portrait, "field 'audienceHeadPortrait' and method 'onViewClicked'");
    target.audienceHeadPortrait = Utils.castView(view, R.id.audience_head_portrait, "field 'audienceHeadPortrait'", ImageView.class);
    viewAudienceHeadPortrait = view;
    // Clicks are debounced, then passed to the activity with the clicked view, so the handler must
    // switch on its id to know which of the three was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBasicInfo = Utils.findRequiredViewAsType(source, R.id.layout_basic_info, "field 'layoutBasicInfo'", AutoLinearLayout.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_content_title_first, "field 'mTextTitle'", TextView.class);
    // Plain lookups throw if the id is missing or the view has the wrong class, so the layout must
    // contain every one of these ids.
    target.mTextPhotoRequire = Utils.findRequiredViewAsType(source, R.id.tv_photo_require, "field 'mTextPhotoRequire'", TextView.class);
    target.ivShootCard = Utils.findRequiredViewAsType(source, R.id.iv_shoot_card, "field 'ivShootCard'", ImageView.class);
    target.layoutCardLogin = Utils.findRequiredViewAsType(source, R.id.layout_card_login, "field 'layoutCardLogin'", LinearLayout.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.mScrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'mScrollRoot'", ScrollView.class);
    target.mLinearPhotoRoot = Utils.findRequiredViewAsType(source, R.id.ll_my_info_photo, "field 'mLinearPhotoRoot'", AutoLinearLayout.class);
    // The next button is both stored in btnNext and made clickable, unlike in the company screen's
    // binding where btnNext is only stored.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_shoot, "method 'onViewClicked'");
    viewAgainShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Strings come from the source view's context at bind time; a later locale change does not
    // refresh these fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    // This screen's title uses its own resource, while the tip and button strings below match the
    // company screen's set.
    target.mTitleName = res.getString(R.string.my_info_title);
    target.mTipSelectCountry = res.getString(R.string.my_info_tip_select_country);
    target.mTipSelectProvince = res.getString(R.string.my_info_tip_select_province);
    target.mTipSelectCity = res.getString(R.string.my_info_tip_select_city);
    target.mTipEmailError = res.getString(R.string.my_info_tip_email_error);
    target.mTipUploadFailed = res.getString(R.string.toast_upload_failed);
    target.mTipLoadCountryFailed = res.getString(R.string.my_info_tip_load_country_failed);
    target.mTipLoadProvinceFailed = res.getString(R.string.my_info_tip_load_province_failed);
    target.mTipLoadCityFailed = res.getString(R.string.my_info_tip_load_city_failed);
    target.mTipHandleError = res.getString(R.string.face_verify_recognition_failed);
    target.mTipLoading = res.getString(R.string.dialog_loding);
    target.mBtnSubmitText = res.getString(R.string.my_info_btn_next);
    target.mBtnNextText = res.getString(R.string.btn_next);
    target.mTipUploadPhoto = res.getString(R.string.my_info_tip_upload_photo);
    target.mTipModifySuccess = res.getString(R.string.base_toast_modify_success);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // Reading and nulling the target first means any later unbind call fails here before touching
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audienceHeadPortrait = null;
    target.layoutBasicInfo = null;
    target.mTextTitle = null;
    target.mTextPhotoRequire = null;
    target.ivShootCard = null;
    target.layoutCardLogin = null;
    target.tvInfoTitle = null;
    target.mScrollRoot = null;
    target.mLinearPhotoRoot = null;
    target.btnNext = null;

    // Listeners are removed last so the views stop referencing handlers that capture the activity.
    viewAudienceHeadPortrait.setOnClickListener(null);
    viewAudienceHeadPortrait = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewAgainShoot.setOnClickListener(null);
    viewAgainShoot = null;
  }
}
