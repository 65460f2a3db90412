/*
 * Lets a user complete or edit profile details and submits them through a presenter, which reports
 * back through the UserInfoView callbacks further down. The details are name, company, post,
 * location, address, phone, email, head portrait and business-card image. Fields are first filled
 * from stored user info, then overwritten by any recognized-card JSON passed in the intent.
 * Country, province and city are picked as a cascade: each level loads its options through the
 * presenter, and changing a parent clears the levels below it. Picked images are compressed and
 * uploaded with tag 100 (head portrait) or tag 101 (card, which then starts card analysis), and
 * sending an SMS code starts a 60-second countdown.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.UserInfoContracts;
import com.brivomex.imaster.exhibit.account.presenter.CompleteUserInfoPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.util.ExhibitorViewBinder;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.sms.AutoVerifyCodeConfig;
import com.brivomex.imaster.exhibit.sms.SmsAutoVerifier;
import com.brivomex.imaster.exhibit.sms.a.SmsCallback;
import com.brivomex.imaster.exhibit.sms.a.SmsSession;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册/登录——完善信息
 */
public class UserInfoActivity extends EFBaseActivity implements UserInfoContracts.UserInfoView {
    @BindView(R.id.et_user_name)
    EFPublicEditText mUserName;
    @BindView(R.id.et_user_company)
    EFPublicEditText mUserCompany;
    @BindView(R.id.et_user_post)
    EFPublicEditText mUserPost;
    @BindView(R.id.et_user_country)
    EFPublicEditText mUserCountry;
    @BindView(R.id.et_user_province)
    EFPublicEditText mUserProvince;
    @BindView(R.id.et_user_city)
    EFPublicEditText mUserCity;
    @BindView(R.id.et_user_address)
    EFPublicEditText mUserAddress;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.audience_head_portrait)
    ImageView mUserUploadHead;
    @BindView(R.id.et_user_phone)
    EFPublicEditText mUserPhone;
    @BindView(R.id.et_user_code)
    EFPublicEditText editCode;
    @BindView(R.id.et_user_email)
    EFPublicEditText mUserEmail;
    @BindView(R.id.fl_user_code_view)
    AutoFrameLayout flCodeView;
    @BindView(R.id.btn_user_code)
    TextView btnCode;
    /**
     * Created only when the stored user info has no mobile number, so it stays null otherwise;
     * showSubmitSuccess and onDestroy check for null before using it.
     */
    private SmsCountDownTimer countDownTimer;
    @BindString(R.string.hint_please_select)
    String mPleaseSelectHint;
    @BindString(R.string.my_info_tip_load_province_failed)
    String mTipLoadProvinceFailed;
    @BindString(R.string.my_info_tip_load_city_failed)
    String mTipLoadCityFailed;
    @BindString(R.string.my_info_tip_select_country)
    String mTipSelectCountry;
    @BindString(R.string.my_info_tip_select_province)
    String mTipSelectProvince;
    @BindString(R.string.my_info_tip_select_city)
    String mTipSelectCity;
    @BindString(R.string.dialog_loding)
    String mTipLoading;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFailed;
    @BindString(R.string.my_info_tip_load_country_failed)
    String mTipLoadCountryFailed;

    @BindString(R.string.card_analysis_failed)
    String mCardAnlysisFailed;
    @BindString(R.string.dialog_recognizing)
    String mDialogRecognizing;
    @BindView(R.id.iv_card)
    ImageView mIvCard;
    @BindView(R.id.iv_del)
    ImageView mIvDel;

    /**
     * Created in initData. Location loading, image upload, card analysis, SMS sending and the
     * final submit all go through it, and results come back through the overridden view methods
     * below.
     */
    private UserInfoContracts.UserInfoCallback presenter;

    /**
     * Option lists for the three picker levels. The country list is cached and reused on later
     * clicks. The province and city lists are refilled on every load because their contents depend
     * on the parent choice.
     */
    private List<LocationData> countries;
    private List<LocationData> provinces;
    private List<LocationData> cities;

    /**
     * Current location choices. initData creates them empty so that initViews can copy stored
     * names and ids into them. A new country or province choice sets the dependent choices to
     * null, and btn_next turns a null or nameless choice into id -1.
     */
    @Nullable
    private LocationData selectedCountry;
    @Nullable
    private LocationData selectedProvince;
    @Nullable
    private LocationData selectedCity;

    /**
     * Starts as the stored head image, or the face photo when that is empty. A tag-100 upload
     * replaces it with the uploaded url. It is submitted as it stands and may be null.
     */
    private @Nullable
    String headImageUrl;
    /**
     * When this is "loginIdle" or "switchSubjectId", showSubmitSuccess runs the post-login
     * navigation instead of just saving and finishing.
     */
    private @Nullable
    String pageId;
    /**
     * JSON of a recognized business card. When present and non-empty, its name, company, post and
     * address replace the prefilled values.
     */
    private String cardUserInfoJson;

    // 图片选择器返回数据
    private ArrayList<ImageItem> selectedImages;

    /**
     * Url shown in the card image view. It starts empty, is taken from UserOptHelper's user info
     * in initViews, and the delete button clears it.
     */
    private String businessCardUrl = "";

    /**
     * Set from the card analysis result in showCardInfo.
     */
    private String uploadedCardUrl;

    /**
     * Filled from UserHelper in initData and separate from the local variable of the same name in
     * initViews. showCardInfo writes the analyzed card url into it and stores it through
     * UserOptHelper.
     */
    private UserInfoNew userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be bound before anything touches them, and extras must be
        // read before initViews uses cardUserInfoJson. initData must run before initViews because
        // initViews calls setName on the selection objects that initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        bindHeadPortrait(mUserUploadHead);
        readIntentExtras();
        initData();
        initViews();

    }

    private void bindHeadPortrait(View view) {
        // onViewClicked also passes the country field here on each location-field click.
        ExhibitorViewBinder.bind(view);
    }

    private void readIntentExtras() {
        // Either extra may be absent and then reads as null, which later code treats as no page id
        // and no card data.
        Intent intent = getIntent();
        pageId = intent.getStringExtra("pageId");
        cardUserInfoJson = intent.getStringExtra("cardUserInfo");
    }


    private void initViews() {
        // The toolbar's back arrow finishes the screen without submitting anything.
        initToolbar(R.drawable.back_navigate, getString(R.string.complete_visitor_info_title), true).setNavigationOnClickListener(this::onBackClicked);

        btnNext.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5)));

        // The info source depends on login state: logged in reads UserOptHelper, otherwise the
        // temporary info. When AppConstants.isLoggedIn is true, the temporary info is used either
        // way.
        UserInfoNew userInfo = null;
        if (SharePreferHelper.getLoginState()) {
            //判断登录状态
            userInfo = UserOptHelper.getInstance().getUserInfo();
        } else {
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }
        if(AppConstants.isLoggedIn){
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }
        // The card view gets 3/4 of the screen width and 2/3 of that as its height. For a
        // 1080-pixel screen that is 810 by 540. The width is cast to int before the *2/3, so the
        // division truncates.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mIvCard.getLayoutParams();
        params.height = (int) (ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f) * 2 / 3;
        params.width = (int) (ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f);
        mIvCard.setLayoutParams(params);

        // With no user info the whole prefill is skipped, but card JSON and the stored business
        // card below still apply.
        if (userInfo != null) {
            // With a stored mobile number the phone field is locked and greyed, so no SMS code row
            // is shown or required.
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                mUserPhone.getContentEditText().setFocusable(false);
                mUserPhone.getContentEditText().setClickable(false);
                mUserPhone.getContentEditText().setEnabled(false);
                mUserPhone.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
                mUserPhone.getContentEditText().setText(userInfo.getMobile());
                mUserPhone.EditTextCheck();
            } else {
                // With no mobile number, the code row is shown along with a 60-second,
                // 1-second-step countdown and automatic reading of the verification SMS into the
                // code field. btn_next asks for a code only while this row is visible.
                countDownTimer = new SmsCountDownTimer(60000, 1000);
                setupSmsAutoVerify();
                mUserPhone.getContentEditText().setText(userInfo.getMobile());
                flCodeView.setVisibility(View.VISIBLE);
            }
            // A stored email is shown locked and greyed, like the mobile number.
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                mUserEmail.getContentEditText().setText(userInfo.getEmail());
                mUserEmail.getContentEditText().setFocusable(false);
                mUserEmail.getContentEditText().setClickable(false);
                mUserEmail.getContentEditText().setEnabled(false);
                mUserEmail.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
                mUserEmail.EditTextCheck();
            }
            String mUserNameS = userInfo.getName();
            mUserName.getContentEditText().setText(mUserNameS);
            String mUserCompanyS = userInfo.getCorporateName();
            // A stored company name is kept on screen but made unfocusable, so it cannot be edited
            // by touch.
            if (!TextUtils.isEmpty(mUserCompanyS)) {
                //如果非空那么去除焦点
                mUserCompany.getContentEditText().setFocusable(false);
                mUserCompany.getContentEditText().setFocusableInTouchMode(false);
            }
            mUserCompany.getContentEditText().setText(mUserCompanyS);

            //判断是否是观众
            if (!UserHelper.getInstance().isAudience()) {
                mUserCompany.setVisibility(View.GONE);
            }
            String mUserPostS = userInfo.getPost();
            mUserPost.getContentEditText().setText(mUserPostS);
            String mUserCountryS = userInfo.getCountryName();
            mUserCountry.getContentEditText().setText(mUserCountryS);
            // Stored names and ids are copied into the selection objects so that submitting
            // without re-picking still sends the existing ids. Each id is stored as the string
            // form of the numeric getter.
            if (!TextUtils.isEmpty(mUserCountryS)) {
                selectedCountry.setName(mUserCountryS);
                selectedCountry.setId(String.valueOf(userInfo.getCountryId()));
            }
            String mUserProvinceS = userInfo.getProvinceName();
            mUserProvince.getContentEditText().setText(mUserProvinceS);
            if (!TextUtils.isEmpty(mUserProvinceS)) {
                selectedProvince.setName(mUserProvinceS);
                selectedProvince.setId(String.valueOf(userInfo.getProvinceId()));
            }
            String mUserCityS = userInfo.getCityName();
            mUserCity.getContentEditText().setText(mUserCityS);
            if (!TextUtils.isEmpty(mUserCityS)) {
                selectedCity.setName(mUserCityS);
                selectedCity.setId(String.valueOf(userInfo.getCityId()));
            }
            String mUserAddressS = userInfo.getAddress();
            mUserAddress.getContentEditText().setText(mUserAddressS);
            // The face photo url is the fallback when no head image is stored.
            headImageUrl = TextUtils.isEmpty(userInfo.getHeadImage()) ? userInfo.getFacePhotoUrl() : userInfo.getHeadImage();

            // The placeholder drawable stays in place while loading, and also when the url is null
            // or fails to load.
            Glide.with(this)
                    .load(headImageUrl)
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.drawable.icon_complete_user_info_take_photo)
                    .error(R.drawable.icon_complete_user_info_take_photo)
                    .dontAnimate()
                    .into(mUserUploadHead);
        }
        //名片识别填写
        if (cardUserInfoJson != null && !"".equals(cardUserInfoJson)) {
            CardUserInfo cardUserInfo = JsonUtils.fromJson(cardUserInfoJson, CardUserInfo.class);
            //姓名
            mUserName.getContentEditText().setText(nullToEmpty(cardUserInfo.getName()));
            //公司名
            mUserCompany.getContentEditText().setText(nullToEmpty(cardUserInfo.getCorporateName()));
            //职位
            mUserPost.getContentEditText().setText(nullToEmpty(cardUserInfo.getPost()));
            //地址
            mUserAddress.getContentEditText().setText(nullToEmpty(cardUserInfo.getAddress()));
        }

        // The business card image comes from UserOptHelper's user info, whatever source filled the
        // other fields.
        if (UserOptHelper.getInstance().getUserInfo() != null) {
            businessCardUrl = UserOptHelper.getInstance().getUserInfo().getBusinessCardUrl();
        }
        // FIT_XY stretches the image to the 3:2 view. With no url, the view keeps whatever
        // drawable the layout gives it.
        if (!TextUtils.isEmpty(businessCardUrl)) {
            mIvCard.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(App.getInstance())
                    .load(businessCardUrl)
                    .dontAnimate()
                    .into(mIvCard);
        }

        // Tapping the card picks one image with request code 161, which onActivityResult routes to
        // recognizeCard. The size arguments match the card view, for example 540 and 810 on a
        // 1080-pixel screen.
        mIvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerUtils.pickImageForResult(UserInfoActivity.this,
                        false, 1, ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f * 2.0f / 3.0f, ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f, 161);
            }
        });

        mIvDel.setOnClickListener(this::onDeleteCardClicked);


    }

    private void onBackClicked(View v) {
        //返回页面
        finish();
    }

    private void onDeleteCardClicked(View v) {
        // Only the on-screen card is reset to the placeholder. Stored user info and
        // uploadedCardUrl are left as they are.
        businessCardUrl = "";
        mIvDel.setVisibility(View.GONE);
        mIvCard.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.tjbjzp_tj_img));
    }

    private String nullToEmpty(String str) {
        // Treats null and "" alike, returning "" for both.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    private void initData() {
        // All selections start as empty objects rather than null, which lets initViews fill them
        // directly.
        presenter = new CompleteUserInfoPresenter(this);
        countries = new ArrayList<>();
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        selectedCountry = new LocationData();
        selectedProvince = new LocationData();
        selectedCity = new LocationData();
        userInfo = UserHelper.getInstance().getUserInfo();
        // Paired with ActivityRegistry.unregister in onDestroy.
        ActivityRegistry.register(this);

    }


    @OnClick({R.id.btn_next,
            R.id.et_user_country,
            R.id.et_user_province,
            R.id.et_user_city,
            R.id.btn_user_code,
            R.id.audience_head_portrait})
    public void onViewClicked(View view) {
        // One handler serves every view listed in the @OnClick annotation.
        switch (view.getId()) {
            case R.id.audience_head_portrait:
                // Picks one image with a square crop of 3/4 screen width on each side.
                // onActivityResult handles request code 100 as a head-portrait pick.
                ImagePickerUtils.pickImageWithCrop(UserInfoActivity.this, false, 1, ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f, ScreenUtils.getScreenSize(getApplicationContext(), false)[0] * 0.75f);
                break;
            case R.id.btn_next:
                // Checks run in order. The first failure shows a toast and returns, and the
                // progress dialog appears only after every check passes.
                String mUserNameS = mUserName.getContentEditText().getText().toString().trim();
                if (!mUserName.requiredCheck()) {
                    showToast(getString(R.string.TextUserName));
                    return;
                }
                String mUserCompanyS = mUserCompany.getContentEditText().getText().toString().trim();
                // Company is required only for audience users, which matches the field being
                // hidden for others.
                if (!mUserCompany.requiredCheck() && UserHelper.getInstance().isAudience()) {
                    showToast(getString(R.string.TextUserCompany));
                    return;
                }
                String mUserPostS = mUserPost.getContentEditText().getText().toString().trim();
                if (!mUserPost.requiredCheck()) {
                    showToast(getString(R.string.TextUserPost));
                    return;
                }

                String mUserPhoneS = mUserPhone.getContentEditText().getText().toString().trim();
                String mUserEmailS = mUserEmail.getContentEditText().getText().toString().trim();

                // Phone is optional, but a non-empty value must pass isPhoneNumber.
                if (!TextUtils.isEmpty(mUserPhoneS)) {
                    EmailValidator emailValidator = new EmailValidator();
                    if (!emailValidator.isPhoneNumber(mUserPhoneS)) {
                        showToast(getString(R.string.CellPhoneNumberCorrect));
                        return;
                    }
                }
                String mUserCode = "";
                // A code is required only when the code row is shown and a phone number is
                // entered. Otherwise an empty code is submitted.
                if (flCodeView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mUserPhoneS)) {
                    if (TextUtils.isEmpty(editCode.getContentEditText().getText().toString().trim())) {
                        showToast(getString(R.string.userSMSCode));
                        return;
                    } else {
                        mUserCode = editCode.getContentEditText().getText().toString().trim();
                    }
                }
                // Email is optional, but a non-empty value must pass isEmail.
                if (!TextUtils.isEmpty(mUserEmailS)) {
                    EmailValidator emailValidator = new EmailValidator();
                    if (!emailValidator.isEmail(mUserEmailS)) {
                        showToast(getString(R.string.EmailCorrect));
                        return;
                    }
                }

                String mUserAddressS = mUserAddress.getContentEditText().getText().toString().trim();

                // showSubmitSuccess and showSubmitError close this dialog.
                startProgressDialog(mTipLoading);
                // Each id is -1 when its selection is null or has no name. For example, after
                // picking a new country without picking a province, provinceId and cityId are both
                // sent as -1.
                int countryId = selectedCountry != null &&
                        !TextUtils.isEmpty(selectedCountry.getName()) ?
                        Integer.parseInt(selectedCountry.getId()) : -1;
                int provinceId = selectedProvince != null &&
                        !TextUtils.isEmpty(selectedProvince.getName()) ?
                        Integer.parseInt(selectedProvince.getId()) : -1;
                int cityId = selectedCity != null &&
                        !TextUtils.isEmpty(selectedCity.getName()) ?
                        Integer.parseInt(selectedCity.getId()) : -1;
                // Argument order is head url, name, company, post, the three ids, address, phone,
                // email and SMS code.
                presenter.submitUserInfo(headImageUrl,
                        mUserNameS,
                        mUserCompanyS,
                        mUserPostS,
                        countryId,
                        provinceId,
                        cityId, mUserAddressS, mUserPhoneS, mUserEmailS, mUserCode);
                break;
            case R.id.btn_user_code:
                // No SMS is sent unless the phone field passes its required check. The countdown
                // starts later, in showSmsSent, not here.
                if (!mUserPhone.requiredCheck()) {
                    return;
                } else {
                    presenter.sendSmsCode(mUserPhone.getContentEditText().getText().toString().trim(), "");
                }
                break;
            case R.id.et_user_country:
                // The fast-click guard stops one double tap from opening two pickers or starting
                // two loads.
                if (ClickUtils.isFastClick()) return;
                bindHeadPortrait(mUserCountry);
                // Countries already loaded are shown straight away. Otherwise they are fetched
                // with an empty parent id.
                if (!CollectionUtils.isEmpty(countries)) {
                    showLocationPicker(mUserCountry.getContentEditText(), "psjCountry", countries);
                } else {

                    loadLocations(mUserCountry.getContentEditText(), "psjCountry", "");
                }
                break;
            case R.id.et_user_province:
                if (ClickUtils.isFastClick()) return;
                bindHeadPortrait(mUserCountry);
                // Provinces need a country id, which comes either from stored info or from the
                // country picker.
                if (selectedCountry == null || TextUtils.isEmpty(selectedCountry.getId())) {
                    showToast(mTipSelectCountry);
                    return;
                }
                // Provinces are fetched fresh on every click, as are cities below, because they
                // depend on the parent.
                loadLocations(mUserProvince.getContentEditText(), "psjProvince", selectedCountry.getId());
                break;
            case R.id.et_user_city:
                if (ClickUtils.isFastClick()) return;
                bindHeadPortrait(mUserCountry);
                if (selectedProvince == null || TextUtils.isEmpty(selectedProvince.getId())) {
                    showToast(mTipSelectProvince);
                    return;
                }
                loadLocations(mUserCity.getContentEditText(), "psjCity", selectedProvince.getId());
                break;
        }
    }

    private void loadLocations(TextView view, String type, String parentId) {
        // The target view and type are passed through so that showLocationOptions or
        // showLocationError knows which field and list the result belongs to.
        presenter.loadLocationOptions(view, type, parentId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read the picker's "extra_result_items" list and use only its first image.
        // Code 100 compresses it and uploads it as the head portrait; code 161 compresses it and
        // sends it to card recognition.
        if (requestCode == 100 && data != null) {
            Serializable serializableExtra = data.getSerializableExtra("extra_result_items");
            selectedImages = (ArrayList<ImageItem>) serializableExtra;
            if (selectedImages != null && selectedImages.size() > 0) {
                ImagePickerUtils.compressImage(this, selectedImages.get(0), this::uploadHeadPortrait);
            }
        } else if (requestCode == 161 && data != null) {
            Serializable serializableExtra = data.getSerializableExtra("extra_result_items");
            selectedImages = (ArrayList<ImageItem>) serializableExtra;
            if (selectedImages != null && selectedImages.size() > 0) {
                ImagePickerUtils.compressImage(this, selectedImages.get(0), this::recognizeCard);
            }
        }
    }

    private void uploadHeadPortrait(@Nullable File file) {
        // If compression yields no file, nothing happens and no dialog is shown.
        if (file != null) {
            startProgressDialog(mTipLoading);
            presenter.uploadImage(file, 100);
        }
    }

    //名片识别
    private void recognizeCard(@Nullable File file) {
        // Uploads with tag 101. showUploadSuccess then starts card analysis on the uploaded url.
        startProgressDialog(mTipLoading);
        presenter.uploadImage(file, 101);
    }

    //    ====================================================================
    //    MVP relative methods
    //    ====================================================================

    @Override
    public void showUploadFailure() {
        // Used by both upload paths: closes the dialog and shows the generic upload-failed toast.
        stopProgressDialog();
        showToast(mTipUploadFailed);
    }

    @Override
    public void showUploadSuccess(@NonNull ImageUploadEntity iamgeUploadEntity, int tag) {
        LogUtils.debug("iamgeUploadEntity: "
                + JsonUtils.toJson(iamgeUploadEntity)
                + " tag: " + tag);
        stopProgressDialog();
        String data = iamgeUploadEntity.getData();
        // The dialog is already closed. If the screen is finishing, or on API 17 and up already
        // destroyed, the result is dropped, because Glide cannot load into a destroyed activity.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        // Tag 100 stores the new head url and shows it cropped to a circle. Tag 101 opens a
        // "recognizing" dialog and sends the uploaded url for analysis. Any other tag is ignored.
        if (tag == 100) {
            headImageUrl = data;
            Glide.with(this)
                    .load(data)
                    .transform(new GlideCircleTransform(this))
                    .dontAnimate()
                    .into(mUserUploadHead);
        } else if (tag == 101) {
            startProgressDialog(mDialogRecognizing);
            presenter.analyzeCard(data);
        }
    }

    @Override
    public void showLocationOptions(@NonNull TextView view, @NonNull String type, @NonNull List<LocationData> locations) {
        // The cached list's contents are replaced rather than the list itself, so the country
        // cache checked in onViewClicked sees the new data. The matching picker then opens.
        if (TextUtils.equals(type, "psjCountry")) {
            countries.clear();
            countries.addAll(locations);
            showLocationPicker(view, type, countries);
        } else if (TextUtils.equals(type, "psjProvince")) {
            provinces.clear();
            provinces.addAll(locations);
            showLocationPicker(view, type, provinces);
        } else if (TextUtils.equals(type, "psjCity")) {
            cities.clear();
            cities.addAll(locations);
            showLocationPicker(view, type, cities);
        }
    }

    @Override
    public void showLocationError(TextView view, String type) {
        // Each type gets its own failure toast, and an unknown type shows nothing.
        if (TextUtils.equals(type, "psjCountry")) {
            showToast(mTipLoadCountryFailed);
        } else if (TextUtils.equals(type, "psjProvince")) {
            showToast(mTipLoadProvinceFailed);
        } else if (TextUtils.equals(type, "psjCity")) {
            showToast(mTipLoadCityFailed);
        }
    }

    @Override
    public void showSubmitSuccess(@Nullable CompleteUserInfoResponse completeUserInfoResponse) {
        stopProgressDialog();
        // Calling onFinish directly restores the code button and phone field at once. cancel then
        // stops any further ticks.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        ActivityNavigator.trackUserInfoCompleted(this);
        // After login or a subject switch, the completion flag is cleared, the response is saved
        // as temporary info and post-login navigation runs. Otherwise the response is saved, a
        // "com.user.info.update" broadcast tells listeners to refresh, and the screen closes.
        if (TextUtils.equals(pageId, "loginIdle") || TextUtils.equals(pageId, "switchSubjectId")) {//登录后完善信息
            UserInfoHelper.setRequiredCompleteUserInfo(false);
            UserInfoHelper.saveTempCompleteInfo(completeUserInfoResponse);
            LoginNavigator.navigateAfterLogin(null, this, pageId);
        } else {
            //如果是编辑个人信息完善，不用跳转页面
            UserInfoHelper.saveCompleteUserInfo(completeUserInfoResponse);
            BroadcastSender.getInstance().send(this, "com.user.info.update");

            finish();
        }

    }

    @Override
    public void showSubmitError(String msg) {
        stopProgressDialog();
        // Only the exact message "1108" is replaced by the localized mailbox-occupied text. Any
        // other message is shown as received.
        if (msg.equals("1108")) {//邮箱占用
            msg = getString(R.string.mailbox_is_occupied);
        }
        showToast(msg);
    }

    //    ====================================================================
    //    Pickers relative
    //    ====================================================================

    private void showLocationPicker(@NonNull TextView view, String type, List<LocationData> locations) {
        // All three levels share one picker builder.
        showPicker(view, type, locations);
    }

    private void showPicker(final TextView view, final String type, List<LocationData> locations) {

        // Option names keep the same order as locations, so the picker index options1 selects both
        // the shown name and its LocationData.
        final List<String> options = new ArrayList<>();
        for (LocationData ld : locations) {
            options.add(ld.getName());
        }

        String title = getPickerTitle(type);

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            if (TextUtils.equals(type, "psjCountry")) {
                // Picking the same country again, matching both name and id, returns early and
                // keeps the province and city. A different country nulls both dependent selections
                // and clears their fields, so they must be picked again.
                if (selectedCountry != null &&
                        TextUtils.equals(selectedCountry.getName(), options.get(options1)) &&
                        TextUtils.equals(selectedCountry.getId(), locations.get(options1).getId())) {
                    return;
                }
                selectedCountry = locations.get(options1);
                if (selectedProvince != null) {
                    selectedProvince = null;
                }
                if (mUserProvince != null) {
                    mUserProvince.clearState();
                }
                if (selectedCity != null) {
                    selectedCity = null;
                }
                if (mUserCity != null) {
                    mUserCity.clearState();
                }
            } else if (TextUtils.equals(type, "psjProvince")) {
                // Provinces are compared by name only. A different province nulls the city and
                // clears its field.
                if (selectedProvince != null &&
                        TextUtils.equals(selectedProvince.getName(), options.get(options1))) {
                    return;
                }
                selectedProvince = locations.get(options1);
                if (selectedCity != null) {
                    selectedCity = null;
                }
                if (mUserCity != null) {
                    mUserCity.clearState();
                }
            } else if (TextUtils.equals(type, "psjCity")) {
                // Re-picking the same city name changes nothing.
                if (selectedCity != null &&
                        TextUtils.equals(selectedCity.getName(), options.get(options1))) {
                    return;
                }
                selectedCity = locations.get(options1);
            }
            // The field text is updated only when the choice actually changed, because the early
            // returns above skip this line.
            view.setText(options.get(options1));
        }
        ).setTitleText(title)
                .setContentTextSize(20).setDividerColor(Color.LTGRAY)
                .setSelectOptions(0)
                .setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE).setTitleColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setSubmitColor(ThemeUtils.getThemeColor()).setCancelColor(ThemeUtils.getThemeColor())
                .setOutSideCancelable(true).isDialog(false).setOutSideColor(Color.parseColor("#22000000"))
                .setDecorView(((ViewGroup) (getWindow().getDecorView().findViewById(android.R.id.content))))
                .build();

        pickerView.setPicker(options);
        pickerView.show();
    }


    @NonNull
    private String getPickerTitle(String type) {
        // Unknown types get an empty title.
        String title;
        if (TextUtils.equals(type, "psjCountry")) {
            title = mTipSelectCountry;
        } else if (TextUtils.equals(type, "psjProvince")) {
            title = mTipSelectProvince;
        } else if (TextUtils.equals(type, "psjCity")) {
            title = mTipSelectCity;
        } else {
            title = "";
        }
        return title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stopping the timer here keeps ticks from running after the screen is gone. The timer's
        // own null checks on views guard the same case.
        ActivityRegistry.unregister(this);

        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showSmsError(String msg) {
        // An empty message shows the generic SMS error. Any non-empty message shows the
        // duplicate-phone-number text, whatever its content.
        showToast(TextUtils.isEmpty(msg) ? getString(R.string.smserror) :
                getString(R.string.Duplicatephonenumber));
    }

    //    ====================================================================
    //    api Callbacks
    //    ====================================================================
    @Override
    public void showSmsSent() {
        // Starts the 60-second resend countdown once the presenter reports that the SMS was sent.
        countDownTimer.start();
    }

    @Override
    public void showCardInfo(@Nullable CardUserInfo response) {
        // The dialog closes even when the result is null or has no card url. In that case nothing
        // else changes.
        stopProgressDialog();
        if (response == null || TextUtils.isEmpty(response.getBusinessCardUrl())) {
            return;
        }
        uploadedCardUrl = response.getBusinessCardUrl();
        //保存上传的地址
        userInfo.setBusinessCardUrl(response.getBusinessCardUrl());
        UserOptHelper.getInstance().updateUserInfo(userInfo);
        mIvCard.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load(response.getBusinessCardUrl()).dontAnimate().into(mIvCard);
    }

    @Override
    public void showError(String msg) {
        stopProgressDialog();
        // An empty message falls back to the card-analysis-failed text.
        if (TextUtils.isEmpty(msg)) {
            showToast(mCardAnlysisFailed);
        } else {
            showToast(msg);
        }
    }

    public void setupSmsAutoVerify() {
        // Sets up SmsAutoVerifier to fill the code field from an incoming SMS that matches the
        // configured sender and keyword, using request code 273. Its callbacks only write debug
        // logs.
        AutoVerifyCodeConfig config = new AutoVerifyCodeConfig.Builder()
                .setRequestCode(273)
                .setSmsSender("【示例科技】")
                .setSmsKeyword("登记验证码")
                .build();

        SmsAutoVerifier.getInstance()
                .with(this)
                .setConfig(config)
                .setTargetEditText(editCode.getContentEditText())
                .setSmsCallback(new SmsCallback() {
                    @Override
                    public void onSmsCallback(@NonNull String smsContent) {
                        LogUtils.debug("PermissionCallBack onInputComplete " + smsContent);
                    }
                })
                .setSmsSession(new SmsSession() {
                    @Override
                    public void cancel() {
                        LogUtils.debug("PermissionCallBack onSuccess");
                    }

                    @Override
                    public boolean isReady() {
                        LogUtils.debug("PermissionCallBack onFail");
                        return false;
                    }
                })
                .start();
    }

    /**
     * Inner, non-static class so it can reach the activity's views and resources. It checks the
     * views for null because ticks can arrive late.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick makes the code button unclickable and shows the remaining whole seconds,
            // for example 45000 ms becomes 45. The phone field is disabled and greyed so the
            // number cannot change mid-countdown.
            if (btnCode != null) {
                btnCode.setClickable(false);//防止重复点击
                btnCode.setText(String.format(getString(R.string.smssendtime), millisUntilFinished / 1000));
            }
            if (mUserPhone != null) {
                mUserPhone.setEnabled(false);
                mUserPhone.getContentEditText().setTextColor(getResources().getColor(R.color.color969696));
            }
        }

        @Override
        public void onFinish() {
            // Restores the code button's label and clickability, and re-enables the phone field in
            // the title colour.
            if (btnCode != null) {
                btnCode.setText(getString(R.string.btn_code_text));
                btnCode.setClickable(true);
            }
            if (mUserPhone != null) {
                mUserPhone.setEnabled(true);
                mUserPhone.getContentEditText().setTextColor(getResources().getColor(R.color.title_color));
            }
        }
    }
}
