/*
 * Lets an exhibitor add or edit a product through a form whose fields are built at runtime from a
 * server-supplied field list. The form is prefilled from a product passed in the launching intent
 * when one is present. Each field keyword picks a view type, and every built view is appended to
 * the root layout and kept in dynamicViews, so buildSubmitJson can later walk them, check required
 * entries and turn their text into a JSON body. Images, long images and the video cover go through
 * the presenter, which answers via the View2 callbacks keyed by an integer code. A chosen video is
 * compressed when large and sent through the cloud uploader before the product is submitted. A
 * successful add or edit sends an update broadcast and closes the screen.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.dialog.DialogItemClickListener;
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
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.kotlin.widget.bottomselect.BottomSelectDialog;
import com.brivomex.imaster.exhibit.mine.manageexhibit.ImageUploadContract;
import com.brivomex.imaster.exhibit.mine.manageexhibit.presenter.ProductEditPresenter;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.FileNameUtils;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.AddLongPictureView;
import com.brivomex.imaster.exhibit.widget.configview.AddPictureView;
import com.brivomex.imaster.exhibit.widget.configview.AddVideoView;
import com.brivomex.imaster.exhibit.widget.configview.EditProductTagView;
import com.brivomex.imaster.exhibit.widget.configview.ProductDescriptionView;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.video.compress.CompressListener;
import com.brivomex.video.compress.VideoCompressor;
import com.brivomex.video.picker.MediaPicker;
import com.brivomex.video.upload.UploadCallback;
import com.brivomex.video.upload.Uploader;
import com.liu.languagelib.LanguageUtils;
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
 * Implements ImageUploadContract.View2 so the ProductEditPresenter created in initPresenter can
 * hand upload URLs, failures, errors and the add-product result back to this screen.
 */
public class EditExhibitActivity extends EFBaseActivity implements ImageUploadContract.View2 {

    @BindView(R.id.edit_exhibit_commit)
    AppCompatTextView mCommitButton;
    @BindView(R.id.et_exhibit_minimum_order_quantity)
    EFPublicEditText mSelectedMinimumOrderQuantity;
    @BindView(R.id.layout_root_view_edit_exhibit)
    AutoLinearLayout mEditExhibitRootView;
    @BindView(R.id.et_selected_custom_service)
    TextView mSelectedCustomService;
    @BindView(R.id.et_selected_is_spot)
    TextView mSelectedIsSpot;
    @BindString(R.string.exhibit_edit_title)
    String mTitleBarName;
    @BindView(R.id.et_selected_identification)
    TextView mSelectedIdentification;
    @BindString(R.string.exhibit_edit_tip_identification)
    String mTipIdentification;
    @BindString(R.string.exhibit_edit_tip_trade_spot)
    String mTipTradeSpot;
    @BindString(R.string.exhibit_edit_tip_custom_service)
    String mTipCustomService;
    @BindString(R.string.exhibit_edit_tip_all_scope)
    String mAllScope;
    @BindString(R.string.exhibit_edit_tip_part_scope)
    String mPartScope;
    @BindString(R.string.exhibit_edit_tip_preRegistration_scope)
    String mPreRegistrationPartScope;
    @BindString(R.string.exhibit_edit_tip_mini_order)
    String mTipMiniOrder;
    @BindString(R.string.exhibit_edit_select_identification_none)
    String mIdentificationNone;
    @BindString(R.string.exhibit_edit_select_identification_new)
    String mIdentificationNew;
    @BindString(R.string.exhibit_edit_select_identification_env)
    String mIdentificationEnv;
    @BindString(R.string.exhibit_edit_select_identification_hot)
    String mIdentificationHot;
    @BindString(R.string.exhibit_edit_select_has)
    String mStrHas;
    @BindString(R.string.exhibit_edit_select_none)
    String mStrNone;
    @BindString(R.string.exhibit_edit_stock_has)
    String mStockHas;
    @BindString(R.string.exhibit_edit_stock_none)
    String mStockNone;
    @BindString(R.string.exhibit_edit_tip_add_picture)
    String mTipAddPicture;
    @BindString(R.string.exhibit_edit_hint_name)
    String mTipInputName;
    @BindString(R.string.exhibit_edit_hint_brand)
    String mTipInputBrand;
    @BindString(R.string.exhibit_edit_hint_desc)
    String mTipInputDesc;
    @BindString(R.string.dialog_uploading_simple)
    String mTipUploading;
    @BindString(R.string.base_dialog_compressing)
    String mTipCompress;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFailed;
    @BindString(R.string.exhibit_edit_handle_success)
    String mTipEditSuccess;
    @BindString(R.string.exhibit_edit_submit_success)
    String mTipSubmitSuccess;
    @BindString(R.string.dialog_submit)
    String mTipSubmit;//这里定义dialog的提交文字 不同的

    @BindString(R.string.exhibit_create_type_label)
    String mProductLabel;

    private Unbinder unbinder;

