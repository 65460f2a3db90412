/*
 * Connects CompanyInfoActivity's view fields to views inside the source view, sends clicks on the
 * save text and the re-shoot control to the activity's single onViewClicked handler, and fills the
 * activity's string fields from resources. The constructor does every lookup at once. unbind later
 * drops the view references and detaches both click listeners. The binding holds the activity only
 * between these two calls, and unbind can succeed just once.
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

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private CompanyInfoActivity target;

  /**
   * Kept so unbind can detach the listener. The activity's mTvConfirm points at the same view, but
   * that field is cleared first.
   */
  private View viewTvCompanySave;

  /**
   * The re-shoot view has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewAgainShoot;

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.layoutBasicInfo = Utils.findRequiredViewAsType(source, R.id.layout_basic_info, "field 'layoutBasicInfo'", AutoLinearLayout.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_content_title_first, "field 'mTextTitle'", TextView.class);
    target.ivShootCard = Utils.findRequiredViewAsType(source, R.id.iv_shoot_card, "field 'ivShootCard'", ImageView.class);
    target.layoutCardLogin = Utils.findRequiredViewAsType(source, R.id.layout_card_login, "field 'layoutCardLogin'", LinearLayout.class);
    target.mScrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'mScrollRoot'", ScrollView.class);
    // Looked up untyped first so the same view can be cast into the field and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_company_save, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_company_save, "field 'mTvConfirm'", TextView.class);
    viewTvCompanySave = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding; both click targets
    // share one handler, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInfoRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view_company_info, "field 'mInfoRootView'", AutoLinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    view = Utils.findRequiredView(source, R.id.again_shoot, "method 'onViewClicked'");
    viewAgainShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Strings are resolved once through the source view's context, so they reflect that context's
    // locale at bind time and do not update later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleName = res.getString(R.string.company_base_info_title);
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
    // Same resource as mTitleName, so both fields hold identical text.
    target.mTitleBarName = res.getString(R.string.company_base_info_title);
    target.mTipCompress = res.getString(R.string.base_dialog_compressing);
    target.mTipUploading = res.getString(R.string.dialog_uploading_simple);
    target.mYes = res.getString(R.string.exhibit_detail_text_yes);
    target.mNo = res.getString(R.string.exhibit_detail_text_no);
  }

  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of silently touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBasicInfo = null;
    target.mTextTitle = null;
    target.ivShootCard = null;
    target.layoutCardLogin = null;
    target.mScrollRoot = null;
    target.mTvConfirm = null;
    target.mInfoRootView = null;
    target.btnNext = null;

    // Detaching the listeners means the views no longer hold the anonymous classes, which capture
    // the activity.
    viewTvCompanySave.setOnClickListener(null);
    viewTvCompanySave = null;
    viewAgainShoot.setOnClickListener(null);
    viewAgainShoot = null;
  }
}
