/*
 * Connects CarteActivity to its layout: the constructor finds and casts each view into the
 * activity's fields and routes clicks on the card image, confirm and reselect views to
 * onViewClicked. It also fills the activity's string and dimension fields from resources. unbind,
 * called from onDestroy, clears the view fields and listeners and may run only once.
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

public class CarteActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second call then throws.
   */
  private CarteActivity target;

  /**
   * Held only so unbind can detach its listener; the next two fields serve the same purpose.
   */
  private View viewImgCardLogin;

  private View viewTvConfirm;

  private View viewTvReselect;

  public CarteActivity_ViewBinding(final CarteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_card_login, "field 'imgCardLogin' and method 'onViewClicked'");
    target.imgCardLogin = Utils.castView(view, R.id.img_card_login, "field 'imgCardLogin'", ImageView.class);
    viewImgCardLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tv_reselect view is stored in the tvCardReselect field, so the layout id and field name
    // differ.
    view = Utils.findRequiredView(source, R.id.tv_reselect, "field 'tvCardReselect' and method 'onViewClicked'");
    target.tvCardReselect = Utils.castView(view, R.id.tv_reselect, "field 'tvCardReselect'", TextView.class);
    viewTvReselect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up and typed only; these layouts get no click listener.
    target.llNoneImgCard = Utils.findRequiredViewAsType(source, R.id.ll_none_img_card, "field 'llNoneImgCard'", AutoLinearLayout.class);
    target.flCardImg = Utils.findRequiredViewAsType(source, R.id.fl_card_img, "field 'flCardImg'", AutoFrameLayout.class);

    // Resolved once through the root view's context; there is no retake string here because
    // CarteActivity declares none.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToolbarLeftMargin = res.getDimensionPixelSize(R.dimen.common_title_margin);
    target.takephoto_login = res.getString(R.string.takephoto_login);
    target.mCardAnalysisProcess = res.getString(R.string.card_analysis_process);
    target.mCardAnlysisFailed = res.getString(R.string.card_analysis_failed);
    target.mRecognitionFailed = res.getString(R.string.face_verify_upload_failed);
    target.mDialogRecognizing = res.getString(R.string.dialog_recognizing);
    target.mDialogLoding = res.getString(R.string.dialog_loding);
  }

  @Override
  public void unbind() {
    CarteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCardLogin = null;
    target.mTvConfirm = null;
    target.tvCardReselect = null;
    target.llNoneImgCard = null;
    target.flCardImg = null;

    // Removing the listeners drops their references to the activity, since each one calls
    // target.onViewClicked.
    viewImgCardLogin.setOnClickListener(null);
    viewImgCardLogin = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvReselect.setOnClickListener(null);
    viewTvReselect = null;
  }
}
