/*
 * Shows the user's business card image and lets the user replace it. On create, any stored card
 * URL is loaded into the image view. Tapping the image opens the image picker with request code
 * 100. The first picked image is compressed and handed to the presenter for upload, behind a
 * progress dialog. The presenter answers through the three callback methods. On a successful
 * upload, the new URL is shown and saved into the user info held by UserOptHelper.
 */
package com.brivomex.imaster.exhibit.mine.setting.mycard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AvatarContracts;
import com.brivomex.imaster.exhibit.account.presenter.CardAnalysisPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * @describe: 个人名片信息
 */

public class MyCardActivity extends EFBaseActivity implements AvatarContracts.AvatarPresenterCallback {

    @BindView(R.id.iv_card)
    ImageView ivCard;
    /**
     * Typed as the AvatarView contract, but it holds a CardAnalysisPresenter that receives this
     * activity as its callback.
     */
    private AvatarContracts.AvatarView presenter;
    private ArrayList<ImageItem> selectedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CardAnalysisPresenter(this);
    }

    private void initView() {
        initToolbar(R.drawable.back_navigate, null, true, false).setNavigationOnClickListener(this::onBackClicked);
        // Reads the single stored UserInfoNew row; unique() gives null when no row exists, which
        // the null check below covers.
        UserInfoNew user = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        // 已上传过的名片
        if (user != null && !TextUtils.isEmpty(user.getBusinessCardUrl())) {
            Glide.with(this).load(user.getBusinessCardUrl()).into(ivCard);
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @OnClick(R.id.iv_card)
    public void onViewClicked() {
        // Request code 100 must match the check in onActivityResult; the two sizes are 187 and 312
        // dp, converted to pixels with dp2px for the current screen.
        ImagePickerUtils.pickImage(this,
                false,
                1,
                DensityUtils.dp2px(this, 187.0F),
                DensityUtils.dp2px(this, 312.0F),
                100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted. A missing intent, a missing list or an empty list leaves
        // the card unchanged.
        if (requestCode == 100) {
            if (data != null) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    // Only the first selected item is used; compression delivers a file to the
                    // callback, which then starts the upload.
                    ImagePickerUtils.compressImage(MyCardActivity.this, selectedImages.get(0), file ->
                            uploadCardFile(file));
                }
            }

        }

    }

    private void uploadCardFile(File cardFile) {
        // Whichever presenter callback fires (onImageUploaded, onFailed or onCardAnalyzed) closes
        // the dialog opened here.
        startProgressDialog("正在上传...");
        presenter.uploadImage(cardFile);
    }

    @Override
    public void onCardAnalyzed(CardUserInfo cardUserInfo) {
        stopProgressDialog();
    }

    @Override
    public void onFailed(String msg) {
        stopProgressDialog();
        // With no message from the presenter, a generic upload-failed-please-retry toast is shown
        // instead.
        if (TextUtils.isEmpty(msg)) {
            showToast("名片上传失败,请重试...");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onImageUploaded(String url) {
        stopProgressDialog();
        // 显示并记下新上传的名片
        Glide.with(this).load(url).into(ivCard);
        UserInfoNew user = UserOptHelper.getInstance().getUserInfo();
        user.setBusinessCardUrl(url);
        UserOptHelper.getInstance().updateUserInfo(user);
    }
}
