/*
 * Builds and submits the user's profile form from the "mine" page sections in the app
 * configuration, so the fields are not fixed in the layout. onCreate reads the pageId extra, sets
 * up the toolbar, creates the presenter and starts its background task. The presenter answers
 * through the UserView callbacks, and showCardInfo rebuilds the form from the returned user and
 * the configured sections. Every generated field widget is kept in dynamicViews, and the country,
 * province and city pickers share the selected* state, so a new parent choice clears its children.
 * The Next button turns the widgets into JSON for saveUserInfo, and the save callback then
 * finishes or navigates depending on pageId.
 */
package com.brivomex.imaster.exhibit.mine.info.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.BeanMapUtils;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.WebTagActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.MinePageModel;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.info.UserInfoContract;
import com.brivomex.imaster.exhibit.mine.info.presenter.UserPresenterImpl;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.ExhibitionRegistrationChecker;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.utils.KeyboardUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.info.EmailEditTextV2;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.imaster.exhibit.widget.info.MulLineEditText;
import com.brivomex.imaster.exhibit.widget.info.SelectLineEditText;
import com.brivomex.imaster.exhibit.widget.info.SingleLineEditText;
import com.liu.languagelib.LanguageUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 填写个人信息页面
 */
public class MyInfoActivity extends EFBaseActivity implements UserInfoContract.UserView {


    //图片资源选择结果返回值
    private static final int PHOTO_REQUEST_ALBUM = 100;
    /**
     * Results with this code are compressed and sent to uploadCardImage. Results with
     * PHOTO_REQUEST_ALBUM go to uploadImage and replace the head portrait.
     */
    private static final int PHOTO_REQUEST_CAPTURE = 101;

    /**
     * showLocationError picks one of these three toasts by the keyword whose load failed.
     */
    @BindString(R.string.my_info_tip_load_country_failed)
    String mTipLoadCountryFailed;

    @BindString(R.string.my_info_tip_load_province_failed)
    String mTipLoadProvinceFailed;

    @BindString(R.string.my_info_tip_load_city_failed)
    String mTipLoadCityFailed;
    @BindString(R.string.my_info_title)
    String mTitleName;
    /**
     * Serves both as the country picker title and as the toast shown when the province field is
     * tapped before a country is chosen. The province text below is used the same way for city.
     */
    @BindString(R.string.my_info_tip_select_country)
    String mTipSelectCountry;
    @BindString(R.string.my_info_tip_select_province)
    String mTipSelectProvince;
    @BindString(R.string.my_info_tip_select_city)
    String mTipSelectCity;
    @BindString(R.string.my_info_tip_upload_photo)
    String mTipUploadPhoto;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFailed;

    @BindView(R.id.audience_head_portrait)
    ImageView audienceHeadPortrait;
    /**
     * initToolbarView shows this submit text when pageId is 11, and mBtnNextText for any other
     * pageId.
     */
    @BindString(R.string.my_info_btn_next)
    String mBtnSubmitText;
    @BindString(R.string.btn_next)
    String mBtnNextText;
    @BindString(R.string.my_info_tip_email_error)
    String mTipEmailError;

    @BindString(R.string.dialog_loding)
    String mTipLoading;
    @BindString(R.string.base_toast_modify_success)
    String mTipModifySuccess;
    @BindString(R.string.face_verify_recognition_failed)
    String mTipHandleError;

    /**
     * showUserInfo hides this block unless pageId is 10.
     */
    @BindView(R.id.layout_card_login)
    LinearLayout layoutCardLogin;


    // 页面配置
    private List<MinePageModel> pageModels;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Hidden until buildPageViews meets a headPortrait field in the configuration.
     * mTextPhotoRequire is shown only when that field is required.
     */
    @BindView(R.id.ll_my_info_photo)
    AutoLinearLayout mLinearPhotoRoot;
    @BindView(R.id.tv_photo_require)
    TextView mTextPhotoRequire;
    /**
     * Container that receives every generated title and field view. showCardInfo empties it before
     * each rebuild.
     */
    @BindView(R.id.layout_basic_info)
    AutoLinearLayout layoutBasicInfo;
    @BindView(R.id.scroll_root)
    ScrollView mScrollRoot;
    // 页面标签
    @BindView(R.id.tv_edit_content_title_first)
    TextView mTextTitle;
    @BindView(R.id.iv_shoot_card)
    ImageView ivShootCard;


