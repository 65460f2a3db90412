/*
 * Resolves the current user's business-card image and returns it to the caller as an activity
 * result. On creation it either downloads the stored card image or, if the user has none, asks
 * whether to upload one. Each callback shown here ends in finish. The result carries the copied
 * image path under IMAGE, or PUSH_IMAGE set to true when the user picks the upload option.
 */
package com.brivomex.imaster.exhibit.im.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.EncryptUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.FileStreamUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.image.ImageLoadCallback;

import java.io.File;

@Route(path = "/view/CarteHolderlActivity")
public class CarteHolderlActivity extends EFBaseActivity {

    @BindString(R.string.dialog_loding)
    String mDialogLoding;
    /**
     * Set only after a successful download; holds the path of the copy in the app's disk cache
     * that is returned to the caller.
     */
    private String cardImagePath;
    private Unbinder unbinder;

    private UserInfoNew userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        userInfo = UserHelper.getInstance().getUserInfo();
        // A missing user and a user without a card URL are treated the same: both go to the upload
        // prompt.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getBusinessCardUrl())) {//未上传名片
            showUploadTip();
        } else {//名片地址不为空 获取图片
            downloadCard(userInfo.getBusinessCardUrl());
        }

        // Logged once per creation, whichever branch ran above.
        AnalyticsTracker.getInstance().onEvent("chat_businessCardBtn_click");


    }

    private void downloadCard(String downloadUrl) {
        //网络判断
        if (NetworkUtils.isNetworkAvailable(App.getInstance())) {
            //下载图片
            Glide.with(this).load(downloadUrl).downloadOnly(new ImageLoadCallback(new ImageLoadCallback.ImageLoadListener() {
                @Override
                public void onSuccess(String filePath) {
                    // The copy's name joins the value EncryptUtils.encrypt returns for Glide's
                    // file path with "_carte.png", inside the cardImage folder of the disk cache.
                    File imageFile = new File(FileStreamUtils.getDiskCachePath(getApplicationContext(), "cardImage", EncryptUtils.encrypt(filePath) + "_carte" + ".png"));
                    cardImagePath = imageFile.getPath();
                    LogUtils.debug("imageFile " + filePath + "\n" + " filePath: " + imageFile.getPath());
                    // The copy is made before the result is set, so the returned path points at
                    // the copied file rather than Glide's own cache entry.
                    FileStreamUtils.copyFile(filePath, imageFile.getPath());

                    // The result reuses the launch intent, so any extras the caller sent come back
                    // alongside IMAGE.
                    Intent data = getIntent();
                    data.putExtra("IMAGE", cardImagePath);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }

                @Override
                public void onFailed() {
                    // A failed download shows a toast and finishes without setting a result.
                    showToast(getString(R.string.toast_download_fail));
                    finish();
                }
            }));
        } else {
            // Without network the screen finishes without calling setResult, so the caller
            // receives RESULT_CANCELED and no data.
            finish();
        }
    }

    private void showUploadTip() {
        AnalyticsTracker.getInstance().onEvent("uploadBusinessCard_tips");
        // The first callback handles confirming the upload and the second handles cancelling.
        DialogHelper.showMessageConfirm(this,
                getString(R.string.carte_tip3),
                getString(R.string.carte_title),
                getString(R.string.dialog_btncancel),
                (dialog1, which) -> {
                    onUploadConfirm(dialog1, which);
                },
                (dialog1, which) -> {
                    onUploadCancel(dialog1, which);

                });
    }

    /**
     * Returns RESULT_OK with PUSH_IMAGE true and no IMAGE extra, so the caller can tell this
     * outcome from a downloaded card.
     */
    private void onUploadConfirm(DialogInterface dialog, int which) {
        AnalyticsTracker.getInstance().onEvent("uploadBusinessCard_tips_upload");
        Intent data = getIntent();
        data.putExtra("PUSH_IMAGE", true);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Cancelling finishes without setting a result.
     */
    private void onUploadCancel(DialogInterface dialog, int which) {
        AnalyticsTracker.getInstance().onEvent("uploadBusinessCard_tips_cancel");
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers an unbinder that was never assigned because onCreate did not reach the
        // bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