    /**
     * Set only when the field list contains the "icon" keyword. The other media views below are
     * likewise null until their keyword is seen.
     */
    private AddPictureView iconPicture;
    private EditProductTagView productTagView;//标签选择
    private AddVideoView videoPicker;
    private AddLongPictureView longPicturePicker;
    /**
     * videoPath is a local file picked in this session. videoUrl and videoPreviewImageUrl are
     * remote addresses, first copied from the edited product and later replaced by upload results.
     * submit decides whether to upload a video by checking videoPath alone.
     */
    private String videoPath, videoUrl, videoPreviewImageUrl;
    private String imageFirst, imageSecond, imageThird;
    private String parentTagId;
    private int clickPosition = 0;
    private StringBuilder textBuffer = new StringBuilder();
    private ArrayList<ImageItem> selectedImages;
    /**
     * Filled from every question's tagNames when editing. Replaced by the single label name
     * returned from the filter screen.
     */
    private List<String> labelNames = new ArrayList<>();//标签显示的
    private List<String> tagNames = new ArrayList<>();
    //一级标签列表
    private List<FilterExhibitorData> filterDataList = new ArrayList<>();
    /**
     * The required check for the questionList field looks at this id, not at the tag view's text.
     * It comes from the edited product or from the labelId extra of the filter result.
     */
    private String tagId = "";
    /**
     * Sent as the id field, and also decides which success toast onProductAdded shows.
     */
    private String productId = "";//新增产品时是空的
    private ImageUploadContract.Presenter presenter;
    private String[] identificationOptions = new String[4];// 与mIdentificationNone 保持同参
    private String[] customServiceOptions = new String[2];// 与mStrHas 保持同参
    private String[] stockOptions = new String[2];// 与mStockHas 保持同参
    /**
     * Index order matches the scope numbers: the scope row prefill and buildSubmitJson both map 0
     * to mAllScope, 1 to mPartScope and 2 to mPreRegistrationPartScope. All four option arrays are
     * filled from bound strings in initViews.
     */
    private String[] scopeOptions = new String[3];

    private HomeRecommendExhibit exhibitProduct;//编辑时给的bean
    /**
     * Null for a new product, in which case getExtraValue falls back to an empty string.
     */
    private Map<String, Object> productExtras;//这个是一些拓展字段 都放这里了

    /**
     * Order follows the server field list, which is also the order buildSubmitJson validates in.
     * The first missing required field in that order is the one whose error toast appears.
     */
    private ArrayList<View> dynamicViews = new ArrayList<>();//所有动态的view 这里主要是方面获取信息用的

    /**
     * Order matters here. Binding must come before initViews, which copies bound strings into the
     * option arrays. loadProductData must come before buildFormFields, because each field view
     * reads exhibitProduct, productExtras, labelNames and filterDataList while it is built.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_exhibit);
        unbinder = ButterKnife.bind(this);

        initViews();

        initPresenter();

        loadProductData();

        buildFormFields();//根据动态字段填充

        // After recreation only the three video strings are read back. refreshMediaViews then
        // passes an empty list to the icon view and redraws the video view if a cover URL
        // survived.
        if (savedInstanceState != null) {
            LogUtils.debug("恢复数据:  ");
            videoPath = savedInstanceState.getString("videoPath", "");
            videoUrl = savedInstanceState.getString("videoUrl", "");
            videoPreviewImageUrl = savedInstanceState.getString("videoPreImageUrl", "");
            refreshMediaViews(new ArrayList<>());
        }
    }


    /**
     * 获取从后端得到的配置字段列表，拼装并添加所有的view
     */
    private void buildFormFields() {
        // Fields are added in list order. An empty list leaves the form with only the views from
        // the layout file.
        List<VisitorInfoListData> formFieldProductList = AppConfigManager.getProductFormFields();

        LogUtils.debug("formFieldProductList " + JsonUtils.toJson(formFieldProductList));

        for (int i = 0; i < formFieldProductList.size(); i++) {
            VisitorInfoListData infoModel = formFieldProductList.get(i);
            addFormField(infoModel);
        }

    }

    /**
     * 根据动态字段配置,拼装对应的view
     */
    private void addFormField(VisitorInfoListData model) {
        LogUtils.debug("infoModel " + JsonUtils.toJson(model));

        // The keyword chooses the view. Most branches set 15dp side margins, prefill from
        // exhibitProduct when editing, append the view to the root layout and record it in
        // dynamicViews for submission.
        final String keyWord = model.keyword;

        if (TextUtils.equals(keyWord, "icon")) {
            iconPicture = new AddPictureView(this);
            // The code 100 set here matches the requestCode == 100 branch of onActivityResult.
            // That branch compresses the first picked image and uploads it under presenter code
            // 105.
            iconPicture.setRequestCode(100);
            iconPicture.initModel(model);
            LogUtils.info("====>>>》" + JsonUtils.toJson(model));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(this, 15F), 0, DensityUtils.dp2px(this, 15F), 0);
            iconPicture.setLayoutParams(layoutParams);
            if (exhibitProduct != null) {
                List<String> iconUrlList = exhibitProduct.getIconUrlList();
                iconPicture.updateImageList(iconUrlList);
            }
            mEditExhibitRootView.addView(iconPicture);
            dynamicViews.add(iconPicture);
        }

