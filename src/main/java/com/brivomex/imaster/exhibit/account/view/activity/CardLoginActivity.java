/*
 * Lets a visitor sign in with a business card. On start it shows the card URL held in the
 * temporary user info, or a placeholder if there is none, and sizes the card area to the screen. A
 * picked photo comes back through onActivityResult, is compressed and uploaded by the presenter,
 * and onImageUploaded stores the returned URL in cardUrl and shows the registered button. That
 * button sends cardUrl for analysis, and onCardAnalyzed saves the result and opens
 * VisitorInfoActivity; the no-card button opens the same screen without card data. Both paths
 * first run the exhibition language check when registration is complete.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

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
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AvatarContracts;
import com.brivomex.imaster.exhibit.account.presenter.CardAnalysisPresenter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.ExhibitionRegistrationChecker;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 通过名片登录页
 */
public class CardLoginActivity extends EFBaseActivity implements AvatarContracts.AvatarPresenterCallback {
    @BindView(R.id.img_card_login)
    ImageView imgCardLogin;
    @BindView(R.id.btn_nocard_login)
    TextView btnNoCardLogin;
    @BindView(R.id.tv_card_registered)
    TextView tvCardRegistered;
    @BindView(R.id.tv_card_reselect)
    TextView tvCardReselect;
    @BindView(R.id.ll_none_img_card)
    AutoLinearLayout llNoneImgCard;
    @BindView(R.id.fl_card_img)
    AutoFrameLayout flCardImg;
    private Unbinder unbinder;
    /**
     * Created in initPresenter; its uploadImage and analyzeCard requests answer through this
     * activity's onImageUploaded, onCardAnalyzed and onFailed callbacks.
     */
    private AvatarContracts.AvatarView presenter;
    private String pageId;
    /**
     * URL of the card to analyze: taken from userInfo at start and replaced by each successful
     * upload; analysis only runs while it is non-null and non-empty.
     */
    private String cardUrl;
    private ArrayList<ImageItem> resultItems;
    private Bitmap cardBitmap;
    @BindString(R.string.retakephoto_login)
    String retakephoto_login;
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
     * Temporary user info read in initPresenter; loadCardImage and both login paths dereference
     * it, so it must be assigned before they run.
     */
    private UserInfoNew userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_card_login);
        // Binding must come before setupToolbar and loadCardImage, because both use the bound
        // views.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        initPageId();
        // initPresenter assigns userInfo, so it has to run before loadCardImage, which reads it.
        initPresenter();
        loadCardImage();
        AnalyticsTracker.getInstance().onEvent("businessCard_view");
    }

    private void loadCardImage() {
        // A null or empty stored URL counts as no card: the placeholder is shown and the
        // registered button hidden until an upload succeeds.
        if (userInfo.getBusinessCardUrl() != null&&!"".equals(userInfo.getBusinessCardUrl())) {
            cardUrl = userInfo.getBusinessCardUrl();
            Glide.with(this)
                    .load(userInfo.getBusinessCardUrl())
                    .dontAnimate()
                    .into(imgCardLogin);
        } else {
            llNoneImgCard.setVisibility(View.VISIBLE);
            tvCardRegistered.setVisibility(View.GONE);
        }

        //名片区域宽为屏幕宽的3/4，高为宽的2/3
        ViewGroup.MarginLayoutParams cardLP = (ViewGroup.MarginLayoutParams) imgCardLogin.getLayoutParams();
        // Width is three quarters of the screen width and height two thirds of that, in whole
        // pixels; on a 1080 px wide screen that gives 810 by 540.
        int cardW = (int) (ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f);
        int cardH = cardW * 2 / 3;
        cardLP.height = cardH;
        cardLP.width = cardW;
        imgCardLogin.setLayoutParams(cardLP);
    }

    private void initPageId() {
        Intent intent = getIntent();
        // The page id is only passed on to VisitorInfoActivity; a missing extra leaves it null.
        pageId = intent.getStringExtra("pageId");
    }

    /**
     * 初始化导航栏
     */
    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, getString(R.string.cardlogintitle), true)
                .setNavigationOnClickListener(v -> onBackClicked(v));
    }


    private void onBackClicked(View view) {
        finish();
    }

    private void initPresenter() {
        userInfo = UserTemHelper.getInstance().getTemUserInfo();
        presenter = new CardAnalysisPresenter(this);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        ActivityRegistry.register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled; a null Intent, a missing list or an empty list ends
        // here, and only the first picked item is used.
        if (100 == requestCode) {
            if (data == null) return;
            resultItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (resultItems != null) {
                if (resultItems.size() > 0) {
                    ImagePickerUtils.compressImage(this, resultItems.get(0),
                            file -> uploadCardImage(file));
                }
            }
        }
    }

    private void uploadCardImage(File file) {
        // The dialog stays up until onImageUploaded or onFailed closes it.
        startProgressDialog(mDialogLoding);
        presenter.uploadImage(file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null and their click listeners removed.
        unbinder.unbind();
        if (cardBitmap != null) {
            cardBitmap.recycle();
            cardBitmap = null;
        }
        ActivityRegistry.unregister(this);
    }

    /**
     * 名片分析结果返回
     */
    @Override
    public void onCardAnalyzed(CardUserInfo cardUserInfo) {
        stopProgressDialog();
        // A null analysis result only closes the dialog and leaves the page as it is.
        if (cardUserInfo != null) {
            //检测用户的展会报名信息，并跳转
            if (userInfo.getCompleteExhibitionRegistration() != null && userInfo.getCompleteExhibitionRegistration()) {
                if (ExhibitionRegistrationChecker.checkLanguageMismatch(this)) {
                    return;
                }
            }

            UserInfoHelper.saveCardUserInfo(cardUserInfo);
            Intent intent = new Intent(this, VisitorInfoActivity.class);
            intent.putExtra("pageId", pageId);
            // The card data reaches the next page two ways: saved through UserInfoHelper and
            // passed as JSON in the cardUserInfo extra.
            String userInfoStr = JsonUtils.toJson(cardUserInfo);
            intent.putExtra("cardUserInfo", userInfoStr);
            startActivity(intent);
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
        Glide.with(this)
                .load(url)
                .dontAnimate()
                .into(imgCardLogin);
        // After an upload the registered button appears, the placeholder hides and the reselect
        // label switches to the retake text.
        tvCardRegistered.setVisibility(View.VISIBLE);
        llNoneImgCard.setVisibility(View.GONE);
        tvCardReselect.setText(retakephoto_login);
    }

    @OnClick({R.id.img_card_login, R.id.btn_nocard_login, R.id.tv_card_registered, R.id.tv_card_reselect})
    public void onViewClicked(View view) {
        // Taps that isFastClick rejects are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Tapping the card image and the reselect text both open the picker; its result
            // returns through onActivityResult.
            case R.id.img_card_login: //拍摄或选取名片
            case R.id.tv_card_reselect://重新选取
                AnalyticsTracker.getInstance().onEvent("businessCard_takePhotoBtn_click");
                ActivityNavigator.onTakeCardPhotoClick(this);
                // The two size arguments match the card area as floats: 540f and 810f on a 1080 px
                // screen, without the integer rounding used in loadCardImage.
                ImagePickerUtils.pickImageWithCrop(this,false,1,
                        ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f * 2 / 3,
                        ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f);
                break;
            case R.id.tv_card_registered://名片登录
                // With no card URL yet, this tap does nothing and shows no message.
                if (cardUrl != null && !cardUrl.equals("")) {
                    startProgressDialog(mDialogRecognizing);
                    presenter.analyzeCard(cardUrl);
                }
                break;
            case R.id.btn_nocard_login://不添加名片
                //检测用户的展会报名信息，并跳转
                if (userInfo.getCompleteExhibitionRegistration() != null && userInfo.getCompleteExhibitionRegistration()) {
                    if (ExhibitionRegistrationChecker.checkLanguageMismatch(this)) {
                        return;
                    }
                }

                ActivityNavigator.onNoCardLoginClick(this);
                Intent intent = new Intent(this, VisitorInfoActivity.class);
                intent.putExtra("pageId", pageId);
                startActivity(intent);
                break;
        }
    }
}
