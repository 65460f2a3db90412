/*
 * Shows and edits the signed-in exhibitor's company profile. It builds a form at run time from the
 * configured field list and lets the user pick country, province and city in sequence, upload
 * images, a logo and a video, and save. onCreate binds the views and creates the presenter, which
 * starts loading. The presenter then calls showCompanyInfo, which stores companyInfo and infoMap
 * before addInfoViews reads them to prefill each field and add it to infoViews. On save,
 * collectFormJson walks infoViews, merges in the shared upload state (advertsVideoUrl, companyId)
 * and passes the JSON to the presenter.
 */
package com.brivomex.imaster.exhibit.mine.info.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.BeanMapUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolHelper;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.entity.CompanyInfo;
import com.brivomex.imaster.exhibit.kotlin.widget.bottomselect.BottomSelectDialog;
import com.brivomex.imaster.exhibit.mine.info.CompanyInfoContract;
import com.brivomex.imaster.exhibit.mine.info.presenter.CompanyPresenterImpl;
import com.brivomex.imaster.exhibit.message.exhibitors.util.ExhibitorViewBinder;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.FileNameUtils;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.brivomex.imaster.exhibit.widget.configview.AddVideoView;
import com.brivomex.imaster.exhibit.widget.configview.UploadAvatarView;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.imaster.exhibit.widget.info.SelectLineEditText;
import com.brivomex.video.upload.UploadCallback;
import com.brivomex.video.upload.Uploader;
import com.brivomex.video.picker.MediaPicker;
import com.brivomex.video.compress.CompressListener;
import com.brivomex.video.compress.VideoCompressor;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * Serves as the view side of CompanyInfoContract: the presenter calls back showCompanyInfo,
 * showUploadedImage, showLocations and the error methods, and this class turns those results into
 * form views, picker dialogs and toasts.
 */
public class CompanyInfoActivity extends EFBaseActivity implements CompanyInfoContract.CompanyView {

    /**
     * Holds every field view built by addInfoView, in the order of the configured field list.
     */
    @BindView(R.id.layout_root_view_company_info)
    AutoLinearLayout mInfoRootView;
    @BindView(R.id.iv_shoot_card)
    ImageView ivShootCard;
    @BindView(R.id.layout_basic_info)
    AutoLinearLayout layoutBasicInfo;
    @BindView(R.id.layout_card_login)
    LinearLayout layoutCardLogin;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Scrolled back to the top by scrollToTop after the first layout pass.
     */
    @BindView(R.id.scroll_root)
    ScrollView mScrollRoot;

    /**
     * 修改
     */
    @BindView(R.id.tv_company_save)
    TextView mTvConfirm;

    /**
     * 标题
     */
    @BindView(R.id.tv_edit_content_title_first)
    TextView mTextTitle;

    @BindString(R.string.company_base_info_title)
    String mTitleName;
    @BindString(R.string.btn_next)
    String mBtnNextText;
    @BindString(R.string.my_info_btn_next)
    String mBtnSubmitText;
    @BindString(R.string.my_info_tip_email_error)
    String mTipEmailError;
    /**
     * Uses the same string resource as mTitleName; this is the field initToolbar passes as the
     * toolbar title.
     */
    @BindString(R.string.company_base_info_title)
    String mTitleBarName;

    /**
     * Labels for the listed field. showSelectDialog offers them, and collectFormJson maps them
     * back to true or false, so both places depend on these exact strings.
     */
    @BindString(R.string.exhibit_detail_text_yes)
    String mYes;
    @BindString(R.string.exhibit_detail_text_no)
    String mNo;
    @BindString(R.string.my_info_tip_load_country_failed)
    String mTipLoadCountryFailed;
    @BindString(R.string.my_info_tip_load_province_failed)
    String mTipLoadProvinceFailed;
    @BindString(R.string.my_info_tip_load_city_failed)
    String mTipLoadCityFailed;
    @BindString(R.string.dialog_loding)
    String mTipLoading;
    @BindString(R.string.my_info_tip_select_country)
    String mTipSelectCountry;
    @BindString(R.string.my_info_tip_select_province)
    String mTipSelectProvince;
    @BindString(R.string.my_info_tip_select_city)
    String mTipSelectCity;
    @BindString(R.string.my_info_tip_upload_photo)
    String mTipUploadPhoto;
    @BindString(R.string.base_toast_modify_success)
    String mTipModifySuccess;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFailed;
    @BindString(R.string.dialog_uploading_simple)
    String mTipUploading;
    @BindString(R.string.base_dialog_compressing)
    String mTipCompress;
    @BindString(R.string.face_verify_recognition_failed)
    String mTipHandleError;

