/*
 * Connects a UserInfoActivity to its inflated layout: it finds each required view by id, casts it
 * to the declared type, and stores it in the activity's fields. Six of those views also get a
 * debounced click listener that forwards the tapped view to the activity's onViewClicked(View).
 * Eleven prompt and error strings are read from resources once, at bind time. unbind reverses the
 * wiring and may run only once per binding.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.zhy.autolayout.AutoFrameLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it and uses null here to detect a second call.
   */
  private UserInfoActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so unbind can still detach its
   * listener after the activity's fields are cleared.
   */
  private View viewUserUploadHead;

  private View viewUserCountry;

  private View viewUserProvince;

  private View viewBtnCode;

  private View viewBtnNext;

  private View viewUserCity;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, this throws, and the description string names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.audience_head_portrait, "field 'mUserUploadHead' and method 'onViewClicked'");
    target.mUserUploadHead = Utils.castView(view, R.id.audience_head_portrait, "field 'mUserUploadHead'", ImageView.class);
    viewUserUploadHead = view;
    // The debounced listener filters rapid repeat taps and passes the clicked view, so one handler
    // serves all six clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only as fields get no listener, so taps on them never reach onViewClicked.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserName'", EFPublicEditText.class);
    target.mUserCompany = Utils.findRequiredViewAsType(source, R.id.et_user_company, "field 'mUserCompany'", EFPublicEditText.class);
    target.mUserPost = Utils.findRequiredViewAsType(source, R.id.et_user_post, "field 'mUserPost'", EFPublicEditText.class);
    view = Utils.findRequiredView(source, R.id.et_user_country, "field 'mUserCountry' and method 'onViewClicked'");
    target.mUserCountry = Utils.castView(view, R.id.et_user_country, "field 'mUserCountry'", EFPublicEditText.class);
    viewUserCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_user_province, "field 'mUserProvince' and method 'onViewClicked'");
    target.mUserProvince = Utils.castView(view, R.id.et_user_province, "field 'mUserProvince'", EFPublicEditText.class);
    viewUserProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_user_city, "field 'mUserCity' and method 'onViewClicked'");
    target.mUserCity = Utils.castView(view, R.id.et_user_city, "field 'mUserCity'", EFPublicEditText.class);
    viewUserCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'mUserAddress'", EFPublicEditText.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mUserPhone'", EFPublicEditText.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mUserEmail'", EFPublicEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'editCode'", EFPublicEditText.class);
    // The code button is typed as a TextView, not a Button, so the layout can use any TextView
    // subclass for it.
    view = Utils.findRequiredView(source, R.id.btn_user_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_user_code, "field 'btnCode'", TextView.class);
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flCodeView = Utils.findRequiredViewAsType(source, R.id.fl_user_code_view, "field 'flCodeView'", AutoFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'mIvCard'", ImageView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    // Strings are resolved through the source view's context, so they follow the configuration
    // that applied when binding ran and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTipLoading = res.getString(R.string.dialog_loding);
    target.mTipLoadCountryFailed = res.getString(R.string.my_info_tip_load_country_failed);
    target.mTipLoadProvinceFailed = res.getString(R.string.my_info_tip_load_province_failed);
    target.mTipLoadCityFailed = res.getString(R.string.my_info_tip_load_city_failed);
    target.mTipSelectCountry = res.getString(R.string.my_info_tip_select_country);
    target.mTipSelectProvince = res.getString(R.string.my_info_tip_select_province);
    target.mTipSelectCity = res.getString(R.string.my_info_tip_select_city);
    target.mPleaseSelectHint = res.getString(R.string.hint_please_select);
    target.mTipUploadFailed = res.getString(R.string.toast_upload_failed);
    target.mCardAnlysisFailed = res.getString(R.string.card_analysis_failed);
    target.mDialogRecognizing = res.getString(R.string.dialog_recognizing);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the activity's views are still nulled
    // below.
    UserInfoActivity target = this.target;
    // A second unbind fails fast instead of dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserUploadHead = null;
    target.mUserName = null;
    target.mUserCompany = null;
    target.mUserPost = null;
    target.mUserCountry = null;
    target.mUserProvince = null;
    target.mUserCity = null;
    target.mUserAddress = null;
    target.mUserPhone = null;
    target.mUserEmail = null;
    target.editCode = null;
    target.btnCode = null;
    target.flCodeView = null;
    target.btnNext = null;
    target.mIvCard = null;
    target.mIvDel = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // anonymous classes that point back at the activity.
    viewUserUploadHead.setOnClickListener(null);
    viewUserUploadHead = null;
    viewUserCountry.setOnClickListener(null);
    viewUserCountry = null;
    viewUserProvince.setOnClickListener(null);
    viewUserProvince = null;
    viewUserCity.setOnClickListener(null);
    viewUserCity = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