    /**
     * Inflated in initToolbarView. backButton is looked up inside it there, which is why
     * bindBackClick must run afterwards.
     */
    private View toolbarView;
    private ImageView backButton;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;

    // 动态创建的字段控件
    private ArrayList<View> dynamicViews = new ArrayList<>();

    // 区域联动选项
    private List<LocationData> countryOptions;
    /**
     * Province and city lists are replaced on every load, because they depend on the parent id.
     * The country list is reused once it has been filled.
     */
    private List<LocationData> provinceOptions;
    private List<LocationData> cityOptions;

    /**
     * Seeded from userInfo in createSelectView and replaced by picker choices. When a parent
     * changes, the dependent entries are set to null, and the click handlers treat a null entry or
     * an empty id as "not selected".
     */
    private LocationData selectedCountry;
    private LocationData selectedProvince;
    private LocationData selectedCity;

    // SelectLineEditText对应Key-Value
    private Map<String, SelectLineEditText> editViewsByKey;

    private Unbinder unbinder;
    /**
     * Holds the picker result from the last onActivityResult. Only its first item is compressed
     * and uploaded.
     */
    private ArrayList<ImageItem> selectedImages;

    /**
     * Starts as the user's stored head image and is replaced by the URL returned from an upload.
     * collectSubmitData sends it and checks it against photoRequired.
     */
    private String headImageUrl;
    // 是否需要上传头像
    private boolean photoRequired;

    // Presenter
    private UserInfoContract.UserPresenter presenter;
    // 存储获取到的用户信息实体类
    private UserInfoNew userInfo;
    // 页面类型(10、11、12)
    private int pageId;
    /**
     * Property map of userInfo, rebuilt in showUserInfo. getUserValue looks field values up in it
     * by the config keyword.
     */
    private Map<String, Object> userInfoMap;
    /**
     * Runnables posted here run on the main thread after the current task has finished.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The order matters. readPageId must come before initToolbarView because the button text
     * depends on pageId. initToolbarView must come before bindBackClick because it assigns
     * backButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        unbinder = ButterKnife.bind(this);
        readPageId();
        //测试数据
        UserInfoNew infoNew = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        // The row read from the local database is only logged. The form is filled from the user
        // that the presenter hands to showCardInfo.
        LogUtils.debug("MyInfo test: " + infoNew);
        initToolbarView();
        initData();
        bindBackClick();
        // Posted so that it runs after onCreate returns. Stopping any fling and scrolling to 0,0
        // leaves the form at its top.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mScrollRoot != null) {
                    mScrollRoot.fling(0);
                    mScrollRoot.smoothScrollTo(0, 0);
                }
            }
        });
    }


    /**
     * All collections and the selected* objects are created here, so later callbacks never find
     * them null before first use. pageModels must be ready before showCardInfo arrives, because
     * that callback builds the form from it.
     */
    private void initData() {
        presenter = new UserPresenterImpl(this);
        editViewsByKey = new HashMap<>();
        countryOptions = new ArrayList<>();
        provinceOptions = new ArrayList<>();
        cityOptions = new ArrayList<>();
        selectedCountry = new LocationData();
        selectedProvince = new LocationData();
        selectedCity = new LocationData();
        // 表单按应用配置里“我的资料”页的分区建
        pageModels = AppConfigManager.getMinePages();

        // 开启后台任务
        presenter.runBackgroundTask();
        // Paired with the unregister call in onDestroy.
        ActivityRegistry.register(this);
    }

