/*
 * Lets a signed-in user replace the business card on their profile and hands the result back to
 * the page that started it. It starts from the card URL in the stored user info, shows it, and
 * copies the downloaded image into a local cache file whose path is kept in imageFilePath. A new
 * photo goes from the picker through compression and upload to onImageUploaded, which shows it and
 * reveals the confirm button. Confirm sends cardUrl for analysis; onCardAnalyzed writes the URL
 * into the user info, saves it, and finishes with RESULT_OK and the local image path.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.EncryptUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StatusBarUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AvatarContracts;
import com.brivomex.imaster.exhibit.account.presenter.CardAnalysisPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.FileStreamUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.image.ImageLoadCallback;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 名片编辑页面
 */
public class CarteActivity extends EFBaseActivity implements AvatarContracts.AvatarPresenterCallback {
    @BindView(R.id.img_card_login)
    ImageView imgCardLogin;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_reselect)
    TextView tvCardReselect;
    @BindView(R.id.ll_none_img_card)
    AutoLinearLayout llNoneImgCard;
    @BindView(R.id.fl_card_img)
    AutoFrameLayout flCardImg;
    private Unbinder unbinder;
    private AvatarContracts.AvatarView presenter;
    private String pageId;
    /**
     * Card to confirm: read from userInfo at start and replaced after each upload; confirming
     * while it is null or empty shows a tip instead.
     */
    private String cardUrl;
    /**
     * Set only when a download in showCardImage succeeds; until then the IMAGE extra in the result
     * is null.
     */
    private String imageFilePath;
    private ArrayList<ImageItem> resultItems;
    private Bitmap cardBitmap;
    @BindString(R.string.takephoto_login)
    String takephoto_login;
    @BindString(R.string.card_analysis_process)
    String mCardAnalysisProcess;
    @BindString(R.string.card_analysis_failed)
    String mCardAnlysisFailed;
    @BindString(R.string.face_verify_upload_failed)
    String mRecognitionFailed;
    @BindString(R.string.dialog_recognizing)
    String mDialogRecognizing;
    @BindString(R.string.dialog_loding)
    String mDialogLoding;
    @BindDimen(R.dimen.common_title_margin)
    int mToolbarLeftMargin;
    /**
     * Stored user info from UserHelper; onCardAnalyzed writes the new card URL into it before
     * saving.
     */
    private UserInfoNew userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_carte);
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        initPageId();
        // initPresenter assigns userInfo, which loadCardImage reads next, so this order is
        // required.
        initPresenter();
        loadCardImage();
    }

    private void loadCardImage() {
        // A null or empty stored URL shows the placeholder and leaves cardUrl null.
        if (userInfo.getBusinessCardUrl() != null && !"".equals(userInfo.getBusinessCardUrl())) {
            cardUrl = userInfo.getBusinessCardUrl();
            showCardImage(cardUrl);
        } else {
            llNoneImgCard.setVisibility(View.VISIBLE);
        }
        LogUtils.debug("mCardImgUrl " + cardUrl);
        // Both buttons get backgrounds built in code by ThemeUtils; the reselect outline is 1 dp
        // converted to pixels.
        mTvConfirm.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), 100));
        tvCardReselect.setBackground(ThemeUtils.createStrokeDrawable(100, DensityUtils.dp2px(App.getInstance(), 1.0F)));

        //名片区域宽为屏幕宽的3/4，高为宽的2/3
        ViewGroup.MarginLayoutParams cardLP = (ViewGroup.MarginLayoutParams) imgCardLogin.getLayoutParams();
        // Same sizing as the login page: three quarters of the screen width, height two thirds of
        // that, so 810 by 540 on a 1080 px screen.
        int cardW = (int) (ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f);
        int cardH = cardW * 2 / 3;
        cardLP.height = cardH;
        cardLP.width = cardW;
        imgCardLogin.setLayoutParams(cardLP);
    }

    private void showCardImage(String uri) {
        // The first request fills the view; the second fetches the same URI again as a file for
        // the copy below.
        Glide.with(this)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(imgCardLogin);
        Glide.with(this)
                .load(uri)
                .downloadOnly(new ImageLoadCallback(new ImageLoadCallback.ImageLoadListener() {
                    @Override
                    public void onSuccess(String imageFile) {
                        // The copy goes into the cardImage cache folder, named with the
                        // EncryptUtils result of the downloaded path plus _carte.png.
                        File file = new File(FileStreamUtils.getDiskCachePath(getApplicationContext(), "cardImage", EncryptUtils.encrypt(imageFile) + "_carte.png"));
                        // Each successful download replaces the stored path, so after a new upload
                        // the result points at the newest image.
                        imageFilePath = file.getPath();
                        LogUtils.debug("imageFile " + imageFile + "\n filePath: " + file.getPath());
                        FileStreamUtils.copyFile(imageFile, file.getPath());
                    }

                    // A failed download leaves imageFilePath as it was.
                    @Override
                    public void onFailed() {

                    }
                }));
    }


    private void initPageId() {
        Intent intent = getIntent();
        pageId = intent.getStringExtra("pageId");
    }

    /**
     * 初始化导航栏
     */
    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, getString(R.string.carte_title), true)
                .setNavigationOnClickListener(v -> onBackClicked(v));
    }


    private void onBackClicked(View view) {
        finish();
    }

    private void initPresenter() {
        // Unlike the login page, this reads the stored user info rather than the temporary one.
        userInfo = UserHelper.getInstance().getUserInfo();
        presenter = new CardAnalysisPresenter(this);
        ActivityRegistry.register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a non-null Intent and a non-empty item list is handled, and
        // only the first item is used.
        if (100 == requestCode) {
            if (data != null) {
                resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (resultItems != null) {
                    if (resultItems.size() > 0) {
                        ImageItem imageItem = resultItems.get(0);
                        LogUtils.debug("activityResult: " + imageItem.path);
                        ImagePickerUtils.compressImage(this, imageItem, new ImagePickerUtils.CompressCallback() {//图片压缩
                            @Override
                            public void onCompressFinish(File compressFile) {
                                // The dialog opens once compression finishes and is closed by
                                // onImageUploaded or onFailed.
                                startProgressDialog(mDialogLoding);
                                presenter.uploadImage(compressFile);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (cardBitmap != null) {
            cardBitmap.recycle();
            cardBitmap = null;
        }

        ActivityRegistry.unregister(this);
    }

    @Override
    public void onCardAnalyzed(CardUserInfo cardUserInfo) {
        // A null analysis result only closes the dialog and keeps the page open.
        stopProgressDialog();
        if (cardUserInfo != null) {
            // The URL is written into userInfo and saved through UserOptHelper before the page
            // closes.
            userInfo.setBusinessCardUrl(cardUrl);
            UserOptHelper.getInstance().updateUserInfo(userInfo);
            // The Intent that started this page is reused as the result, so its extras go back
            // along with IMAGE.
            Intent intent = getIntent();
            intent.putExtra("IMAGE", imageFilePath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onFailed(String msg) {
        stopProgressDialog();
        // A null or empty message falls back to the generic recognition failure text.
        if (TextUtils.isEmpty(msg)) {
            showToast(mRecognitionFailed);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onImageUploaded(String url) {
        stopProgressDialog();
        cardUrl = url;
        showCardImage(url);
        // The confirm button becomes visible once an upload has produced a URL.
        mTvConfirm.setVisibility(View.VISIBLE);
        llNoneImgCard.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_card_login, R.id.tv_confirm, R.id.tv_reselect})
    public void onViewClicked(View view) {
        // Taps that isFastClick rejects are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reselect://重新选取
                AnalyticsTracker.getInstance().onEvent("confirmBusinessCard_uploadAgain");
                // The size arguments equal the card area as floats, 540f and 810f on a 1080 px
                // screen; the picked image returns through onActivityResult.
                ImagePickerUtils.pickImageWithCrop(this, false, 1,
                        ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f * 2 / 3,
                        ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f);
                break;
            case R.id.tv_confirm://名片更新/编辑
                AnalyticsTracker.getInstance().onEvent("confirmBusinessCard_use");
                if (cardUrl != null && !cardUrl.equals("")) {
                    startProgressDialog(mDialogRecognizing);
                    presenter.analyzeCard(cardUrl);
                } else {
                    showToast(getString(R.string.carte_tip));
                }
                break;
        }
    }
}
