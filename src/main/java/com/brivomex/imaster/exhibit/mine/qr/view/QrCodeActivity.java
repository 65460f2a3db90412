/*
 * Shows the user's QR view and lets them replace the avatar on it. Tapping the re-upload button
 * opens the image picker; its result comes back in onActivityResult, is compressed, and goes to
 * the presenter for upload. The data string from a successful upload is kept in avatarPath and
 * sent for face verification, and once that succeeds the same string is shown in the QR view and
 * written to the cached user record and the local database. A progress dialog opens before each
 * request and the presenter callbacks close it.
 */
package com.brivomex.imaster.exhibit.mine.qr.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.qr.QrCodeContract;
import com.brivomex.imaster.exhibit.mine.qr.presenter.QrCodePresenter;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.widget.QRView;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 二维码界面
 * </pre>
 */
public class QrCodeActivity extends EFBaseActivity implements QrCodeContract.View2 {

    /** 标题字符串 */
    @BindString(R.string.qr_title_name)
    String mTitleName;

    /** 正在上传 */
    @BindString(R.string.dialog_uploading_simple)
    String mStrUploading;

    /** 加载中 */
    @BindString(R.string.dialog_loding)
    String mLoading;

    /** 上传失败 */
    @BindString(R.string.face_verify_upload_failed)
    String mStrUploadFailed;

    /** 二维码视图 */
    @BindView(R.id.qr_view)
    QRView qrView;
    /** 加载中界面 */
    @BindView(R.id.view_qr_user_pending)
    ViewStub mViewStubPending;

    /**
     * Created in onCreate after binding; every upload and verification goes through it.
     */
    private QrCodeContract.Presenter presenter;

    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Holds the upload's data string from submitFaceVerify until onAvatarSaved; a second upload
     * that completes before the first verification answers overwrites it.
     */
    private String avatarPath;
    private Unbinder unbinder;

    @BindString(R.string.base_handle_success)
    String mHandleSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_shown);
        // Views and strings must be bound before setupToolbar and initQrView, which read
        // mTitleName and qrView; calling them earlier would find those fields null.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        initPresenter();
        initQrView();
    }

    private void initPresenter() {
        presenter = new QrCodePresenter(this);
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, mTitleName, true)
                .setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
    }
    private void onBackClicked(View view) {
        finish();
    }
    private void initQrView(){
        // A background looper thread is started here and quit in onDestroy; handler is built on
        // its looper, so anything posted to it runs off the main thread.
        handlerThread = new HandlerThread("qrThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        qrView.initCloseBtn(0);
        qrView.setOnReUploadAvatarClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onReUploadAvatarClick(view);
                    }
                });
    }
    private void onReUploadAvatarClick(View view) {
        // The two sizes, 300 and 213 dp, are converted to pixels for the current screen density
        // before being passed to the picker.
        ImagePickerUtils.pickAvatar(this, false, true, 1, DensityUtils.dp2px(this, 300.0F), DensityUtils.dp2px(this, 213.0F));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        qrView.release();
        // Without quit the looper thread would keep running after the screen is closed.
        handlerThread.quit();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 100 and a non-null Intent are handled; anything else is
        // left to the base class call above.
        if (requestCode == 100 && data != null) {
            // Only the first picked item is used, and an empty list does nothing.
            ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (!ListUtils.isEmpty(imageItems)) {
                // Compression hands the resulting file to the callback, which starts the upload.
                ImagePickerUtils.compressImage(this, imageItems.get(0), file -> uploadAvatar(file));
            }
        }
    }
    private void uploadAvatar(File file) {
        // A null file skips the upload, and no dialog is opened.
        if (file != null) {
            startProgressDialog(mStrUploading);
            presenter.uploadImage(file);
        }
    }
    /**
     * 图片上传
     */
    @Override
    public void onImageUploaded(ImageUploadEntity entity) {
        stopProgressDialog();
        // No entity or an empty data string counts as a failed upload; otherwise the data string
        // goes on to face verification.
        if (entity != null && !TextUtils.isEmpty(entity.getData())) {
            submitFaceVerify(entity.getData());
        } else {
            showToast(mStrUploadFailed);
        }
    }

    @Override
    public void onUploadFailed() {
        // Closes the dialog opened in uploadAvatar.
        stopProgressDialog();
    }

    @Override
    public void onAvatarSaved() {
        stopProgressDialog();
        showToast(mHandleSuccess);
        // avatarPath still holds the value set in submitFaceVerify, so the QR view and the stored
        // record get the string that was just verified.
        qrView.setAvatarPicture(avatarPath);

        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        // Without cached user info only the view changes; otherwise the cached object is updated
        // and written back through the GreenDAO session so the new head image is kept locally.
        if (userInfo != null) {
            userInfo.setHeadImage(avatarPath);
            GreenDaoManager.getInstance().getSession().getUserInfoNewDao().update(userInfo);
        }
    }

    @Override
    public void onError(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onPrintCardCode(String code) {

    }

    @Override
    public void onQrCodeFailed(String msg) {
    }
    private void submitFaceVerify(String avatarUrl) {
        // Stored before the request so that onAvatarSaved can use it once verification succeeds.
        this.avatarPath = avatarUrl;
        startProgressDialog(mLoading);
        presenter.verifyFace(avatarPath);
    }
}