    private CompanyInfoContract.CompanyPresenter presenter;
    /**
     * 本地缓存公司信息
     */
    private CompanyInfo companyInfo;
    /**
     * Property map of companyInfo built by BeanMapUtils. getInfoValue looks each form keyword up
     * here, so a field is only prefilled when its keyword matches a property name.
     */
    private Map<String, Object> infoMap;
    private Map<String, SelectLineEditText> editTextMap;

    /**
     * Picker data per level. The country list is reused once it has been filled. Province and city
     * lists are reloaded on every tap and their contents replaced in showLocations.
     */
    private List<LocationData> countryList;
    private List<LocationData> provinceList;
    private List<LocationData> cityList;
    /**
     * Current choice per level. A new country clears province and city, and a new province clears
     * city, so the parent id used to load a child level always comes from the level above.
     */
    private LocationData selectedCountry;
    private LocationData selectedProvince;
    private LocationData selectedCity;

    /**
     * Read from the launch intent in readIntent; it defaults to 0 when the extra is absent.
     */
    private int pageId;
    private View toolbarView;
    private ImageView backView;
    private Unbinder unbinder;
    private ArrayList<ImageItem> selectedImages;
    /**
     * Local path of the picked video. It is replaced by the compressor's output when that output
     * is non-empty, and it is handed to videoView once the thumbnail upload returns.
     */
    private String videoPath;
    private String uploadedImageUrl;
    private AddPictureView pictureView;
    private AddVideoView videoView;
    /**
     * Remote video address sent on save. It starts with the loaded profile's value and is replaced
     * only when an upload succeeds, so while an upload is still running the JSON carries the old
     * address.
     */
    private String advertsVideoUrl;
    /**
     * Remote thumbnail address. It starts with the loaded value and is replaced when an upload
     * tagged 110 returns.
     */
    private String advertsVideoImageUrl;
    private EFPublicEditText countryText;
    private EFPublicEditText provinceText;
    private EFPublicEditText cityText;
    private UploadAvatarView logoView;
    /**
     * Filled in initData with the yes label at index 0 and the no label at index 1, after
     * ButterKnife has bound those strings.
     */
    private String[] choiceOptions = new String[2];

    /**
     * Field views in the order they were added. collectFormJson only reads views listed here, so a
     * view added to the layout but not to this list is never saved.
     */
    private ArrayList<View> infoViews = new ArrayList<>();

    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Sent as id with every save. It stays empty until cacheCompanyInfo receives a loaded profile.
     */
    private String companyId = "";


    /**
     * The order matters: ButterKnife must bind before initToolbarView touches mTvConfirm, and
     * initToolbarView must assign backView before setBackListener attaches to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_v2);
        unbinder = ButterKnife.bind(this);
        readIntent();
        initToolbarView();
        initData();
        setBackListener();

        // Posting defers the scroll until the views created so far have been laid out.
        uiHandler.post(this::scrollToTop);
    }

    private void scrollToTop() {
        if (mScrollRoot != null) {
            mScrollRoot.fling(0);
            mScrollRoot.smoothScrollTo(0, 0);//滚动到布局顶部
        }
    }

    /**
     * 添加动态字段
     */
    private void addInfoViews() {
        // Field order and kinds come from the app configuration, not from the loaded profile. Each
        // entry becomes exactly one view through addInfoView.
        List<VisitorInfoListData> infoList = AppConfigManager.getVisitorFormFields();
        for (int i = 0; i < infoList.size(); i++) {
            VisitorInfoListData info = infoList.get(i);
            addInfoView(info);
        }
    }

