/*
 * Connects a VisitorInfoActivity to its layout. It binds two views, the basic-info container and
 * the next button, and gives the button a debounced listener that forwards the tapped view to the
 * activity's onViewClicked(View). It then fills forty-four string fields from resources: loading
 * and error tips, placeholder hints, the two title forms, social-network names, and ID-type
 * labels, several of which have a separate English variant. unbind clears only the two views and
 * the button's listener.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoLinearLayout;

public class VisitorInfoActivity_ViewBinding implements Unbinder {
  private VisitorInfoActivity target;

  /**
   * Held so unbind can detach the next button's listener after the activity field is cleared.
   */
  private View viewNext;

  public VisitorInfoActivity_ViewBinding(final VisitorInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, this throws, with a message naming the field.
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_basic_info, "field 'mInfoLayout'", AutoLinearLayout.class);
    // Found once, then used for both the typed field and the listener, so the button is looked up
    // only once.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
    viewNext = view;
    // The debounced listener filters rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The strings are resolved through the source view's context, so they reflect the
    // configuration at bind time.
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
    target.mTipUploadPhoto = res.getString(R.string.my_info_tip_upload_photo);
    target.mCarteTip = res.getString(R.string.carte_tip);
    target.mTipEmailError = res.getString(R.string.my_info_tip_email_error);
    target.mMR = res.getString(R.string.visitor_info_grender_mr);
    target.mMS = res.getString(R.string.visitor_info_grender_ms);
    target.mCardAnlysisFailed = res.getString(R.string.card_analysis_failed);
    target.mDialogRecognizing = res.getString(R.string.dialog_recognizing);
    target.mFacebook = res.getString(R.string.social_media_facebook);
    target.mLinkedin = res.getString(R.string.social_media_linkedin);
    target.mInstagram = res.getString(R.string.social_media_instagram);
    target.mPinterest = res.getString(R.string.social_media_pinterest);
    target.mTwitter = res.getString(R.string.social_media_twitter);
    target.mWechat = res.getString(R.string.social_media_wechat);
    target.mQQ = res.getString(R.string.social_media_qq);
    target.mYouTube = res.getString(R.string.social_media_youtube);
    // Labels with an EN suffix are read from their own resource ids, so each one resolves
    // independently of the locale used for its non-EN label.
    target.mPermanent = res.getString(R.string.id_type_permanent);
    target.mWorkOne = res.getString(R.string.id_type_work_one);
    target.mCertificate = res.getString(R.string.id_type_certificate);
    target.mPermanentEN = res.getString(R.string.id_type_permanent_en);
    target.mWorkOneEN = res.getString(R.string.id_type_work_one_en);
    target.mCertificateEN = res.getString(R.string.id_type_certificate_en);
    target.mOverseas = res.getString(R.string.id_type_overseas);
    target.mHK = res.getString(R.string.id_type_hk);
    target.mTaiwan = res.getString(R.string.id_type_taiwan);
    target.mOverseasEN = res.getString(R.string.id_type_overseas_en);
    target.mHKEN = res.getString(R.string.id_type_hk_en);
    target.mTaiwanEN = res.getString(R.string.id_type_taiwan_en);
    target.mHongKongOne = res.getString(R.string.id_type_hongkong_one);
    target.mHongKongTwo = res.getString(R.string.id_type_hongkong_two);
    target.mMacaoOne = res.getString(R.string.id_type_macao_one);
    target.mMacaoTwo = res.getString(R.string.id_type_macao_two);
    target.mTaiwanOne = res.getString(R.string.id_type_taiwan_one);
    target.mTaiwanTwo = res.getString(R.string.id_type_taiwan_two);
    target.mPassport = res.getString(R.string.id_type_passport);
    target.mCn = res.getString(R.string.id_type_id);
  }

  @Override
  public void unbind() {
    // A local copy lets the target field be cleared first, which makes a repeated call detectable.
    VisitorInfoActivity target = this.target;
    // A second unbind throws instead of acting on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled. The string fields keep their values after unbind.
    target.mInfoLayout = null;
    target.mNextBtn = null;

    // The listener is removed before the reference is dropped, so the button no longer points back
    // at the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
