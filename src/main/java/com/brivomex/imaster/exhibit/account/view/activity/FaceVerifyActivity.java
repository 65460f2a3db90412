/*
 * Lets the user pick and crop a face photo, uploads it, has it recognized, and only then lets them
 * continue into the exhibition. A tap on the upload tip asks for the camera permission and opens
 * the picker; the picked image is compressed and uploaded through the presenter, and the returned
 * image URL goes back to the presenter for recognition. The presenter answers through the
 * LoginView callbacks, which close the progress dialog, switch the tick or cross icon and tip
 * text, and enable or disable the Next button. photoUrl and photoFile carry the state along this
 * path, and Next saves photoUrl and passes pageId to LoginNavigator.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.widget.SolidRoundDrawable;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.LoginContracts;
import com.brivomex.imaster.exhibit.account.presenter.FaceVerifyPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * <p>人脸识别</p>
 */

public class FaceVerifyActivity extends EFBaseActivity implements View.OnClickListener,LoginContracts.LoginView {

    @BindView(R.id.tv_face_verify_tips)
    TextView mTipsText;
    @BindView(R.id.tv_face_verify_upload_tip)
    TextView mUploadTipBtn;
    @BindView(R.id.btn_face_verify_next)
    TextView mBtnNext;
    @BindView(R.id.iv_face_verify_avatar)
    ImageView mImgPhoto;
    @BindView(R.id.iftv_face_verify_tip_error)
    IconFontTextView mTipError;
    @BindView(R.id.iftv_face_verify_tip_correct)
    IconFontTextView mTipCorrect;

    @BindString(R.string.face_verify_title)
    String mTitleName;
    @BindString(R.string.face_verify_face_photo_is_empty)
    String mTipFacePhotoUnSelect;
    @BindString(R.string.face_verify_retry_camera)
    String mTipFacePhotoRetry;
    @BindString(R.string.face_verify_reupload_camera)
    String mTipFacePhotoReupload;
    @BindString(R.string.face_verify_upload_photo)
    String mTipFaceUpload;
    @BindString(R.string.dialog_uploading_simple)
    String mStrUploading;
    @BindString(R.string.face_verify_upload_failed)
    String mStrUploadFailed;
    @BindString(R.string.dialog_recognition)
    String mStrRecognition;
    @BindString(R.string.face_verify_recognition_success)
    String mStrTipRecognitionSuccess;
    @BindString(R.string.face_verify_recognition_failed)
    String mStrTipRecognitionFailed;
    @BindString(R.string.face_verify_tip_upload_personal_photo)
    String mStrTipUploadPersonalPhoto;