        //长图
        else if (TextUtils.equals(keyWord, "piiic")) {
            // Long images picked for this view come back under request code 130 and are uploaded
            // with code 109, which onImageUploaded routes here.
            longPicturePicker = new AddLongPictureView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(this, 15F), 0, DensityUtils.dp2px(this, 15F), 0);
            longPicturePicker.setLayoutParams(layoutParams);
            longPicturePicker.initModel(model);
            if (exhibitProduct != null) {
                longPicturePicker.updateLongImageList(exhibitProduct.getProductLongImage());
            }
            mEditExhibitRootView.addView(longPicturePicker);
            dynamicViews.add(longPicturePicker);
        }
        //视频
        else if (TextUtils.equals(keyWord, "videoUrl")) {
            videoPicker = new AddVideoView(this);
            videoPicker.initModel(model);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(this, 15F), 0, DensityUtils.dp2px(this, 15F), 0);
            videoPicker.setLayoutParams(layoutParams);

            // Prefills from the product's remote cover and video URLs. buildSubmitJson reads both
            // URLs back from this view rather than from the activity fields.
            if (exhibitProduct != null) {
                String previewImgUrl = exhibitProduct.getPreviewImageUrl();
                String videoUrl = exhibitProduct.getVideoUrl();
                videoPicker.setData(previewImgUrl, videoUrl);
            }
            mEditExhibitRootView.addView(videoPicker);
            dynamicViews.add(videoPicker);
        }
        //视频封面 已经拼接了 这里可以过滤掉了
        else if (TextUtils.equals(keyWord, "previewImageUrl")) {
        }

        //产品描述 中英
        else if (TextUtils.equals(keyWord, "productIntro") || TextUtils.equals(keyWord, "productEnIntro")) {
            ProductDescriptionView desView = new ProductDescriptionView(this);
            desView.initModel(model);
            if (exhibitProduct != null) {
                if (TextUtils.equals(keyWord, "productIntro")) {
                    desView.setData(exhibitProduct.getProductIntro());
                } else if (TextUtils.equals(keyWord, "productEnIntro")) {
                    desView.setData(exhibitProduct.getProductEnIntro());
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(this, 15F), 0, DensityUtils.dp2px(this, 15F), 0);
            desView.setLayoutParams(layoutParams);
            mEditExhibitRootView.addView(desView);
            dynamicViews.add(desView);
        }


        //产品标签/分类
        else if (TextUtils.equals(keyWord, "questionList")) {
            productTagView = new EditProductTagView(this);
            // Receives labelNames and filterDataList as already filled by loadProductData, which
            // is why that method runs before the form is built.
            productTagView.showLabel(labelNames, model, filterDataList);

            mEditExhibitRootView.addView(productTagView);
            dynamicViews.add(productTagView);
            // Tapping the tag view opens the filter screen, and its result returns under request
            // code 101.
            productTagView.setOnClickListener(v -> openLabelFilter(v));

        }
        //面向范围 由用户选择
        else if (TextUtils.equals(keyWord, "scope")) {

            String value = getExtraValue(keyWord);

            // Unlike the other branches, this row is a plain inflated layout rather than an
            // IDynamicEditListener. buildSubmitJson therefore reads it through its LinearLayout
            // branch by looking up tv_content.
            View scopeView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_product_scope, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(this, 15F), DensityUtils.dp2px(this, 15F), DensityUtils.dp2px(this, 15F), 0);
            scopeView.setLayoutParams(layoutParams);
            final TextView contentText = scopeView.findViewById(R.id.tv_content);
            // INVISIBLE rather than GONE keeps the star's space in the row when the field is
            // optional.
            if (model.isRequired()) {
                scopeView.findViewById(R.id.tv_star1).setVisibility(View.VISIBLE);
            } else {
                scopeView.findViewById(R.id.tv_star1).setVisibility(View.INVISIBLE);
            }
            scopeView.findViewById(R.id.ll_scope_select).setOnClickListener(v -> showScopeDialog(contentText, v));
            // The stored scope is a number held as text. Empty or "0" shows mAllScope, "1" shows
            // mPartScope and "2" shows mPreRegistrationPartScope. Any other value leaves the
            // layout's own text in place.
            if (TextUtils.isEmpty(value)) {
                contentText.setText(mAllScope);
            } else {
                if (TextUtils.equals(value, "0")) {
                    contentText.setText(mAllScope);
                } else if (TextUtils.equals(value, "1")) {
                    contentText.setText(mPartScope);
                } else if (TextUtils.equals(value, "2")) {
                    contentText.setText(mPreRegistrationPartScope);
                }
            }

            mEditExhibitRootView.addView(scopeView);
            dynamicViews.add(scopeView);

        }
        //default 默认用 common view来处理
        else {
            String value = getExtraValue(keyWord);
            EFPublicEditText commonEditView = new EFPublicEditText(this);
            // Fields the server marks as not editable get a disabled input with a light grey text
            // color. Editable ones get the dark text color.
            if (!model.editable) {//不可编辑
                commonEditView.getContentEditText().setEnabled(false);
                commonEditView.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
            } else {
                commonEditView.getContentEditText().setEnabled(true);
                commonEditView.getContentEditText().setTextColor(Color.parseColor("#24272B"));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(this, 15F), 0, DensityUtils.dp2px(this, 15F), 0);
            commonEditView.setLayoutParams(layoutParams);

            // Shows the stored value as it is. Tapping offers the four identificationOptions.
            if (TextUtils.equals(keyWord, "productIdentification")) {
                commonEditView.setOnClickListener(v -> showIdentificationDialog(commonEditView, v));
                commonEditView.setData(model, value);
            } else if (TextUtils.equals(keyWord, "customizationServices")) {
                commonEditView.setOnClickListener(v -> showCustomServiceDialog(commonEditView, v));
                if (exhibitProduct != null) {
                    // For an edited product the stored boolean arrives as text such as "true".
                    // parseBoolean maps "true" in any letter case to mStrHas, and anything else,
                    // including an empty string, to mStrNone. A new product shows an empty field.
                    Boolean aBoolean = Boolean.parseBoolean(value);
                    if (aBoolean) {
                        commonEditView.setData(model, mStrHas);
                    } else {
                        commonEditView.setData(model, mStrNone);
                    }
                } else {
                    commonEditView.setData(model, "");
                }
            } else if (TextUtils.equals(keyWord, "spotTrading")) {
                // Tapping offers stockOptions. The prefill below uses mStrHas or mStrNone the same
                // way as the customization-services field.
                commonEditView.setOnClickListener(v -> showSpotTradingDialog(commonEditView, v));
                if (exhibitProduct != null) {
                    Boolean aBoolean = Boolean.parseBoolean(value);
                    if (aBoolean) {
                        commonEditView.setData(model, mStrHas);
                    } else {
                        commonEditView.setData(model, mStrNone);
                    }
                } else {
                    commonEditView.setData(model, "");
                }
            } else if (TextUtils.equals(keyWord, "exhibitorName")) {
                // The exhibitor name comes from the logged-in user's info, not from the edited
                // product. Without user info the field is empty.
                UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
                if (userInfo != null) {
                    commonEditView.setData(model, userInfo.getExhibitorName());
                } else {
                    commonEditView.setData(model, "");
                }
            } else if (TextUtils.equals(keyWord, "productEName")) {
                // The English name is read from the product map under pdtEName rather than under
                // the field keyword.
                commonEditView.setData(model, getExtraValue("pdtEName"));
            } else {
                commonEditView.setData(model, value);
            }
            mEditExhibitRootView.addView(commonEditView);
            dynamicViews.add(commonEditView);

        }

    }

    /**
     * 跳转到筛选页面,选择产品所属标签
     */
    private void openLabelFilter(View v) {
        // Opens FilterV2Activity with pageId 14 and the label title. The selection comes back to
        // onActivityResult under request code 101.
        Intent intent = new Intent(EditExhibitActivity.this, FilterV2Activity.class);
        intent.putExtra("pageId", 14);
        intent.putExtra("pageTitle", getString(R.string.exhibit_create_type_label));
        startActivityForResult(intent, 101);
    }

    /**
     * 面向范围 选择弹窗
     */
    private void showScopeDialog(TextView textView, View v) {
        // The chosen option text is written into the row as it is. buildSubmitJson later turns it
        // back into 0, 1 or 2 by comparing it with the same three strings, so the options and
        // those comparisons have to stay in step.
        BottomSelectDialog.Companion.show(this, scopeOptions, new DialogItemClickListener() {
            @Override
            // 设置弹窗点击item后的回调函数
            public void onItemClick(final Dialog dialog, String content) {
                textView.setText(content);
            }
        });

    }

    /**
     * 设置"产品标识"selectDialog的监听事件
     */
    private void showIdentificationDialog(EFPublicEditText commonEditView, View v) {
        BottomSelectDialog.Companion.show(this, identificationOptions, (dialog, content) -> setDialogSelection3(commonEditView, dialog, content));
    }

    /**
     * Writes the tapped identification option text into the field's input. The two sibling methods
     * below do the same for customization services and spot trading.
     */
    private static void setDialogSelection3(final EFPublicEditText commonEditView, final Dialog dialog, final String content) {
        // 设置弹窗点击item后的回调函数
        commonEditView.getContentEditText().setText(content);
    }

    /**
     * 设置"定制服务"selectDialog的监听事件
     */
    private void showCustomServiceDialog(EFPublicEditText commonEditView, View v) {
        BottomSelectDialog.Companion.show(this, customServiceOptions, (dialog, content) -> setDialogSelection2(commonEditView, dialog, content));
    }

    private static void setDialogSelection2(final EFPublicEditText commonEditView, final Dialog dialog, final String content) {
        // 设置弹窗点击item后的回调函数
        commonEditView.getContentEditText().setText(content);
    }

    /**
     * 设置"现货交易"selectDialog的监听事件
     */
    private void showSpotTradingDialog(EFPublicEditText commonEditView, View v) {
        BottomSelectDialog.Companion.show(this, stockOptions, (dialog, content) -> setDialogSelection(commonEditView, dialog, content));

    }

    private static void setDialogSelection(final EFPublicEditText commonEditView, final Dialog dialog, final String content) {
        // 设置弹窗点击item后的回调函数
        commonEditView.getContentEditText().setText(content);
    }


    /**
     * 获取从列表页传过来的数据
     */
    private void loadProductData() {
        // Edit mode applies only when the intent carries a HomeRecommendExhibit under
        // PRODUCT_BEAN. Without it every field starts empty and productId stays empty, which makes
        // the submission an add.
        exhibitProduct = (HomeRecommendExhibit) getIntent().getSerializableExtra("PRODUCT_BEAN");
        if (exhibitProduct == null) {
            return;
        }
        productId = exhibitProduct.getProductId();


        videoUrl = exhibitProduct.getVideoUrl();
        videoPreviewImageUrl = exhibitProduct.getPreviewImageUrl();

        filterDataList = new ArrayList<>();
        tagId = exhibitProduct.getTagId();
        parentTagId = exhibitProduct.getParentTagId();

        // Each question adds all of its tag names to labelNames and adds itself to filterDataList.
        if (exhibitProduct.getQuestionListVO() != null) {
            for (FilterExhibitorData filterExhibitorData : exhibitProduct.getQuestionListVO()) {
                List<String> tagNames = filterExhibitorData.tagNames;
                for (String tagName : tagNames) {
                    labelNames.add(tagName);
                }
                filterDataList.add(filterExhibitorData);
            }
        }
        // One extra entry is appended, carrying the product's own tagId as its single answer and
        // the product's questionId. A product with two questions therefore yields three entries in
        // filterDataList.
        FilterExhibitorData filterExhibitorData = new FilterExhibitorData();
        List<String> strings = new ArrayList<>();
        strings.add(tagId);
        filterExhibitorData.answerIds = strings;
        filterExhibitorData.questionId = exhibitProduct.getQuestionId();
        filterDataList.add(filterExhibitorData);

        //初始化所有的非公共字段到map 提高遍历获取的时间
        productExtras = BeanMapUtils.beanToMap(exhibitProduct);

    }

    /**
     * Redraws the media views after a state restore. The video view is refreshed only when a cover
     * URL exists, and it then shows the restored local videoPath rather than videoUrl.
     */
    private void refreshMediaViews(List<String> iconUrlList) {
        if (iconPicture != null) {
            iconPicture.updateImageList(iconUrlList);
        }

        if (!TextUtils.isEmpty(videoPreviewImageUrl)) {
            if (videoPicker != null) {
                videoPicker.setData(videoPreviewImageUrl, videoPath);
            }
        }

    }


    private void initPresenter() {
        presenter = new ProductEditPresenter(this);
    }


    /**
     * Sends a page-view analytics event, gives the commit button a rounded 5dp background and sets
     * the toolbar back action to finish. It then fills the option arrays that the selection
     * dialogs show.
     */
    private void initViews() {
        AnalyticsTracker.getInstance().track("productsProfile_view");
        mCommitButton.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5)));
        initToolbar(R.drawable.back_navigate, mTitleBarName, true)
                .setNavigationOnClickListener(v -> onBackClick(v));
        initIdentificationOptions();
        initOtherOptions();
    }


    private void onBackClick(View v) {
        finish();
    }

    /**
     * 产品标识
     */
    private void initIdentificationOptions() {
        identificationOptions[0] = mIdentificationNone;
        identificationOptions[1] = mIdentificationNew;
        identificationOptions[2] = mIdentificationEnv;
        identificationOptions[3] = mIdentificationHot;
    }

    /**
     * 现货交易,定制服务,面向全部参展商
     */
    private void initOtherOptions() {
        customServiceOptions[0] = mStrHas;
        customServiceOptions[1] = mStrNone;
        stockOptions[0] = mStockHas;
        stockOptions[1] = mStockNone;
        scopeOptions[0] = mAllScope;
        scopeOptions[1] = mPartScope;
        scopeOptions[2] = mPreRegistrationPartScope;
    }


    /**
     * Of the bound ids, only the commit button leads to work: it records an analytics event and
     * calls submit.
     */
    @OnClick({R.id.edit_exhibit_commit, R.id.et_selected_identification, R.id.et_selected_custom_service, R.id.et_selected_is_spot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_selected_identification://选择 产品标识
                break;
            case R.id.et_selected_is_spot://选择 是否支持现货交易
                break;
            case R.id.et_selected_custom_service://选择 是否支持定制服务
                break;
            case R.id.edit_exhibit_commit:
                AnalyticsTracker.getInstance().track("productsProfile_saveBtn_click");
                submit();

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 发布产品
     * <p>
     * 1.校验必填项
     */
    private void submit() {
        // Repeated taps are dropped when ClickUtils.isFastClick reports a fast click.
        if (ClickUtils.isFastClick()) {//防重点击
            return;
        }

        // A null result means a required field was empty, and that field's error toast has already
        // been shown.
        String jsonArray = buildSubmitJson();
        if (TextUtils.isEmpty(jsonArray)) {
            return;
        }

        // With no newly picked local video, the product is sent at once with whatever URLs the
        // video view holds. Otherwise the video is uploaded first, and uploadVideo's success path
        // rebuilds the JSON and submits.
        if (TextUtils.isEmpty(videoPath)) {
            startProgressDialog(mTipSubmit);
            presenter.addProduct(jsonArray);
            return;
        }

        startProgressDialog(mTipUploading);
        uploadVideo(this.videoPath);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString("videoPath", videoPath);
            outState.putString("videoUrl", videoUrl);
            outState.putString("videoPreImageUrl", videoPreviewImageUrl);
            outState.putString("imageFirst", imageFirst);
            outState.putString("imageSecond", imageSecond);
            outState.putString("imageThird", imageThird);
            outState.putInt("clickPosition", clickPosition);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Icon picker result. Only the first selected image is compressed, and it is then uploaded
        // under code 105, which onImageUploaded routes to iconPicture.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            if (selectedImages != null && selectedImages.size() > 0) {
                ImagePickerUtils.compressImage(this,
                        selectedImages.get(0), absolutePath -> uploadProductImage(absolutePath));
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Label result from the filter screen, accepted only together with RESULT_OK.
            if (data != null) {
                String labelNameString = data.getStringExtra("labelName");
                //首先判断是否已经有标签数据
                if (!ListUtils.isEmpty(filterDataList)) {
                    // The old list is emptied before the reference is replaced with the returned
                    // parcelable list. That list is null if the filterData extra is absent.
                    filterDataList.clear();
                }
                //用选中的标签数据替换原有集合
                filterDataList = data.getParcelableArrayListExtra("filterData");
                // labelNames is replaced only when a non-empty labelName came back, so an empty
                // name keeps the previous labels.
                if (!TextUtils.isEmpty(labelNameString)) {
                    labelNames.clear();
                    labelNames.add(labelNameString);
                }

                // tagId is overwritten every time. If labelId is missing it becomes null, and a
                // required tag field then fails validation in buildSubmitJson.
                tagId = data.getStringExtra("labelId");
                if (!ListUtils.isEmpty(labelNames)) {
                    productTagView.showLabel(labelNames, filterDataList);
                }
            }
        } else if (requestCode == 188) {
            // Video picker result. videoPath is overwritten even when the picker returns null, and
            // in that case submit skips the video upload.
            videoPath = MediaPicker.getSelectedPath(data);
            LogUtils.debug("path: " + videoPath);
            if (videoPath != null) {
                // The value from getSelectedSize is compared with 10 * 1024 * 1024 = 10,485,760. A
                // 15,728,640 file is first compressed into LocalHelper.getPostVideoPath(), while
                // an 8,388,608 file goes straight to cover extraction.
                long duration = MediaPicker.getSelectedSize(data);
                LogUtils.debug("video size: " + duration);
                //大于10M的视频先压缩再上传
                if (duration > 10 * 1024 * 1024) {
                    VideoCompressor.compress(this, videoPath, LocalHelper.getPostVideoPath(), new CompressListener() {

                        @Override
                        public void onStart() {
                            startProgressDialog(mTipCompress);
                        }

                        @Override
                        public void onFinish(String outputFile) {
                            stopProgressDialog();
                            // If compression yields no output path, the original videoPath is
                            // kept. The cover is extracted either way.
                            if (!TextUtils.isEmpty(outputFile)) {
                                videoPath = outputFile;
                            }
                            uploadPreviewImage();
                        }
                    });
                    // Returning here makes the cover upload run only once, from onFinish.
                    return;
                }
                uploadPreviewImage();
            }
        } else if (requestCode == 130 && data != null) {
            // Long-image picker result. Only the first image is compressed, and it is then
            // uploaded with code 109.
            ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            if (selectedImages != null && selectedImages.size() > 0) {
                ImagePickerUtils.compressImage(this,
                        selectedImages.get(0), absolutePath -> uploadLongImage(absolutePath));
            }
        }
    }

    private void uploadProductImage(File absolutePath) {
        presenter.uploadImage(absolutePath, 105);
    }

    private void uploadLongImage(File file) {
        presenter.uploadImage(file, 109);
    }

    /**
     * Uploads the local video under a name built by FileNameUtils. UI work from the callback is
     * posted through runOnUiThread.
     */
    private void uploadVideo(String path) {
        String filename = FileNameUtils.buildFileName(this, path);
        //上传到云端
        Uploader.getInstance().upload(filename, path, new UploadCallback() {
            @Override
            public void onFailure(String code, String message) {
                LogUtils.info("code: " + code + ",message: " + message);
                // On failure the progress dialog is closed and a toast is shown, and the product
                // is not submitted.
                runOnUiThread(this::showUploadFailed);
            }

            private void showUploadFailed() {
                stopProgressDialog();
                showToast(mTipUploadFailed);
            }


            @Override
            public void onSuccess(String url) {
                LogUtils.debug("上传成功地址： " + url);
                stopProgressDialog();
                // Submission continues on the UI thread with the returned remote URL.
                runOnUiThread(() -> submitVideoUrl(url));
            }

            private void submitVideoUrl(String videoUrl) {
                startProgressDialog(mTipSubmit);
                // The field is set through EditExhibitActivity.this because the parameter has the
                // same name.
                EditExhibitActivity.this.videoUrl = videoUrl;
                // The video view is updated before the JSON is built, because buildSubmitJson
                // reads the video URLs from videoPicker and not from the activity fields.
                videoPicker.updateData(videoPreviewImageUrl, videoUrl);
                String jsonArray = buildSubmitJson();
                if (TextUtils.isEmpty(jsonArray)) {
                    return;
                }
                presenter.addProduct(jsonArray);
            }

        });
    }

    /**
     * Routes a presenter upload result by code: 105 is the icon image, 100 is the video cover from
     * uploadPreviewImage and 109 is the long image. Code 100 here is the presenter's cover code,
     * separate from the activity request code 100 used for the icon picker.
     */
    @Override
    public void onImageUploaded(String imageUrl, int requestCode) {
        if (requestCode == 105) {
            iconPicture.updateImage(imageUrl);
        } else if (requestCode == 100) {
            // Keeping the cover URL in the field lets refreshMediaViews and onSaveInstanceState
            // reuse it. The video view is shown with the local videoPath.
            videoPreviewImageUrl = imageUrl;
            if (videoPicker != null) {
                videoPicker.setData(imageUrl, videoPath);
            }
        } else if (requestCode == 109) {
            longPicturePicker.updateLongImage(imageUrl);
        }

    }

    @Override
    public void onUploadFailed() {
        showToast(mTipUploadFailed);
    }

    /**
     * An empty productId marks an add, so the submit-success text is shown; otherwise the
     * edit-success text is shown. The com.product.add.update broadcast is sent before the screen
     * finishes.
     */
    @Override
    public void onProductAdded() {
        stopProgressDialog();
        if (TextUtils.isEmpty(productId)) {
            showToast(mTipSubmitSuccess);
        } else {
            showToast(mTipEditSuccess);
        }
        BroadcastSender.getInstance().send(this, "com.product.add.update");
        finish();
    }

    @Override
    public void showError(String error) {
        stopProgressDialog();
        showToast(error);
    }

    /**
     * 取视频第一帧作为封面,压缩后上传
     */
    private void uploadPreviewImage() {
        if (!TextUtils.isEmpty(videoPath)) {
            LogUtils.debug("video path: " + videoPath);
            // Glide decodes a bitmap from the local video path and delivers it to onResourceReady.
            // Saving it and compressing it with Luban then run on the shared executor, because
            // Luban's get() compresses synchronously.
            com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap().load(videoPath).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    onBitmapReady(resource, transition);
                }

                public void onBitmapReady(final Bitmap bitmap, final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            String imagePath = ImageFileUtils.saveBitmapToTemp(bitmap);
                            LogUtils.debug("图片缩略图原始：" + imagePath);
                            try {
                                // If compression returns no files or throws, nothing is uploaded
                                // and videoPreviewImageUrl keeps its previous value.
                                List<File> list = Luban.with(EditExhibitActivity.this).load(imagePath).get();//上传前压缩
                                if (!ListUtils.isEmpty(list)) {
                                    String absolutePath = list.get(0).getAbsolutePath();
                                    LogUtils.debug("图片缩略图压缩：" + absolutePath);
                                    presenter.uploadImage(new File(absolutePath), 100);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            });
        }
    }


    /**
     * 获取从服务器返回的数据现存的数据
     */
    private String getExtraValue(String key) {
        // Returns an empty string for a new product, an empty map, or a missing or null key.
        // Otherwise it returns String.valueOf of the stored value, so Boolean true becomes "true"
        // and the number 1 becomes "1".
        String value = "";
        if (exhibitProduct != null && productExtras != null && !productExtras.isEmpty()) {
            if (productExtras.containsKey(key) && productExtras.get(key) != null) {
                value = String.valueOf(productExtras.get(key));
            }
        }
        return value;

    }

    /**
     * 这里生成最新的提交bean, 对必填项过滤
     *
     * @return 必填项未填写时返回 null
     */
    private String buildSubmitJson() {
        // Used when the scope text matches none of the three options.
        int scope_default = 0;
        Map<String, Object> bodyParams = new HashMap<>();//所有编辑的字段
        bodyParams.put("id", productId);//添加都没有,编辑有值
        // actorId is the current user's exhibitor id. languageType below is "cn" when
        // LanguageUtils.isChinese holds, and "en" otherwise.
        bodyParams.put("actorId", UserInfoHelper.getCurrentUserInfo().getExhibitorId());
        String languageType = "cn";
        boolean isSetLanguageSwitch = LanguageUtils.isChinese(this);
        if (isSetLanguageSwitch) {
            languageType = "cn";
        } else {
            languageType = "en";
        }
        bodyParams.put("languageType", languageType);

        String value;
        for (View dynamicView : dynamicViews) {
            if (dynamicView instanceof IDynamicEditListener) {
                IDynamicEditListener view = (IDynamicEditListener) dynamicView;
                value = view.getContent();
                view.getContentId();
                String key = view.getkeyWord();
                // For the tag field, a required check passes on a non-empty tagId. For every other
                // field it passes on non-empty text. The first failing view in dynamicViews order
                // shows its own error tip, and the whole build returns null.
                if (view.isRequire()) {
                    if (TextUtils.equals(key, "questionList")) {
                        if (TextUtils.isEmpty(tagId)) {
                            showToast(productTagView.getErrorTips());
                            return null;
                        }
                    } else {
                        if (TextUtils.isEmpty(value)) {
                            showToast(view.getErrorTips());
                            return null;
                        }
                    }
                }

                // The tag field sends the whole filterDataList, including the extra tagId entry
                // built in loadProductData unless a filter result replaced it.
                if (TextUtils.equals(key, "questionList")) {
                    bodyParams.put(key, filterDataList);
                } else if (TextUtils.equals(key, "videoUrl")) {
                    // The video field contributes two keys, both read from videoPicker.
                    bodyParams.put("previewImageUrl", videoPicker.getmVideoPreImgUrl());
                    bodyParams.put("videoUrl", videoPicker.getmVideoUrl());
                } else if (TextUtils.equals(key, "customizationServices")) {
                    // Tri-state mapping: empty text sends null, text equal to mStrHas sends true,
                    // and any other text sends false. For example, choosing mStrNone gives false.
                    Boolean boolValue = null;
                    if (!TextUtils.isEmpty(value)) {
                        boolValue = TextUtils.equals(mStrHas, value);
                    }
                    bodyParams.put("customizationServices", boolValue);
                } else if (TextUtils.equals(key, "spotTrading")) {
                    Boolean boolValue = null;
                    if (!TextUtils.isEmpty(value)) {
                        boolValue = TextUtils.equals(mStrHas, value);
                    }
                    bodyParams.put("spotTrading", boolValue);
                } else if (TextUtils.equals(key, "productEnIntro")) {
                    // Sent under productEIntro, not under the field keyword.
                    bodyParams.put("productEIntro", value);
                } else if (TextUtils.equals(key, "scope")) {
                    int scope = scope_default;
                    if (TextUtils.equals(value, mAllScope)) {
                        scope = 0;
                    } else if (TextUtils.equals(value, mPartScope)) {
                        scope = 1;
                    } else if (TextUtils.equals(value, mPreRegistrationPartScope)) {
                        scope = 2;
                    }
                    bodyParams.put("scope", scope);
                } else {
                    bodyParams.put(key, value);
                }
            } else if (dynamicView instanceof LinearLayout) {// 面向范围的选择布局
                // Any exception while reading the row is caught and logged. If it happens before
                // the put, no scope key is sent.
                try {
                    TextView contentText = dynamicView.findViewById(R.id.tv_content);
                    int scope = scope_default;
                    // An empty label keeps scope 0. For example, a row showing mPartScope sends
                    // scope 1.
                    if (!TextUtils.isEmpty(contentText.getText())) {
                        value = (String) contentText.getText();
                        if (TextUtils.equals(value, mAllScope)) {
                            scope = 0;
                        } else if (TextUtils.equals(value, mPartScope)) {
                            scope = 1;
                        } else if (TextUtils.equals(value, mPreRegistrationPartScope)) {
                            scope = 2;
                        }
                    }
                    bodyParams.put("scope", scope);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }

        // The serialized map is logged and returned. Callers treat a null or empty result as a
        // failed validation.
        String bodyStr = JsonUtils.toJson(bodyParams);
        LogUtils.debug("上传或编辑展品生成json----" + bodyStr);

        return bodyStr;
    }
}