    private void readPageId() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing. 0 matches none of 10, 11 or 12, so the button
        // shows the "next" text, the card login block is hidden, and navigateAfterSubmit does
        // nothing after a save.
        pageId = intent.getIntExtra("pageId", 0);
    }

    // 显示用户信息
    private void showUserInfo() {
        // A null user is replaced by an empty UserInfoNew. This lets beanToMap, getUserValue and
        // the getter calls in createSelectView run and produce blank values instead of failing.
        if (userInfo == null) {
            userInfo = new UserInfoNew();
        }
        userInfoMap = BeanMapUtils.beanToMap(userInfo);
        if (10 != pageId) {
            layoutCardLogin.setVisibility(View.GONE);
        }
        headImageUrl = userInfo.getHeadImage();
        // This loop only logs each property. It changes no state.
        if (userInfoMap != null) {
            Set<String> keys = userInfoMap.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String keyStr = iterator.next();
                LogUtils.debug(keyStr + ":" + userInfoMap.get(keyStr));
            }
        }

        // With no URL, the portrait view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(headImageUrl)) {
            Glide.with(MyInfoActivity.this).load(headImageUrl).dontAnimate()
                    .into(audienceHeadPortrait);
        }
        tvInfoTitle.setText(mTitleName);
    }

    /**
     * 构建页面信息，包括头像上传信息输入内容
     */
    private void buildPageViews(List<MinePageModel> models) {
        // An empty or missing configuration adds no fields. dynamicViews stays empty, so a submit
        // sends only the fixed keys.
        if (CollectionUtils.isEmpty(models)) {
            return;
        }
        LogUtils.debug("user config: " + models.toString());

        // pageCount counts null and empty sections too. isLastPage therefore means the last list
        // entry, even if that entry is later skipped.
        int pageCount = models.size();
        View itemView;
        // 遍历资料列表
        for (int index = 0; index < pageCount; index++) {
            MinePageModel pageModel = models.get(index);
            if (pageModel == null) {
                continue;
            }
            List<MinePageModel.PsnInfo> psnInfos = pageModel.infor;
            if (CollectionUtils.isEmpty(psnInfos)) {
                continue;
            }

            // 添加title标题区别第一级和其他级页面
            if (index == 0) {
                // The first section's title goes into the fixed header TextView, and each later
                // section gets an inflated title view added before its fields. If section 0 is
                // skipped as null or empty, the header is left unset.
                mTextTitle.setText(pageModel.title);
            } else {
                View titleView = createTitleView(pageModel.title);
                layoutBasicInfo.addView(titleView);
            }

            // 当前区域是否是最后一部分
            boolean isLastPage = index == pageCount - 1;
            int length = psnInfos.size();
            // 遍历当前资料分类下的字段信息
            for (int i = 0; i < length; i++) {
                MinePageModel.PsnInfo psnInfo = psnInfos.get(i);
                // 头像字段特殊处理,忽略普通流程
                if (TextUtils.equals("headPortrait", psnInfo.keyWord)) {
                    // The portrait field never becomes a widget and is not added to dynamicViews.
                    // collectSubmitData checks it separately through photoRequired and
                    // headImageUrl.
                    photoRequired = psnInfo.required;
                    if (photoRequired) {
                        mTextPhotoRequire.setVisibility(View.VISIBLE);
                    }
                    mLinearPhotoRoot.setVisibility(View.VISIBLE);
                    continue;
                }
                String content = getUserValue(psnInfo.keyWord);
                // Only the last field of a section that is not the final section hides its bottom
                // line. Example with sections of 3 and 2 fields: section 0 gives true, true,
                // false, and section 1 gives true, true, because isLastPage turns its last field
                // back to true.
                boolean isSingleQuestion = i == length - 1;
                boolean showBottomLine = true;
                if (!isSingleQuestion) {
                    showBottomLine = true;
                } else {
                    showBottomLine = false;
                }

                if (isLastPage) {
                    if (isSingleQuestion) {
                        showBottomLine = true;
                    }
                }

                // 创建可变个数的字段控件
                if (psnInfo.canSelect) {
                    // The checks run in this order: canSelect wins over the email keyword, and the
                    // email keyword wins over height. Any other field taller than 120 becomes
                    // multi-line, and everything else is single-line.
                    itemView = createSelectView(psnInfo, content, showBottomLine);
                } else if (TextUtils.equals("psjEmail", psnInfo.keyWord)) {
                    itemView = createEmailView(psnInfo, content, showBottomLine);
                } else if (psnInfo.height > 120) {
                    itemView = createMultiLineView(psnInfo, content, showBottomLine);
                } else {
                    itemView = createSingleLineView(psnInfo, content, showBottomLine);
                }
                // Views are added both to the layout and to dynamicViews in configuration order.
                // collectSubmitData walks dynamicViews in that order, which decides which required
                // field is reported first.
                layoutBasicInfo.addView(itemView);
                dynamicViews.add(itemView);
            }
        }
    }

    /**
     * 根据字段Key值获取对应的用户信息值
     */
    private String getUserValue(String keyStr) {
        // Returns "" when there is no user or map, the key is missing, or its value is null.
        // Otherwise it uses String.valueOf, so a numeric property such as 5 becomes "5".
        String content = "";
        if (userInfo != null && userInfoMap != null) {
            if (!userInfoMap.isEmpty() && userInfoMap.containsKey(keyStr) && userInfoMap.get(keyStr) != null) {
                content = String.valueOf(userInfoMap.get(keyStr));
            }
        }
        return content;
    }

    /**
     * 创建普通单行输入框
     */
    private View createSingleLineView(MinePageModel.PsnInfo info, String content, boolean showBottomLine) {
        SingleLineEditText singleView = new SingleLineEditText(this);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
        // Right gravity inside the full-width row. The same parameters are used for every
        // generated field type.
        params.gravity = Gravity.RIGHT;
        singleView.setLayoutParams(params);
        singleView.showBottomLine(showBottomLine);
        singleView.setData(info, TextUtils.isEmpty(content) ? "" : content);

        // 手机号不可编辑
        if (TextUtils.equals(info.keyWord, "psjMobile")) {

            // The mobile field is read-only only when the app language is Chinese. In other
            // languages it stays editable.
            if (LanguageUtils.isChinese(this)) {
                singleView.setUnEditEnable();
            }
        }
        return singleView;
    }

    /**
     * 创建邮箱输入框
     */
    private View createEmailView(MinePageModel.PsnInfo info, String content, boolean showBottomLine) {
        final EmailEditTextV2 singleView = new EmailEditTextV2(this);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        singleView.setLayoutParams(params);
        singleView.showBottomLine(showBottomLine);
        singleView.setData(info, TextUtils.isEmpty(content) ? "" : content);

        if (TextUtils.equals(info.keyWord, "psjEmail")) {

            // This is the reverse of the mobile rule: the email field is locked whenever the
            // language is not Chinese.
            if (!LanguageUtils.isChinese(this)) {
                singleView.setUnEditEnable();
            }
        }
        // 延后添加文本变化监听
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Deferred to a later main-thread turn, so the listener is attached only after
                // setData has filled in the initial address and the view has been handed back to
                // buildPageViews.
                singleView.addTextChange();
            }
        });
        return singleView;
    }


    /**
     * 创建普通多行输入框
     */
    private View createMultiLineView(MinePageModel.PsnInfo info, String content, boolean showBottomLine) {
        MulLineEditText mulLineEditText = new MulLineEditText(this);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        mulLineEditText.setLayoutParams(params);
        mulLineEditText.showBottomLine(showBottomLine);
        mulLineEditText.setData(info, TextUtils.isEmpty(content) ? "" : content);
        return mulLineEditText;
    }

    /**
     * 创建国籍，省，市点击字段控件
     */
    private View createSelectView(final MinePageModel.PsnInfo info, String content, boolean showBottomLine) {
        final SelectLineEditText selectEditText = new SelectLineEditText(this);
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        selectEditText.setLayoutParams(params);
        selectEditText.setData(info, TextUtils.isEmpty(content) ? "" : content);
        selectEditText.showBottomLine(showBottomLine);

        // Each location widget is stored by keyword so the picker can clear its dependents later.
        // Country is seeded only when there is content, while province and city set their
        // contentId from userInfo regardless.
        if (TextUtils.equals(info.keyWord, "psjCountry")) {//国家
            editViewsByKey.put("psjCountry", selectEditText);
            if (!TextUtils.isEmpty(content)) {
                if (selectedCountry == null) {
                    selectedCountry = new LocationData();
                }
                // userInfo is not null here, because showUserInfo always assigns it before
                // buildPageViews runs. The name comes from the map-derived content, and the id
                // from the numeric getter via String.valueOf.
                if (!TextUtils.isEmpty(userInfo.getCountryName())) {
                    selectedCountry.setName(content);
                    selectedCountry.setId(String.valueOf(userInfo.getCountryId()));
                }
                selectEditText.setContentId(String.valueOf(userInfo.getCountryId()));
            }
        } else if (TextUtils.equals(info.keyWord, "psjProvince")) {//省
            editViewsByKey.put("psjProvince", selectEditText);
            if (selectedProvince == null) {
                selectedProvince = new LocationData();
            }
            if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
                selectedProvince.setName(content);
                selectedProvince.setId(String.valueOf(userInfo.getProvinceId()));
            }

            selectEditText.setContentId(String.valueOf(userInfo.getProvinceId()));
        } else if (TextUtils.equals(info.keyWord, "psjCity")) {//市
            editViewsByKey.put("psjCity", selectEditText);
            if (selectedCity == null) {
                selectedCity = new LocationData();
            }
            if (!TextUtils.isEmpty(userInfo.getCityName())) {
                selectedCity.setName(content);
                selectedCity.setId(String.valueOf(userInfo.getCityId()));
            }

            selectEditText.setContentId(String.valueOf(userInfo.getCityId()));
        }
        // Each select widget gets its own listener that captures its PsnInfo and widget, so the
        // keyword decides which level of the country, province, city chain is loaded.
        selectEditText.setOnViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils reports as too fast are ignored, so a double tap cannot
                // start two loads or open two pickers.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(info.keyWord)) {
                    return;
                }
                KeyboardUtils.hideKeyboard(MyInfoActivity.this);
                if (TextUtils.equals(info.keyWord, "psjCountry")) {
                    // Country options come from the cache after the first successful load.
                    // Province and city are fetched again on every tap, using the current parent
                    // id.
                    if (!CollectionUtils.isEmpty(countryOptions)) {
                        showLocationPicker(selectEditText, info.keyWord, countryOptions);
                        return;
                    } else {
                        loadLocationOptions(selectEditText, "psjCountry", "");
                    }
                } else if (TextUtils.equals(info.keyWord, "psjProvince")) {
                    // A province list needs a chosen country id. After a country change
                    // selectedProvince is null, so the city tap below also asks for a province
                    // first.
                    if (selectedCountry == null || TextUtils.isEmpty(selectedCountry.getId())) {
                        showToast(mTipSelectCountry);
                        return;
                    }
                    loadLocationOptions(selectEditText, "psjProvince", selectedCountry.getId());
                } else if (TextUtils.equals(info.keyWord, "psjCity")) {
                    if (selectedProvince == null || TextUtils.isEmpty(selectedProvince.getId())) {
                        showToast(mTipSelectProvince);
                        return;
                    }
                    loadLocationOptions(selectEditText, "psjCity", selectedProvince.getId());
                }
            }
        });
        return selectEditText;
    }


    /**
     * 创建title样式
     */
    private View createTitleView(String title) {
        // Inflated without a parent. buildPageViews adds it to layoutBasicInfo afterwards.
        View titleView = LayoutInflater.from(this).inflate(R.layout.view_person_info_title, null);
        TextView textView = (TextView) titleView.findViewById(R.id.tv_edit_content_title);
        textView.setText(title);
        return titleView;
    }

    private void bindBackClick() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initToolbarView() {

        toolbarView = LayoutInflater.from(this).inflate(R.layout.
                view_public_toolbar, null);
        backButton = (ImageView) toolbarView.findViewById(R.id.iv_back);
        // The toolbar view must be inflated first so that backButton is available for
        // bindBackClick.
        initToolbar(0, toolbarView, false, false);

        btnNext.setBackgroundColor(ThemeUtils.getThemeColor());
        btnNext.setTextColor(getResources().getColor(R.color.white));
        // Page 11 saves and finishes, so it gets the submit label. Pages 10, 12 and any other
        // value show the next label.
        if (pageId == 11) {
            btnNext.setText(mBtnSubmitText);
        } else {
            btnNext.setText(mBtnNextText);
        }
    }


    @OnClick({R.id.audience_head_portrait, R.id.btn_next, R.id.again_shoot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audience_head_portrait://点击照片跳转裁剪后的图库
                // Crop width and height are both 0.75 times the first value ScreenUtils.getScreenSize returns, giving a
                // square crop.
                com.brivomex.imaster.exhibit.utils.ImagePickerUtils.pickImageWithCrop(this, false, 1, ScreenUtils.getScreenSize(MyInfoActivity.this.getApplicationContext(), false)[0] * 0.75f, ScreenUtils.getScreenSize(MyInfoActivity.this.getApplicationContext(), false)[0] * 0.75f);
                break;
            case R.id.btn_next:
                // Fast repeated taps are ignored, so a single press cannot send saveUserInfo
                // twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // collectSubmitData returns "" when the photo is missing and null when a field
                // fails its check. TextUtils.isEmpty catches both, and the matching toast has
                // already been shown.
                String data = collectSubmitData();
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                presenter.saveUserInfo(data);
                break;
            case R.id.again_shoot: {
                // Card capture uses a fixed 187 by 312 dp size converted with dp2px. Its result
                // returns with PHOTO_REQUEST_CAPTURE.
                ImagePickerUtils.pickImage(MyInfoActivity.this, false, 1, ClickUtils.dp2px(MyInfoActivity.this, 187.0F), ClickUtils.dp2px(MyInfoActivity.this, 312.0F), PHOTO_REQUEST_CAPTURE);

            }
            break;
            default:
                break;
        }
    }

    /**
     * The presenter answers through showLocations or showLocationError, receiving back the same
     * widget and keyword.
     */
    private void loadLocationOptions(SelectLineEditText editText, String keyWord, String id) {
        presenter.loadLocations(editText, keyWord, id);
    }

    // 收集提交数据，并校验
    private String collectSubmitData() {
        Map<String, Object> map = new HashMap<>();
        // The photo is checked before any field. With photoRequired set and no URL, the method
        // stops here and returns "" rather than null.
        if (photoRequired && TextUtils.isEmpty(headImageUrl)) {
            showToast(mTipUploadPhoto);
            return "";
        }
        if (!TextUtils.isEmpty(headImageUrl)) {
            map.put("headPortrait", headImageUrl);
        }
        boolean checkComplete = true;
        map.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        // Language type 1 maps to "cn", and every other value maps to "en".
        String languageType = LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en";
        map.put("languageType", languageType);
        // Only views implementing IDynamicEditListener contribute. Title views never enter
        // dynamicViews, so they are never read.
        for (View view : dynamicViews) {
            if (view instanceof IDynamicEditListener) {
                IDynamicEditListener editListener = (IDynamicEditListener) view;
                String content = editListener.getContent();
                String keyWord = editListener.getkeyWord();
                // 检测是否需要上传的数据内容为空
                if (editListener.isRequire()) {
                    // A required field that is empty shows its own error text. The break stops the
                    // loop at the first failure, so only one toast appears.
                    if (TextUtils.isEmpty(content)) {
                        showToast(editListener.getErrorTips());
                        checkComplete = false;
                        break;
                    } else {
                        // The email format is checked only when the email field is required and
                        // not empty. An optional email is sent unchecked.
                        if (TextUtils.equals(keyWord, "psjEmail")) {
                            EmailValidator emailValidator = new EmailValidator();
                            if (!emailValidator.isEmail(content)) {
                                showToast(mTipEmailError);
                                checkComplete = false;
                                break;
                            }
                        }
                    }
                }

                // Location fields are sent twice. For example, a psjCountry widget holding "X"
                // with id "7" adds "country":"7" here and "psjCountry":"X" below.
                if (TextUtils.equals("psjCountry", keyWord)) {
                    map.put("country", editListener.getContentId());
                } else if (TextUtils.equals("psjProvince", keyWord)) {
                    map.put("province", editListener.getContentId());
                } else if (TextUtils.equals("psjCity", keyWord)) {
                    map.put("city", editListener.getContentId());
                }
                map.put(keyWord, content);
            }
        }
        // A failed check returns null, which the caller treats the same as the "" from the photo
        // check.
        if (!checkComplete) {
            return null;
        }
        return JsonUtils.toJson(map);
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings and removes this activity from the registry entry
        // added in initData.
        super.onDestroy();
        unbinder.unbind();
        ActivityRegistry.unregister(this);
    }

    /**
     * 图片选择结果回调
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen only by the request code and a non-null data Intent. resultCode is
        // not consulted.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_ALBUM && data != null) {
            // The picked items are read from the "extra_result_items" extra, and only the first
            // one is compressed.
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null && selectedImages.size() > 0) {
                // 数据压缩后再上传
                ImagePickerUtils.compressImage(this, selectedImages.get(0), new ImagePickerUtils.CompressCallback() {
                    @Override
                    public void onCompressFinish(File file) {
                        if (file != null) {
                            // The dialog opens only after compression finishes. showUploadedImage
                            // or showUploadError closes it.
                            startProgressDialog(mTipLoading);
                            presenter.uploadImage(file);
                        }
                    }
                });
            }
        } else if (requestCode == PHOTO_REQUEST_CAPTURE && data != null) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null && selectedImages.size() > 0) {

                // 数据压缩后再上传
                ImagePickerUtils.compressImage(this, selectedImages.get(0), new ImagePickerUtils.CompressCallback() {
                    @Override
                    public void onCompressFinish(File compressFile) {
                        //图片压缩完之后拿到结果onCompressFinish
                        startProgressDialog(mTipLoading);
                        // The compressed card photo goes to uploadCardImage. showCardInfo and
                        // showCardError both stop the progress dialog this starts.
                        presenter.uploadCardImage(compressFile);
                    }
                });
            }
        }
    }


    /**
     * A successful save goes straight to navigateAfterSubmit. The returned user object is not
     * used.
     */
    @Override
    public void showSavedUserInfo(UserInfoNew userInfoNew) {
        // 更新信息
        onUserInfoUpdated(userInfoNew);
    }

    /**
     * 资料修改完成
     */
    private void onUserInfoUpdated(UserInfoNew userInfoNew) {
        navigateAfterSubmit();
    }

    @Override
    public void showSaveError(String errorMessage) {
        showToast(errorMessage);
    }

    // 资料修改完跳转页面
    private void navigateAfterSubmit() {
        // Page 11 confirms the save, broadcasts "com.user.info.update" and closes. Pages 10 and 12
        // continue to the web page, and any other pageId stays on this screen.
        if (pageId == 11) {
            showToast(mTipModifySuccess);
            //通知用户信息已更新
            BroadcastSender broadcastSender = BroadcastSender.getInstance();
            broadcastSender.send(this, "com.user.info.update");
            finish();
        } else if (pageId == 10 || pageId == 12) {

            // When the checker reports a language mismatch, navigation stops here and the user
            // stays on the form.
            if (ExhibitionRegistrationChecker.checkLanguageMismatch(this)) {
                return;
            }
            WebTagActivity.Entry entry = new WebTagActivity.Entry();
            entry.exhibitionId = UserHelper.getInstance().getExhibitionId();
            entry.token = SharePreferHelper.getToken();
            // The exhibition id and stored token are passed to WebTagActivity, together with an
            // Intent for MainActivity.
            WebTagActivity.start(this, entry, new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void showUploadError() {
        stopProgressDialog();
        showToast(mTipUploadFailed);
    }

    @Override
    public void showUploadedImage(ImageUploadEntity entity) {
        // The dialog is closed before anything else. The new URL is stored before the lifecycle
        // checks, so a later submit still sends it even when the image cannot be shown.
        stopProgressDialog();
        String url = entity.getData();
        headImageUrl = url;
        if (isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, hence the version guard. Glide must not load into a
        // destroyed activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        Glide.with(this).load(url).dontAnimate().into(audienceHeadPortrait);
    }


    private void showLocationPicker(SelectLineEditText editText, String keyWord, List<LocationData> optionsList) {
        buildPicker(editText, keyWord, optionsList);
    }

    /**
     * 创建选择框
     */
    private void buildPicker(final SelectLineEditText editText, final String keyWord, final List<LocationData> optionsList) {
        // labels is index-aligned with optionsList, so the picker's options1 index selects both
        // the displayed name and its LocationData.
        final List<String> labels = new ArrayList<>();
        for (LocationData options : optionsList) {
            labels.add(options.getName());
        }

        final String title = getPickerTitle(keyWord);
        final com.bigkoo.pickerview.view.OptionsPickerView selector = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (TextUtils.equals(keyWord, "psjCountry")) {
                    // Picking the same country again, matched by name and id, returns early, so
                    // the chosen province and city are kept. A different country clears both the
                    // selections and their text.
                    if (selectedCountry != null
                            && TextUtils.equals(selectedCountry.getName(), labels.get(options1))
                            && TextUtils.equals(selectedCountry.getId(), optionsList.get(options1).getId())) {
                        return;
                    }
                    selectedCountry = optionsList.get(options1);
                    //省市也跟着发生变化
                    if (selectedProvince != null) {
                        selectedProvince = null;
                    }
                    SelectLineEditText provinceEditText = editViewsByKey.get("psjProvince");

                    if (provinceEditText != null) {
                        provinceEditText.setContent("");
                    }
                    if (selectedCity != null) {
                        selectedCity = null;
                    }
                    SelectLineEditText cityEditText = editViewsByKey.get("psjCity");
                    if (cityEditText != null) {
                        cityEditText.setContent("");
                    }
                } else if (TextUtils.equals(keyWord, "psjProvince")) {
                    // Province sameness is checked by name only. A change clears the city
                    // selection and its text.
                    if (selectedProvince != null
                            && TextUtils.equals(selectedProvince.getName(), labels.get(options1))) {
                        return;
                    }
                    selectedProvince = optionsList.get(options1);

                    //省发生变化时，市也发生变化
                    if (selectedCity != null) {
                        selectedCity = null;
                    }
                    SelectLineEditText cityEditText = editViewsByKey.get("psjCity");
                    if (cityEditText != null) {
                        cityEditText.setContent("");
                    }
                } else if (TextUtils.equals(keyWord, "psjCity")) {
                    if (selectedCity != null
                            && TextUtils.equals(selectedCity.getName(), labels.get(options1))) {
                        return;
                    }
                    selectedCity = optionsList.get(options1);
                }
                // Writes both the label and its id into the widget. collectSubmitData later reads
                // the id back through getContentId.
                editText.setContentAndId(labels.get(options1), optionsList.get(options1).getId());
            }
        }).setTitleText(title)
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setOutSideColor(Color.parseColor("#22000000"))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The picker shows a single column of names, starting at the first option.
        selector.setPicker(labels);
        selector.show();
    }

    /**
     * Returns "" for any keyword other than the three location keys.
     */
    private String getPickerTitle(final String keyWord) {
        String title = "";
        if (TextUtils.equals(keyWord, "psjCountry")) {
            title = mTipSelectCountry;
        } else if (TextUtils.equals(keyWord, "psjProvince")) {
            title = mTipSelectProvince;
        } else if (TextUtils.equals(keyWord, "psjCity")) {
            title = mTipSelectCity;
        }
        return title;
    }


    /**
     * Each cache is cleared and refilled with the new results, and the picker is given the cached
     * list, so the cache and the open picker hold the same entries.
     */
    @Override
    public void showLocations(SelectLineEditText editText, String keyWord, List<LocationData> optionsList) {
        if (TextUtils.equals(keyWord, "psjCountry")) {
            countryOptions.clear();
            countryOptions.addAll(optionsList);
            showLocationPicker(editText, keyWord, countryOptions);
        } else if (TextUtils.equals(keyWord, "psjProvince")) {
            provinceOptions.clear();
            provinceOptions.addAll(optionsList);
            showLocationPicker(editText, keyWord, provinceOptions);
        } else if (TextUtils.equals(keyWord, "psjCity")) {
            cityOptions.clear();
            cityOptions.addAll(optionsList);
            showLocationPicker(editText, keyWord, cityOptions);
        }

    }

    /**
     * A keyword outside the three location keys shows no toast.
     */
    @Override
    public void showLocationError(SelectLineEditText editText, String keyWord) {
        if (TextUtils.equals(keyWord, "psjCountry")) {
            showToast(mTipLoadCountryFailed);
        } else if (TextUtils.equals(keyWord, "psjProvince")) {
            showToast(mTipLoadProvinceFailed);
        } else if (TextUtils.equals(keyWord, "psjCity")) {
            showToast(mTipLoadCityFailed);
        }
    }


    /**
     * Clearing the layout and dynamicViews before rebuilding stops a repeated result from adding
     * duplicate fields. editViewsByKey is not cleared, but the rebuild overwrites the same three
     * keys.
     */
    @Override
    public void showCardInfo(UserInfoNew infoNew) {
        stopProgressDialog();
        layoutBasicInfo.removeAllViews();
        if (dynamicViews != null) {
            dynamicViews.clear();
        }
        userInfo = infoNew;
        showUserInfo();
        buildPageViews(pageModels);
    }

    @Override
    public void showCardError(String msg) {
        stopProgressDialog();
        // A null or empty message falls back to the generic failure text.
        if (TextUtils.isEmpty(msg)) {
            showToast(mTipHandleError);
        } else {
            showToast(msg);
        }
    }
}