    /**
     * URL of the recognized photo; filled from the stored face photo at start or by
     * showRecognizedPhoto, and saved when Next is tapped.
     */
    private String photoUrl;
    private LoginContracts.LoginPresenterBase presenter;
    /**
     * Last compressed local photo; once set, showRecognizedPhoto shows it instead of loading
     * photoUrl.
     */
    private File photoFile;
    /**
     * Page id from the launching intent, passed unchanged to LoginNavigator when Next is tapped.
     */
    private String pageId;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_verify);
        unbinder = ButterKnife.bind(this);
        // initView must run before initListeners: it may fill photoUrl from the stored photo, and
        // initListeners reads photoUrl to choose the Next button state.
        initData();
        initView();
        initListeners();
    }

    private void initData() {
        pageId = getIntent().getStringExtra("pageId");
    }

    private void initView() {
        initToolbar(R.drawable.back_navigate, "", true).setNavigationOnClickListener(this::onBackClick);
        initSubTitleName(mTitleName);

        presenter = new FaceVerifyPresenter(this);
        ActivityRegistry.register(this);

        // A previously stored face photo is treated as already recognized, so the screen opens in
        // the success state.
        String photoUrl2 = UserInfoHelper.getFacePhotoUrl2();
        if (!TextUtils.isEmpty(photoUrl2)) {
            photoUrl = photoUrl2;
            showRecognizedPhoto(photoUrl);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initListeners() {
        mBtnNext.setOnClickListener(this);
        mUploadTipBtn.setOnClickListener(this);

        // The listeners are set first because setOnClickListener makes a view clickable again;
        // disableNextButton runs after it, so the button ends up unclickable when there is no
        // photo.
        if (!TextUtils.isEmpty(photoUrl)){
            enableNextButton();
        }else {
            disableNextButton();
        }
    }

    private void showRecognizedPhoto(String url) {
        // Skips all UI updates once the activity is finishing, since a presenter callback can
        // arrive after finish().
        if (isFinishing()) {
            return;
        }

        if (mTipError.isShown()) {
            mTipError.setVisibility(View.GONE);
        }
        mTipCorrect.setVisibility(View.VISIBLE);
        mTipsText.setText(mStrTipRecognitionSuccess);
        mUploadTipBtn.setText(mTipFacePhotoRetry);
        photoUrl = url;

        // Prefers the just-compressed local file over the URL; either one is cropped to a circle.
        if (photoFile != null) {
            ((RequestBuilder) Glide.with(this).load(photoFile).transform(new GlideCircleTransform(this))).into(mImgPhoto);
        } else {
            ((RequestBuilder) Glide.with(this).load(url).transform(new GlideCircleTransform(this))).into(mImgPhoto);
        }
    }

    private void showRecognitionFailed() {
        if (mTipCorrect.isShown()) {
            mTipCorrect.setVisibility(View.GONE);
        }
        mTipError.setVisibility(View.VISIBLE);
        mTipsText.setText(mStrTipRecognitionFailed);
        mUploadTipBtn.setText(mTipFacePhotoRetry);
    }

    private void disableNextButton() {
        if (isFinishing()) {
            return;
        }

        // Only clickability, text colour and background change, and enableNextButton reverses each
        // of the three.
        mBtnNext.setClickable(false);
        mBtnNext.setTextColor(Color.parseColor("#424242"));
        mBtnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_gray_bg));
    }
    private void enableNextButton(){
        mBtnNext.setClickable(true);
        mBtnNext.setTextColor(0xffffffff);
        mBtnNext.setBackgroundDrawable(new SolidRoundDrawable(ClickUtils.dp2px(this, 4.0F)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_face_verify_next) {
            submitFace();
        } else if (id == R.id.tv_face_verify_upload_tip) {

            //上传图片
            pickFacePhoto();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void submitFace() {
        // Stores photoUrl through UserInfoHelper first, then lets LoginNavigator decide with
        // pageId whether the user may enter.
        UserInfoHelper.setFacePhotoUrl(photoUrl);

        LoginNavigator.canEnterExhibition(this,pageId);
    }

    private void pickFacePhoto() {
        PermissionUtils.requestPermissions(this, 200, new String[]{"android.permission.CAMERA"},
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {

                        // Width and height are both 145 dp converted to pixels, giving the picker
                        // a square crop size.
                        int imageWidth = DensityUtils.dpToPx(FaceVerifyActivity.this, 145.0F);
                        int imageHeight = DensityUtils.dpToPx(FaceVerifyActivity.this, 145.0F);
                        ImagePickerUtils.pickAvatar(FaceVerifyActivity.this, false,
                                true, 1, imageWidth, imageHeight);
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                });
    }

    @Override
    public void onFaceVerified(String photo) {
        stopProgressDialog();

        showToast(mStrTipRecognitionSuccess);
        //识别成功后才可以进入展会
        enableNextButton();
        showRecognizedPhoto(photo);
    }

    @Override
    public void onFaceVerifyFailed(String message) {
        stopProgressDialog();

        showToast(message);
        showRecognitionFailed();
        //失败恢复按钮
        disableNextButton();
    }

    @Override
    public void onUploadFailed() {
        stopProgressDialog();

        showToast(mStrUploadFailed);
    }

    private void recognizeFace(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            showToast(mTipFacePhotoUnSelect);
        } else {
            // When the network check fails this returns without starting the dialog or the
            // recognition request.
            if (!NetworkCheck.checkNetwork(this)) {
                return;
            }

            startProgressDialog(mStrRecognition);
            presenter.verifyFace(imageUrl);
        }
    }

    @Override
    public void onUploadSuccess(ImageUploadEntity data) {
        // The upload dialog is closed before recognizeFace opens the recognition dialog; a null
        // entity or empty URL only shows the upload-failed toast.
        stopProgressDialog();
        if (data == null || TextUtils.isEmpty(data.getData())) {
            showToast(mStrUploadFailed);
            return;
        }

        //图片上传成功
        //调用人脸识别
        recognizeFace(data.getData());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the picker result; a null Intent is ignored.
        if (requestCode == 100 && data != null) {

            ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only the first picked item is compressed, and the upload starts in the compression
            // callback.
            if (!ListUtils.isEmpty(imageItems)) {

                ImagePickerUtils.compressImage(this, imageItems.get(0),new ImagePickerUtils.CompressCallback(){
                    @Override
                    public void onCompressFinish(File photo) {
                        // A null compression result is ignored, so no dialog appears and photoFile
                        // keeps its old value.
                        if (photo!=null){

                            startProgressDialog(mStrUploading);
                            photoFile = photo;
                            presenter.uploadImage(photo);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only Back, clears the first-launch flag before normal key handling.
        AppConstants.isFirstLaunch = false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears the view bindings, detaches the presenter and removes this activity from
        // ActivityRegistry, matching the register call in initView.
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detach();
        }
        ActivityRegistry.unregister(this);
    }
}
