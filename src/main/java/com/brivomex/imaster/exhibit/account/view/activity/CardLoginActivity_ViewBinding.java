/*
 * Connects CardLoginActivity to its layout. The constructor looks up each view by id, casts it
 * into the activity's field and routes clicks on the four tappable views to onViewClicked, keeping
 * each view so unbind can detach it. It also fills the activity's string and dimension fields from
 * resources. unbind clears the view fields and listeners and may run only once; the activity calls
 * it from onDestroy.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private CardLoginActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next three fields serve the
   * same purpose.
   */
  private View viewImgCardLogin;

  private View viewTvCardRegistered;

  private View viewTvCardReselect;

  private View viewBtnNoCardLogin;

  public CardLoginActivity_ViewBinding(final CardLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and this text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_card_login, "field 'imgCardLogin' and method 'onViewClicked'");
    target.imgCardLogin = Utils.castView(view, R.id.img_card_login, "field 'imgCardLogin'", ImageView.class);
    viewImgCardLogin = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; the activity
    // applies its own isFastClick check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nocard_login, "field 'btnNoCardLogin' and method 'onViewClicked'");
    target.btnNoCardLogin = Utils.castView(view, R.id.btn_nocard_login, "field 'btnNoCardLogin'", TextView.class);
    viewBtnNoCardLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_registered, "field 'tvCardRegistered' and method 'onViewClicked'");
    target.tvCardRegistered = Utils.castView(view, R.id.tv_card_registered, "field 'tvCardRegistered'", TextView.class);
    viewTvCardRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_reselect, "field 'tvCardReselect' and method 'onViewClicked'");
    target.tvCardReselect = Utils.castView(view, R.id.tv_card_reselect, "field 'tvCardReselect'", TextView.class);
    viewTvCardReselect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two layouts are looked up and typed but get no click listener, so unbind only clears
    // their fields.
    target.llNoneImgCard = Utils.findRequiredViewAsType(source, R.id.ll_none_img_card, "field 'llNoneImgCard'", AutoLinearLayout.class);
    target.flCardImg = Utils.findRequiredViewAsType(source, R.id.fl_card_img, "field 'flCardImg'", AutoFrameLayout.class);

    // Strings and the pixel size are resolved once here through the root view's context;
    // getDimensionPixelSize rounds the dimension to whole pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarLeftMargin = res.getDimensionPixelSize(R.dimen.common_title_margin);
    target.takephoto_login = res.getString(R.string.takephoto_login);
    target.retakephoto_login = res.getString(R.string.retakephoto_login);
    target.mCardAnalysisProcess = res.getString(R.string.card_analysis_process);
    target.mCardAnlysisFailed = res.getString(R.string.card_analysis_failed);
    target.mRecognitionFailed = res.getString(R.string.face_verify_upload_failed);
    target.mDialogRecognizing = res.getString(R.string.dialog_recognizing);
    target.mDialogLoding = res.getString(R.string.dialog_loding);
  }

  @Override
  public void unbind() {
    CardLoginActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCardLogin = null;
    target.btnNoCardLogin = null;
    target.tvCardRegistered = null;
    target.tvCardReselect = null;
    target.llNoneImgCard = null;
    target.flCardImg = null;

    // Removing the listeners drops their references back to the activity, since each one calls
    // target.onViewClicked.
    viewImgCardLogin.setOnClickListener(null);
    viewImgCardLogin = null;
    viewTvCardRegistered.setOnClickListener(null);
    viewTvCardRegistered = null;
    viewTvCardReselect.setOnClickListener(null);
    viewTvCardReselect = null;
    viewBtnNoCardLogin.setOnClickListener(null);
    viewBtnNoCardLogin = null;
  }
}
