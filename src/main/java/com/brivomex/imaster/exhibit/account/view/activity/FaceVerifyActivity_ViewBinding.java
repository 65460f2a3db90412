/*
 * Fills FaceVerifyActivity's view and string fields from its layout and resources, and clears the
 * view fields again on unbind.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

public class FaceVerifyActivity_ViewBinding implements Unbinder {
  private FaceVerifyActivity target;

  /**
   * Each lookup requires the id to exist under source with the given type, otherwise ButterKnife
   * fails with an error naming the field; the strings are read once from the resources of the
   * source view's context.
   */
  public FaceVerifyActivity_ViewBinding(FaceVerifyActivity target, View source) {
    this.target = target;

    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_face_verify_next, "field 'mBtnNext'", TextView.class);
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.iv_face_verify_avatar, "field 'mImgPhoto'", ImageView.class);
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tv_face_verify_tips, "field 'mTipsText'", TextView.class);
    target.mUploadTipBtn = Utils.findRequiredViewAsType(source, R.id.tv_face_verify_upload_tip, "field 'mUploadTipBtn'", TextView.class);
    target.mTipError = Utils.findRequiredViewAsType(source, R.id.iftv_face_verify_tip_error, "field 'mTipError'", IconFontTextView.class);
    target.mTipCorrect = Utils.findRequiredViewAsType(source, R.id.iftv_face_verify_tip_correct, "field 'mTipCorrect'", IconFontTextView.class);
    Resources res = source.getContext().getResources();
    target.mTitleName = res.getString(R.string.face_verify_title);
    target.mTipFacePhotoUnSelect = res.getString(R.string.face_verify_face_photo_is_empty);
    target.mTipFacePhotoRetry = res.getString(R.string.face_verify_retry_camera);
    target.mTipFacePhotoReupload = res.getString(R.string.face_verify_reupload_camera);
    target.mTipFaceUpload = res.getString(R.string.face_verify_upload_photo);
    target.mStrUploading = res.getString(R.string.dialog_uploading_simple);
    target.mStrUploadFailed = res.getString(R.string.face_verify_upload_failed);
    target.mStrRecognition = res.getString(R.string.dialog_recognition);
    target.mStrTipRecognitionSuccess = res.getString(R.string.face_verify_recognition_success);
    target.mStrTipRecognitionFailed = res.getString(R.string.face_verify_recognition_failed);
    target.mStrTipUploadPersonalPhoto = res.getString(R.string.face_verify_tip_upload_personal_photo);
  }

  /**
   * Only the six view fields are set to null; the string fields keep their values. The target is
   * cleared first, so a second unbind throws instead of running again.
   */
  @Override
  public void unbind() {
    FaceVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mImgPhoto = null;
    target.mTipsText = null;
    target.mUploadTipBtn = null;
    target.mTipError = null;
    target.mTipCorrect = null;
  }
}