    /**
     * Picks a widget by keyword: advertsImage gets a picture grid, advertsVideo a video slot,
     * logoImage an avatar uploader, listed a yes/no selector, and any other keyword a text field.
     * Country, province and city text fields also get picker wiring. It reads companyInfo without
     * a null check, so it relies on showCompanyInfo having stored a profile first.
     */
    private void addInfoView(VisitorInfoListData info) {
        String keyword = info.keyword;
        String infoValue = getInfoValue(keyword);
        if (TextUtils.equals(keyword, "advertsImage")) {
            pictureView = new AddPictureView(this);
            pictureView.initModel(info);
            // Request code 100 ties this view to the 100 branch of onActivityResult and to the at
            // == 100 case of showUploadedImage.
            pictureView.setRequestCode(100);
            pictureView.updateImageList(companyInfo.getImageUrls());
            // Caps the grid at 10 images; the initial images come from the loaded profile.
            pictureView.setMaxSize(10);
            pictureView.isShowTip(true);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 15 dp side margins are used for every full-width field built here.
            layoutParams.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);//4个参数按顺序分别是左上右下
            pictureView.setLayoutParams(layoutParams);

            mInfoRootView.addView(pictureView);
            infoViews.add(pictureView);
        } else if (TextUtils.equals(keyword, "advertsVideo")) {
            // Above API 16 the write-storage permission is requested with code 1 when it is not
            // granted. Otherwise an ImageDataSource is constructed only for its constructor's
            // effect, because the instance is not kept.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    new ImageDataSource(this, null);
                }
            } else {
                new ImageDataSource(this, null);
            }

            videoView = new AddVideoView(this);
            videoView.initModel(info);
            // Seeds the slot with the stored thumbnail and video address, so an untouched video
            // stays as it was.
            videoView.setData(companyInfo.getAdvertsVideoImage(), companyInfo.getAdvertsVideo());
            videoView.isShowTip(true);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);//4个参数按顺序分别是左上右下
            videoView.setLayoutParams(layoutParams);

            mInfoRootView.addView(videoView);
            infoViews.add(videoView);
        } else if (TextUtils.equals(keyword, "logoImage")) {
            logoView = new UploadAvatarView(this);
            // Prefills the uploader with the stored logo; a new logo arrives through request code
            // 160.
            logoView.setData(info, companyInfo.getLogoImage());

            mInfoRootView.addView(logoView);
            infoViews.add(logoView);
        } else if (TextUtils.equals("listed", info.keyword)) {
            EFPublicEditText multiText = new EFPublicEditText(this);

            // 设置是否在交易所（上市）
            multiText.setOnClickListener((view) -> {
                showSelectDialog(multiText, view);
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);//4个参数按顺序分别是左上右下
            multiText.setLayoutParams(layoutParams);
            // Only the exact strings true or false produce a label. A stored Boolean true reaches
            // here as "true" through getInfoValue and shows the yes label; a missing value arrives
            // as "" and leaves the field blank.
            if (TextUtils.equals("true", infoValue) || TextUtils.equals("false", infoValue)) {
                if (Boolean.parseBoolean(infoValue)) {
                    multiText.setData(info, mYes);
                } else {
                    multiText.setData(info, mNo);
                }
            } else {
                multiText.setData(info, "");
            }
            mInfoRootView.addView(multiText);
            infoViews.add(multiText);
        } else {
            EFPublicEditText multiText = new EFPublicEditText(this);
            // Fields the config marks as not editable are disabled and shown in grey; the others
            // stay enabled and dark.
            if (!info.editable) {
                multiText.getContentEditText().setEnabled(false);
                //设置文字的颜色
                multiText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
            } else {
                multiText.getContentEditText().setEnabled(true);
                //设置文字的颜色
                multiText.getContentEditText().setTextColor(Color.parseColor("#24272B"));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 15), 0);//4个参数按顺序分别是左上右下
            multiText.setLayoutParams(layoutParams);
            multiText.setData(info, infoValue);

            // The location fields are filled through a picker, so their text is forced dark again
            // even if the grey colour was just applied.
            if (TextUtils.equals("countryName", info.keyword)) {
                this.countryText = multiText;
                //设置文字的颜色
                multiText.getContentEditText().setTextColor(Color.parseColor("#24272B"));
                // Seeds the current country from the profile only when a stored name exists.
                // Without a name the id stays as initData left it, so onProvinceClick will ask for
                // a country first.
                if (selectedCountry == null) {
                    selectedCountry = new LocationData();
                }
                if (!TextUtils.isEmpty(companyInfo.getCountryName())) {
                    selectedCountry.setName(infoValue);
                    selectedCountry.setId(String.valueOf(companyInfo.getCountryId()));
                }
                // The content id is what collectFormJson sends as countryId, so it is set even
                // when no name is stored.
                multiText.setContentId(String.valueOf(companyInfo.getCountryId()));
                multiText.setOnClickListener((view) -> {
                    onCountryClick(multiText, view);
                });
            }
            if (TextUtils.equals("provinceName", info.keyword)) {
                this.provinceText = multiText;
                //设置文字的颜色
                multiText.getContentEditText().setTextColor(Color.parseColor("#24272B"));
                if (selectedProvince == null) {
                    selectedProvince = new LocationData();
                }
                // Same seeding as for the country; a seeded province id lets the city picker load
                // without choosing a province again.
                if (!TextUtils.isEmpty(companyInfo.getProvinceName())) {
                    selectedProvince.setName(infoValue);
                    selectedProvince.setId(String.valueOf(companyInfo.getProvinceId()));
                }
                multiText.setContentId(String.valueOf(companyInfo.getProvinceId()));
                multiText.setOnClickListener((view) -> {
                    onProvinceClick(multiText, view);
                });
            }
            if (TextUtils.equals("cityName", info.keyword)) {
                this.cityText = multiText;
                //设置文字的颜色
                multiText.getContentEditText().setTextColor(Color.parseColor("#24272B"));
                if (selectedCity == null) {
                    selectedCity = new LocationData();
                }
                // Seeds the current city so that choosing the same city again in the picker is
                // ignored.
                if (!TextUtils.isEmpty(companyInfo.getCityName())) {
                    selectedCity.setName(infoValue);
                    selectedCity.setId(String.valueOf(companyInfo.getCityId()));
                }
                multiText.setContentId(String.valueOf(companyInfo.getCityId()));
                multiText.setOnClickListener((view) -> {
                    onCityClick(multiText, view);
                });
            }
            mInfoRootView.addView(multiText);
            infoViews.add(multiText);
        }
    }

    private void showSelectDialog(EFPublicEditText multiText, View view) {

        // The callback writes the chosen label into the field; setSelectedText does not use the
        // dialog argument.
        BottomSelectDialog.Companion.show(this, choiceOptions, (dialog, text) -> setSelectedText(multiText, dialog, text));
    }

    private static void setSelectedText(EFPublicEditText multiText, Dialog dialog, String text) {
        multiText.getContentEditText().setText(text);
    }

    /**
     * Fast repeat taps are dropped. The first tap loads countries with an empty parent id and
     * opens the picker from showLocations; later taps reuse countryList without a request.
     */
    private void onCountryClick(EFPublicEditText editText, View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        hideKeyboard(editText);
        if (!ListUtils.isEmpty(countryList)) {
            showPicker(editText, "countryName", countryList);
        } else {
            loadLocations(editText, "countryName", "");
        }
    }


    /**
     * Provinces depend on the chosen country, so they are reloaded on every tap using its id. With
     * no country id, only a toast is shown.
     */
    private void onProvinceClick(EFPublicEditText editText, View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        hideKeyboard(editText);
        if (this.selectedCountry != null && !TextUtils.isEmpty(this.selectedCountry.getId())) {
            loadLocations(editText, "provinceName", this.selectedCountry.getId());
        } else {
            showToast(mTipSelectCountry);
        }
    }

    /**
     * Needs a province id in the same way; after a country change selectedProvince is null, so
     * this shows the select-province tip until a province is picked.
     */
    private void onCityClick(EFPublicEditText editText, View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        hideKeyboard(editText);
        if (this.selectedProvince != null && !TextUtils.isEmpty(this.selectedProvince.getId())) {
            loadLocations(editText, "cityName", this.selectedProvince.getId());
        } else {
            showToast(mTipSelectProvince);
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The presenter is created before the load request is sent. The three selected levels
        // start as empty LocationData objects so that the id checks in the click handlers fail
        // cleanly rather than throwing on null.
        presenter = new CompanyPresenterImpl(this);
        editTextMap = new HashMap<>();
        countryList = new ArrayList<>();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        selectedCountry = new LocationData();
        selectedProvince = new LocationData();
        selectedCity = new LocationData();

        // The loading view stays up until showCompanyInfo or showLoadError stops it.
        showLoadingView();
        presenter.loadCompanyInfo();
        // Paired with the unregister call in onDestroy.
        ActivityRegistry.register(this);

        choiceOptions[0] = mYes;
        choiceOptions[1] = mNo;
    }

    private void readIntent() {
        Intent intent = getIntent();
        pageId = intent.getIntExtra("pageId", 0);
    }

    /**
     * A null profile leaves the earlier id and video addresses untouched.
     */
    private void cacheCompanyInfo(CompanyInfo companyInfo) {
        if (companyInfo == null) {
            return;
        }
        companyId = companyInfo.getId();
        advertsVideoImageUrl = companyInfo.getAdvertsVideoImage();
        advertsVideoUrl = companyInfo.getAdvertsVideo();
    }

    private void setBackListener() {
        // Finishes the activity when the back icon of the inflated toolbar view is tapped.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompanyInfoActivity.this.finish();
            }
        });
    }


    private void initToolbarView() {
        // Records a view event each time the screen is created.
        AnalyticsTracker.getInstance().track("companyProfile_view");
        toolbarView = LayoutInflater.from(this).inflate(R.layout.view_public_toolbar, null);
        backView = (ImageView) toolbarView.findViewById(R.id.iv_back);
        // Gives the save button a rounded background with a 5 dp radius.
        mTvConfirm.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5)));
        initToolbar();
    }

    private void initToolbar() {
        // The toolbar's navigation icon also closes the screen, through onBackClicked.
        initToolbar(R.drawable.back_navigate, mTitleBarName, getResources().getColor(R.color.white), true)
                .setNavigationOnClickListener((view) -> {
                    onBackClicked(view);
                });
    }


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Save ignores fast repeat taps. If collectFormJson returns null, a required field was empty
     * and its tip has already been shown, so nothing is sent. Otherwise the presenter saves, and
     * the result comes back in showSavedCompany or showSaveError. The reshoot action picks one
     * image sized 187 by 312 dp under request code 101.
     */
    @OnClick({R.id.again_shoot, R.id.tv_company_save})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_company_save:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                AnalyticsTracker.getInstance().track("companyProfile_saveBtn_click");
                String json = collectFormJson();
                if (TextUtils.isEmpty(json)) {

                    return;
                }
                presenter.saveCompanyInfo(json);
                break;
            case R.id.again_shoot:
                ImagePickerUtils.pickImage(this, false, 1, ClickUtils.dp2px(this, 187),
                        ClickUtils.dp2px(this, 312), 101);
                break;
        }
    }

    /**
     * 采集表单数据并汇聚成json
     */
    private String collectFormJson() {
        Map<String, Object> paramsMap = new HashMap<>();
        boolean isContentValid = true;

        // The id goes in first and is always present, even when it is still empty.
        paramsMap.put("id", companyId);

        for (View infoView : infoViews) {
            // Only views implementing IDynamicEditListener contribute; other views in the list are
            // skipped.
            if (infoView instanceof IDynamicEditListener) {
                IDynamicEditListener dynamicEditListener = (IDynamicEditListener) infoView;
                String content = dynamicEditListener.getContent();
                String id = dynamicEditListener.getContentId();
                String keyWord = dynamicEditListener.getkeyWord();
                if (dynamicEditListener.isRequire()) {
                    if (TextUtils.isEmpty(content)) {
                        showToast(dynamicEditListener.getErrorTips());
                        isContentValid = false;
                        break;
                    }
                }
                // For the video, the thumbnail comes from the view but the video address comes
                // from advertsVideoUrl, which only a finished upload updates.
                if (TextUtils.equals(keyWord, "advertsVideo")) {
                    LogUtils.debug("---->>>>" + videoView.getmVideoUrl() + "====" + advertsVideoUrl);
                    paramsMap.put("advertsVideoImage", videoView.getmVideoPreImgUrl());
                    paramsMap.put("advertsVideo", advertsVideoUrl);
                } else if (TextUtils.equals(keyWord, "listed")) {
                    // A label other than yes or no, such as a blank field, leaves listed out of
                    // the map instead of sending false.
                    if (TextUtils.equals(mYes, content)) {
                        paramsMap.put("listed", true);
                    } else if (TextUtils.equals(mNo, content)) {
                        paramsMap.put("listed", false);
                    }
                } else {
                    // Location fields send the picker id under their id key as well as the name
                    // under their own keyword. For example, a city field showing "X" with id "7"
                    // adds cityId "7" and cityName "X".
                    if (TextUtils.equals("countryName", keyWord)) {
                        paramsMap.put("countryId", id);
                    } else if (TextUtils.equals("provinceName", keyWord)) {
                        paramsMap.put("provinceId", id);
                    } else if (TextUtils.equals("cityName", keyWord)) {
                        paramsMap.put("cityId", id);
                    }
                    paramsMap.put(keyWord, content);
                }
            }
        }

        if (!isContentValid)
            return null;
        String paramsJson = JsonUtils.toJson(paramsMap);
        LogUtils.info("展商公司信息生成json----" + paramsJson);
        return paramsJson;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ActivityRegistry.unregister(this);
    }

    /**
     * Routes picker results by request code: 100 is an advert image, 101 the shoot-card image, 160
     * the logo and 188 a video. Only the first selected image is compressed and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null && selectedImages.size() > 0) {
                ImagePickerUtils.compressImage(this, selectedImages.get(0), this::uploadAdvertImage);
            }
        } else if (requestCode == 101 && data != null) {
            //添加图片返回
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null && selectedImages.size() > 0) {
                ImagePickerUtils.compressImage(this, selectedImages.get(0), this::uploadShootCard);
            }
        } else if (requestCode == 160 && data != null) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null && selectedImages.size() > 0) {
                ImagePickerUtils.compressImage(this, selectedImages.get(0), this::uploadLogo);
            }
        } else if (requestCode == 188) {
            videoPath = MediaPicker.getSelectedPath(data);
            LogUtils.debug("path: " + videoPath);
            if (videoPath != null) {
                long size = MediaPicker.getSelectedSize(data);
                LogUtils.debug("video size: path== " + videoPath + "-----" + LocalHelper.getPostVideoPath());
                // Files over 10 * 1024 * 1024 = 10485760 bytes are compressed to the local post
                // path first. A 12 MB clip is compressed; an 8 MB clip is uploaded as is.
                if (size > 10 * 1024 * 1024) {
                    VideoCompressor.compress(this, videoPath, LocalHelper.getPostVideoPath(), new CompressListener() {
                        @Override
                        public void onStart() {
                            startProgressDialog(mTipCompress);
                        }

                        @Override
                        public void onFinish(String newPath) {
                            stopProgressDialog();
                            // If compression gives an empty path, the original file is uploaded
                            // instead.
                            if (!TextUtils.isEmpty(newPath)) {
                                videoPath = newPath;
                            }
                            LogUtils.debug("video size:======  " + videoPath);
                            uploadVideoAndThumb();
                        }
                    });
                } else {
                    uploadVideoAndThumb();
                }
            }
        }
    }

    /**
     * Tag 100 brings the uploaded address back to showUploadedImage, which adds it to the picture
     * grid.
     */
    private void uploadAdvertImage(File file) {
        startProgressDialog(mTipLoading);
        presenter.uploadImageAt(file, 100);
    }

    /**
     * Sent through the presenter's uploadImageUrl rather than the tagged uploadImageAt used for
     * the other images.
     */
    private void uploadShootCard(File file) {
        startProgressDialog(mTipLoading);
        presenter.uploadImageUrl(file);
    }

    /**
     * A null file from compression skips the upload and shows no dialog.
     */
    private void uploadLogo(File file) {
        if (file != null) {
            startProgressDialog(mTipLoading);
            presenter.uploadImageAt(file, 160);
        }
    }

    @Override
    public void showSavedCompany(CompanyInfo company) {
        showToast(getString(R.string.toast_handle_success));
        finish();
    }

    @Override
    public void showSaveError(String info) {
        showToast(info);
    }

    @Override
    public void showUploadError() {
        stopProgressDialog();
        showToast(mTipUploadFailed);
    }

    @Override
    public void showUploadedImage(ImageUploadEntity imageUploadInfo, int at) {
        stopProgressDialog();

        String imageUrl = imageUploadInfo.getData();
        uploadedImageUrl = imageUrl;

        if (isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
            return;
        }
        if (at == 100) {
            pictureView.updateImage(imageUrl);
        } else if (at == 160) {
            logoView.setData(imageUrl);
        } else if (at == 110) {
            // The thumbnail address is stored for the view, and the local video path is shown with
            // it until the video upload finishes.
            advertsVideoImageUrl = imageUrl;
            videoView.setData(advertsVideoImageUrl, videoPath);
        }
    }


    @Override
    public void showCompanyInfo(CompanyInfo companyInfo) {
        stopProgressDialog();
        hiddenEmptyView();
        layoutBasicInfo.removeAllViews();
        if (infoViews != null) {
            infoViews.clear();
        }
        if (companyInfo == null) {
            return;
        }
        this.companyInfo = companyInfo;
        infoMap = BeanMapUtils.beanToMap(companyInfo);
        addInfoViews();
        cacheCompanyInfo(companyInfo);
    }

    /**
     * 加载异常
     */
    @Override
    public void showLoadError(String info) {
        stopProgressDialog();
        if (TextUtils.isEmpty(info)) {
            showToast(mTipHandleError);
        } else {
            showNoneDataView();
            showToast(info);
        }
    }

    @Override
    public void showLocations(EFPublicEditText editText, String keyword, List<LocationData> data) {
        if (TextUtils.equals(keyword, "countryName")) {
            countryList.clear();
            countryList.addAll(data);
            showPicker(editText, keyword, countryList);
        } else if (TextUtils.equals(keyword, "provinceName")) {
            provinceList.clear();
            provinceList.addAll(data);
            showPicker(editText, keyword, provinceList);
        } else if (TextUtils.equals(keyword, "cityName")) {
            cityList.clear();
            cityList.addAll(data);
            showPicker(editText, keyword, cityList);
        }
    }

    @Override
    public void showLocationError(EFPublicEditText editText, String keyword) {
        if (TextUtils.equals(keyword, "countryName")) {
            showToast(mTipLoadCountryFailed);
        } else if (TextUtils.equals(keyword, "provinceName")) {
            showToast(mTipLoadProvinceFailed);
        } else if (TextUtils.equals(keyword, "cityName")) {
            showToast(mTipLoadCityFailed);
        }
    }


    /**
     * Starts two independent jobs that may finish in either order. Glide decodes a bitmap from the
     * video, which is saved, compressed and uploaded with tag 110 on a pool thread, while
     * uploadVideo sends the file itself. An empty path does neither.
     */
    private void uploadVideoAndThumb() {
        if (!TextUtils.isEmpty(videoPath)) {
            LogUtils.info("video path: " + videoPath);
            com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap().load(videoPath).into(new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    compressThumbnail(bitmap, transition);
                }

                public void compressThumbnail(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    // Saving and compressing run on a pool thread because Luban's get call works
                    // synchronously.
                    ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            String originTempFile = ImageFileUtils.saveBitmapToTemp(bitmap);

                            LogUtils.debug("------图片缩略图原始：" + originTempFile + "==" + bitmap);

                            try {
                                List<File> files = Luban.with(CompanyInfoActivity.this)
                                        .load(originTempFile).get();
                                LogUtils.debug("------图片缩sss略图原始：" + JsonUtils.toJson(files));
                                // An empty result from Luban means no thumbnail upload.
                                if (!ListUtils.isEmpty(files)) {
                                    String path = files.get(0).getAbsolutePath();
                                    LogUtils.debug("------图片缩略图压缩：" + path);
                                    presenter.uploadImageAt(new File(path), 110);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            });
            uploadVideo(videoPath);
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo(String path) {
        startProgressDialog(mTipUploading);
        Uploader.getInstance().upload(FileNameUtils.buildFileName(this, path), path, new UploadCallback() {
            @Override
            public void onFailure(String code, String message) {
                LogUtils.debug("upload code: " + code + ",message: " + message);
                CompanyInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        showToast(mTipUploadFailed);
                    }
                });
            }

            @Override
            public void onSuccess(String resultUrl) {
                LogUtils.debug("upload 上传成功地址---： " + resultUrl);
                stopProgressDialog();
                advertsVideoUrl = resultUrl;
            }
        });
    }

    /**
     * Returns String.valueOf of the mapped value, or "" when there is no profile, the map is
     * empty, the key is absent or the value is null. A Boolean false becomes "false" and a number
     * 3 becomes "3".
     */
    private String getInfoValue(String keyword) {
        if (companyInfo != null && infoMap != null && !infoMap.isEmpty()) {
            if (infoMap.containsKey(keyword) && infoMap.get(keyword) != null) {
                return String.valueOf(infoMap.get(keyword));
            }
        }
        return "";
    }

    private void loadLocations(EFPublicEditText editText, String kind, String parentId) {
        presenter.loadLocations(editText, kind, parentId);
    }

    private void showPicker(EFPublicEditText editText, String keyword, List<LocationData> data) {
        showOptionsPicker(editText, keyword, data);

    }

    /**
     * items and data stay parallel, so the one index the picker returns selects both the shown
     * name and its LocationData. Only the first level of the options picker is used, starting at
     * item 0, and it is attached to the content view so it overlays the form.
     */
    private void showOptionsPicker(EFPublicEditText editText, String keyword, List<LocationData> data) {
        List<String> items = new ArrayList<>();
        for (LocationData obj : data) {
            items.add(obj.getName());
        }

        final String title = getPickerTitle(keyword);

        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            onLocationSelected(keyword, items, data, editText, options1, option2, options3, v);

        }).setTitleText(title).setContentTextSize(20).setDividerColor(-3355444).setSelectOptions(0)
                .setTitleBgColor(-1).setBgColor(-1).setTitleColor(-16777216).setTextColorCenter(-16777216)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary)).setOutSideCancelable(true).isDialog(false)
                .setOutSideColor(Color.parseColor("#22000000"))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        //设置数据
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    /**
     * Re-picking the current choice returns early. Country compares name and id, while province
     * and city compare the name only. A new country drops province and city together with their
     * fields, and a new province drops the city, so stale child ids cannot be saved.
     */
    private void onLocationSelected(String keyword, List<String> items, List<LocationData> data, EFPublicEditText editText, int options1, int option2, int options3, View v) {
        if (TextUtils.equals(keyword, "countryName")) {
            if (selectedCountry != null && TextUtils.equals(selectedCountry.getName(), items.get(options1))
                    && TextUtils.equals(selectedCountry.getId(), data.get(options1).getId())) {
                return;
            }
            selectedCountry = data.get(options1);
            if (selectedProvince != null) {
                selectedProvince = null;
            }
            if (provinceText != null) {
                provinceText.clearState();
            }
            if (selectedCity != null) {
                selectedCity = null;
            }
            if (cityText != null) {
                cityText.clearState();
            }
        } else if (TextUtils.equals(keyword, "provinceName")) {
            if (selectedProvince != null && TextUtils.equals(selectedProvince.getName(), items.get(options1))) {
                return;
            }
            selectedProvince = data.get(options1);
            if (selectedCity != null) {
                selectedCity = null;
            }
            if (cityText != null) {
                cityText.clearState();
            }
        } else if (TextUtils.equals(keyword, "cityName")) {
            if (selectedCity != null && TextUtils.equals(selectedCity.getName(), items.get(options1))) {
                return;
            }
            selectedCity = data.get(options1);
        }
        // The id stored here is what collectFormJson sends as countryId, provinceId or cityId.
        editText.setContentAndId(items.get(options1), data.get(options1).getId());
    }

    /**
     * An unknown keyword gives an empty title.
     */
    private String getPickerTitle(String keyword) {
        String title = "";
        if (TextUtils.equals(keyword, "countryName")) {
            title = mTipSelectCountry;
        } else if (TextUtils.equals(keyword, "provinceName")) {
            title = mTipSelectProvince;
        } else if (TextUtils.equals(keyword, "cityName")) {
            title = mTipSelectCity;
        }
        return title;
    }

    private void hideKeyboard(View view) {
        ExhibitorViewBinder.bind(view);
    }

    /**
     * True only when the check returns PERMISSION_GRANTED.
     */
    public boolean hasPermission(String permision) {
        int result = ActivityCompat.checkSelfPermission(this, permision);
        return result == PackageManager.PERMISSION_GRANTED;
    }

}
