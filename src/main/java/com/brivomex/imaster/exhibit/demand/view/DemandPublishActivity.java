/*
 * Lets a user compose and publish a demand message: text (or, for audience users in one language
 * setting, text from a template or customize page), a message type chosen from a radio group
 * loaded from the server, receivers chosen on a filter page, and either up to nine images or one
 * video. onCreate reads audienceMode first because reading the intent, binding the model, building
 * the views and filling the grid all branch on it. On submit the input is checked; then a video is
 * uploaded and published with its URL, or images are sent as Base64 JSON and published with the
 * returned key, or plain text is published. The presenter reports back through onSuccess or
 * onFailure2. Shared state includes imageItems and imageFiles, which stay index-parallel in image
 * mode, plus mediaType, mediaPath and thumbnailUrl, which the pickers and uploads update in turn.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.MimeUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolHelper;
import com.brivomex.imaster.baselib.widget.SelectPhotoDialog;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.demand.DemandPublishContract;
import com.brivomex.imaster.exhibit.demand.adapter.ImagePickerAdapter;
import com.brivomex.imaster.exhibit.demand.adapter.PagerFragmentAdapter;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.presenter.DemandPublishPresenterImpl;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.DemandMessageTypeRequest;
import com.brivomex.imaster.exhibit.model.response.DemandMessageTypeData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.push.PushManager;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.GlideImageLoader;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.AutoHeightViewPager;
import com.brivomex.imaster.exhibit.widget.MultiLineRadioGroup;
import com.brivomex.video.compress.CompressListener;
import com.brivomex.video.compress.VideoCompressor;
import com.brivomex.video.picker.MediaPicker;
import com.brivomex.video.upload.UploadCallback;
import com.brivomex.video.upload.Uploader;
import com.brivomex.video.video.VideoPlayerActivity;
import com.liu.languagelib.LanguageUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * Serves as the presenter's view (onSuccess, onFailure2) and as the listener for the message-type
 * radio group (onItemChecked).
 */
public class DemandPublishActivity extends EFBaseActivity implements DemandPublishContract.DemandPublishView, MultiLineRadioGroup.OnCheckedChangedListener {
    /**
     * Launches ImageGridActivity; onActivityResult reads the picked ImageItem list under this
     * code.
     */
    private static final int REQUEST_CODE_SELECT_BK = 100;

    /**
     * onActivityResult reads a result with this code as the picked video's path and size.
     */
    private static final int REQUEST_CODE_PICK_VIDEO = 188;
    /**
     * Passed to PermissionUtils when the camera permission is requested before picking images.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Launches FilterV2Activity; its result carries the new receiver tags and exhibitors.
     */
    private static final int REQUEST_CHOOSE_TARGET = 1000;

    @BindView(R.id.et_selected_object)
    EditText et_selected_object;

    @BindView(R.id.et_message_content)
    EditText mEditContent;

    @BindView(R.id.rg_msgtype)
    MultiLineRadioGroup rgMsgtype;

    @BindView(R.id.ll_publish_message_type_root)
    AutoLinearLayout mLinearMessageTypeRoot;

    @BindView(R.id.xtab_content)
    XTabLayout tabLayout;

    @BindView(R.id.vp_content)
    AutoHeightViewPager viewPager;

    @BindView(R.id.ll_root_view)
    AutoLinearLayout mRootView;

    @BindView(R.id.tv_show_tips)
    TextView tv_show_tips;

    @BindView(R.id.ll_Fragment)
    AutoLinearLayout ll_Fragment;

    @BindView(R.id.gridview)
    RecyclerView mGridPics;

    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;

    /**
     * Used both as the dialog button labels and as the values that onMediaDialogChoice compares
     * the chosen text against.
     */
    @BindString(R.string.base_dialog_picture)
    String mDialogPicture;
    @BindString(R.string.base_dialog_video)
    String mDialogVideo;
    @BindString(R.string.publish_demand_confirm)
    String mConfirm;

    @BindString(R.string.publish_demand_tip_content_include_phone_number)
    String mStrTipContentIncludePhoneNumber;
    @BindString(R.string.publish_demand_tip_exhibitor_empty)
    String mStrTipChooseTargetReceiver;
    @BindString(R.string.toast_upload_fail)
    String mStrTipImgUploadFailed;

    @BindString(R.string.publish_demand_visitor_num_label)
    String mStrVisitorLabel;

    @BindString(R.string.publish_demand_success_verify_auto)
    String mPublishSuccessByAuto;
    @BindString(R.string.publish_demand_success_verify_manual)
    String mPublishSuccessByManual;
    @BindString(R.string.publish_demand_label_receiver_num)
    String mLabelReceiver;
    @BindString(R.string.publish_demand_title)
    String mDemandTitle;

    @BindString(R.string.toast_upload_failed)
    String mTipUploadFail;
    @BindString(R.string.base_dialog_compressing)
    String mTipCompressing;
    @BindString(R.string.publish_demand_exhibitor_select_label)
    String mExhibitorSelectLabel;

    private DemandPublishContract.DemandPublishPresenter presenter;

    /**
     * Ten dp converted to pixels in initGrid and used as the gap between grid cells.
     */
    private int gridSpacing;
    /**
     * 发送类别：-1 无，0 图片，1 视频
     */
    private int mediaType = -1;
    /**
     * Only a non-empty image key overwrites this, so its value carries over between publishDemand
     * calls.
     */
    private String uploadedKey;
    /**
     * The grid's items. In image mode index i matches imageFiles index i. In video mode it holds a
     * single thumbnail item. It is taken from demandModel.images, so it stays null when no model
     * was passed.
     */
    private ArrayList<ImageItem> imageItems;
    /**
     * Read together with actorIds in publishDemand: index h of both lists describes one actor, so
     * the two lists must have the same length.
     */
    private List<String> actorNames = new ArrayList<>();
    /**
     * One entry per filtered exhibitor, holding its tag names joined as text. It is rendered into
     * et_selected_object and its size is shown as the count.
     */
    private List<String> exhibitorNames = new ArrayList<>();
    private List<String> actorIds = new ArrayList<>();
    /**
     * Preselects the matching radio button when types load and is sent with the publish request.
     * It is "" after a button is unchecked.
     */
    private String messageTypeId;
    private String messageTypeName;
    private ImagePickerAdapter photoAdapter;
    private ArrayList<String> imagePaths;
    /**
     * Seeded from the model, then overwritten in validateInput with the text actually sent.
     */
    private String content;
    /**
     * Files that are Base64-encoded and uploaded in submit. Items above the size threshold hold
     * Luban's compressed output instead of the original file.
     */
    private ArrayList<File> imageFiles;
    /**
     * A non-empty value makes submit take the video route, even when imageFiles is also filled.
     */
    private String mediaPath;
    /**
     * Starts as the model's cover URL. uploadThumbnail replaces it with the key the server
     * returns, and uploadVideo sends whatever value it holds when the video upload succeeds.
     */
    private String thumbnailUrl;
    private StringBuilder pathBuilder;
    /**
     * 筛选条件，观众专用，多标签
     */
    private List<FilterExhibitorData> filterExhibitors;
    private NetworkUtils networkHelper = new NetworkUtils();
    /**
     * Order matters: index 0 is the template page and index 1 the customize page, matching
     * titleList and the position test in onPageSelected.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays "" unless setupTabs or a tab selection sets it. It is compared with the userTemplate
     * string to choose where content comes from and to build the template flag sent to the
     * presenter.
     */
    private String currentTabTitle = "";

    /**
     * Kept as fields so validateInput can read their text at submit time.
     */
    private TemplateFragment templateFragment = new TemplateFragment();
    private CustomizeFragment customizeFragment = new CustomizeFragment();

    /**
     * 消息类别集合
     */
    List<DemandMessageTypeData> messageTypes;
    Unbinder unbinder;
    /**
     * 筛选已选标签
     */
    ArrayList<TagData> selectedTags;
    /**
     * Sent as the receivers when publishing outside audience mode.
     */
    ArrayList<FilterExhibitorData> selectedExhibitors;
    /**
     * The only state written to the saved instance bundle.
     */
    private DemandModel demandModel;

    /** 是否是观众身份 */
    private Boolean audienceMode;

    /**
     * Starts the page for a result with the receiver tags, exhibitors and draft model as extras.
     * onSuccess later returns result 101.
     */
    public static void start(Activity activity, ArrayList<TagData> dataTags, ArrayList<FilterExhibitorData> dataTagsNew, DemandModel demandModel) {
        Intent intent = new Intent(activity, DemandPublishActivity.class);
        intent.putParcelableArrayListExtra("dataTags", dataTags);
        intent.putParcelableArrayListExtra("dataTagsNew", dataTagsNew);
        intent.putExtra("demandModel", demandModel);
        activity.startActivityForResult(intent, 130);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audienceMode = UserHelper.getInstance().isAudience();
        setContentView(R.layout.activity_demand_exhibiter_publish);
        unbinder = ButterKnife.bind(this);
        // Must run before initGrid, because the adapter is built from the imageItems that
        // bindModelFields assigns.
        readIntent(getIntent());
        initViews();
        initGrid();
        // Needs photoAdapter, which exists only after initGrid.
        setupListeners();
        // Runs last. The callback rebuilds the radio group and checks the button whose id equals
        // the restored messageTypeId.
        loadMessageTypes();
    }

    /**
     * 加载消息类别，每个类别一个单选项
     */
    @SuppressWarnings("unchecked")
    private void loadMessageTypes() {
        // EFDataCallback parses the response into DemandMessageTypeData objects, which is why the
        // cast to a list is unchecked.
        new BaseNewRequest<>(new DemandMessageTypeRequest()).post(new EFDataCallback(DemandMessageTypeData.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                showMessageTypes((List<DemandMessageTypeData>) data);
            }
        });
    }

    private void showMessageTypes(List<DemandMessageTypeData> types) {
        // If the response arrives after onDestroy has unbound the views, rgMsgtype is null and
        // nothing is built.
        if (rgMsgtype == null || types == null) {
            return;
        }
        messageTypes = types;
        // Clears earlier buttons so a repeated load does not duplicate the list.
        rgMsgtype.removeAllViews();
        for (DemandMessageTypeData type : types) {
            RadioButton button = new RadioButton(this);
            button.setText(type.getName());
            rgMsgtype.addView(button);
            // Checked after addView so the group knows about the button. Only a button whose id
            // equals messageTypeId starts checked.
            button.setChecked(TextUtils.equals(type.getId(), messageTypeId));
        }
    }

    private void initViews() {

        AnalyticsTracker.getInstance().track("momentEditPage_view");
        initToolbar(R.drawable.back_navigate, mDemandTitle, true)
                .setNavigationOnClickListener(this::onBackClicked);

        setSubTitleEnable(true);
        // The toolbar's confirm button is the only path to submit.
        ButtonItem buttonConfirm = new ButtonItem();
        buttonConfirm.setTitle(mConfirm);
        buttonConfirm.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().track("momentEditPage_send");
                submit();
            }
        });

        addRightIcon(buttonConfirm);

        // Outside audience mode the visitor tip is shown; in audience mode the exhibitor-circle
        // tip is shown.
        tv_show_tips.setText((!audienceMode) ? getString(R.string.tips_show_publish_visitor_label) : getString(R.string.tips_show_publish_exhibitor_circle));

        setupTabs();

    }

    private void onBackClicked(View view) {
        finish();
    }

    private void setupTabs() {
        // Audience users with language type 1 get the tab pager in place of the free-text field.
        // currentTabTitle starts at the template title, so the template page is read until another
        // tab is picked.
        if (audienceMode && LanguageUtils.getLanguageType(this) == 1) {
            ll_Fragment.setVisibility(View.VISIBLE);
            mEditContent.setVisibility(View.GONE);
            currentTabTitle = getString(R.string.userTemplate);
        } else {
            ll_Fragment.setVisibility(View.GONE);
            mEditContent.setVisibility(View.VISIBLE);
        }

        // Titles are added in the same order as fragments so each tab label matches its page.
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.userTemplate));
        titleList.add(getString(R.string.userCustomize));
        fragments.add(templateFragment);
        fragments.add(customizeFragment);
        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, titleList);
        viewPager.setAdapter(fragmentAdapter);
        // An offscreen limit equal to the page count keeps both fragments alive, so their text
        // survives tab switches and can be read in validateInput.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab's label text is stored and later matched by string equality, not by
                // position.
                currentTabTitle = tab.getText().toString();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Asks for a new measure pass after the page changes, so the pager can size itself
                // to the new page.
                viewPager.requestLayout();
                if (position == 0) {
                    AnalyticsTracker.getInstance().track("momentEditPage_template");
                } else {
                    AnalyticsTracker.getInstance().track("momentEditPage_custom");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void readIntent(Intent intent) {
        demandModel = (DemandModel) intent.getSerializableExtra("demandModel");
        // Does nothing when the extra is missing, leaving the fields at their declared defaults.
        bindModelFields();

        if (audienceMode) {

            if (demandModel == null) {
                // finish only schedules the close. onCreate still goes on to build the views after
                // this returns.
                finish();
                return;
            }

            LogUtils.info("发布: " + demandModel.toString());

        } else {
            // Outside audience mode, the receiver lists come straight from the extras rather than
            // from the model.
            selectedTags = intent.getParcelableArrayListExtra("dataTags");
            selectedExhibitors = intent.getParcelableArrayListExtra("dataTagsNew");
        }

    }

    /**
     * Copies the fields of the demand model into this activity's fields.
     */
    private void bindModelFields() {
        if(demandModel == null) return;
        // 清空之前的筛选结果，避免叠加显示
        exhibitorNames.clear();
        if (audienceMode) {
            // These are the model's own list objects, not copies, so later changes to them also
            // change demandModel.
            actorNames = demandModel.actorNames;
            actorIds = demandModel.actorIds;
            filterExhibitors = demandModel.filterExhibitors;

            for (int i = 0; i < demandModel.filterExhibitors.size(); i++) {
                // If tagNames is a list such as [A, B], its toString is "[A, B]", and stripping
                // the brackets leaves "A, B" as one entry.
                String tagNames = demandModel.filterExhibitors.get(i).tagNames.toString().trim().replace("[", "").replace("]", "");
                exhibitorNames.add(tagNames);
            }


        }

        content = demandModel.content;
        messageTypeId = demandModel.messageTypeId;
        messageTypeName = demandModel.messageTypeName;
        // These casts need the model to hold ArrayList instances; any other List type throws
        // ClassCastException here.
        imageItems = (ArrayList<ImageItem>) demandModel.images;
        imagePaths = (ArrayList<String>) demandModel.mediaPaths;
        imageFiles = (ArrayList<File>) demandModel.imageFiles;
        mediaPath = demandModel.videoPath;
        thumbnailUrl = demandModel.coverUrl;
        pathBuilder = demandModel.pathBuilder;
        mediaType = demandModel.mediaType;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the model is saved. Lists bound by reference keep later additions, but reassigned
        // fields such as content, mediaPath and mediaType come back with the model's values after
        // a restore.
        outState.putSerializable("data", demandModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.getSerializable("data") != null) {
            demandModel = (DemandModel) savedInstanceState.getSerializable("data");
            // Re-binds the fields only. The views built in onCreate are not refreshed here.
            bindModelFields();
        }
    }

    private void initGrid() {
        gridSpacing = ClickUtils.dp2px(this, 10.0f);

        // The presenter is created with this activity as its view. publishDemand depends on it
        // existing.
        presenter = new DemandPublishPresenterImpl(this);

        // Reads exhibitorNames or selectedTags, so it must run after readIntent has filled them.
        refreshSelectionLabel();

        photoAdapter = new ImagePickerAdapter(this, imageItems);

        // Three columns, with vertical scrolling turned off so the grid does not scroll on its
        // own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mGridPics.setLayoutManager(layoutManager);
        mGridPics.addItemDecoration(new GridSpacingItemDecoration(3, gridSpacing, false));
        mGridPics.setAdapter(photoAdapter);

        // Restores the grid mode from the model's mediaType: -1 none, 0 images, 1 video.
        photoAdapter.setMode(mediaType);
        // Moves focus to the root layout so the text fields do not take focus when the page opens.
        focusRootView();

        if (!audienceMode) {//展商发布，设置已选的内容
            // Outside audience mode the draft text goes into the field here. Audience mode does
            // the same in refreshSelectionLabel.
            mEditContent.setText(content);
            StringBuilder tagBuilder = new StringBuilder();
            for (int i = 0, size = selectedTags.size(); i < size; i++) {
                tagBuilder.append(selectedTags.get(i).getTagId());
                if (i < size - 1)
                    tagBuilder.append(",");
            }

        }

    }

    /**
     * 设置输入框显示的label数字
     */
    private void refreshSelectionLabel() {
        if (audienceMode) { //观众端，设置筛选到的展商
            int size = 0;
            if (exhibitorNames != null && exhibitorNames.size() > 0) {
                // Builds the receiver text from exhibitorNames; the count shown below equals the
                // number of entries.
                showExhibitorNames(exhibitorNames);
                size = exhibitorNames.size();
            } else {
                // With no exhibitors the default label is shown and the count stays 0.
                et_selected_object.setText(mExhibitorSelectLabel);//观众展商无条件
            }
            // For example, label "Receivers: " with 3 names gives "Receivers: 3". Both spans run
            // from the label's length to the end, so only the digits are bold and 1.17 times
            // larger.
            String strAllVisitors = mStrVisitorLabel + size;
            SpannableString ssVisitors = new SpannableString(strAllVisitors);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.17f);
            ssVisitors.setSpan(boldSpan, mStrVisitorLabel.length(), strAllVisitors.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            ssVisitors.setSpan(sizeSpan, mStrVisitorLabel.length(), strAllVisitors.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSelectCount.setText(ssVisitors);

            // Fills the field even when setupTabs hid it, so switching to the plain field later
            // would show the draft.
            mEditContent.setText(content);

        } else {//展商端，设置筛选到的目标标签
            if (selectedTags != null && selectedTags.size() > 0) {
                // Outside audience mode the receivers shown are the chosen tag names.
                showTagNames(selectedTags);

            } else {
                et_selected_object.setText(mExhibitorSelectLabel);//设置展商输入框默认文字
            }
        }
    }

    // 获取展商名，设置文字
    private void showExhibitorNames(List list) {
        // Every name is followed by "、". For names A and B the builder holds "A、B、", and
        // showSelectionText drops the final mark.
        if (list != null && list.size() > 0) {

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i)).append("、");

            }

            showSelectionText(sb);
        }
    }

    //获取标签名，设置文字
    private void showTagNames(List<TagData> list) {
        // Same joining as showExhibitorNames, but it uses each TagData's name.
        if (list != null && list.size() > 0) {

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getTagName()).append("、");

            }

            showSelectionText(sb);
        }
    }

    private void showSelectionText(StringBuilder sb) {
        String preLabel = mExhibitorSelectLabel;
        // substring(0, length - 1) removes the trailing "、". It needs a non-empty builder, which
        // both callers guarantee with their size checks.
        String selectLabel = preLabel + sb.toString().substring(0, sb.length() - 1);
        SpannableString spannableString = new SpannableString(selectLabel);
        // Colors only the appended names, from the end of the label to the end of the text.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.title_sub_color)), preLabel.length(), selectLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_selected_object.setText(spannableString);
    }

    private void setupListeners() {
        rgMsgtype.setOnCheckChangedListener(this);
        photoAdapter.setOnItemClickListener(this::onPhotoAction);
    }

    /**
     * resId tells which part of a grid cell was tapped: the add tile or a delete icon.
     */
    private void onPhotoAction(int resId, int position) {
        switch (resId) {
            case R.id.iv_add_image:
                // Without video support, adding always goes straight to image picking.
                if (!hasVideoPicker()) {
                    checkCameraAndPick(position);
                    return;
                }

                // In video mode with a thumbnail present, tapping add plays the chosen video
                // instead of adding media.
                if (mediaType == 1 && !CollectionUtils.isEmpty(imageItems)) {
                    VideoPlayerActivity.start(this, mediaPath);
                } else if (!CollectionUtils.isEmpty(imageFiles)) {
                    checkCameraAndPick(position);
                } else {
                    // With nothing chosen yet, the user picks between picture and video.
                    SelectPhotoDialog.show(this, mDialogPicture, mDialogVideo,
                            (dialog, text) -> onMediaDialogChoice(position, dialog, text));
                }
                break;
            case R.id.iv_del_image:
                try {

                    if (!hasVideoPicker()) {
                        // Removes the same index from both lists to keep them parallel.
                        imageItems.remove(position);
                        imageFiles.remove(position);
                        mediaPath = "";
                        thumbnailUrl = "";
                        photoAdapter.setImages(imageItems);

                    } else {
                        imageItems.remove(position);
                        // In image mode the matching file goes too. Otherwise the removed item was
                        // the video thumbnail, so mode returns to -1 and the next add offers both
                        // choices again.
                        if (mediaType == 0) {
                            imageFiles.remove(position);
                        } else {
                            mediaType = -1;
                            photoAdapter.setMode(mediaType);

                        }
                        // Cleared in both branches so submit no longer takes the video route.
                        mediaPath = "";
                        thumbnailUrl = "";
                        photoAdapter.setImages(imageItems);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void onMediaDialogChoice(int position, Dialog dialog, String text) {
        // The dialog's chosen text is matched against the two labels; any other text changes
        // nothing.
        if (dialog != null) dialog.dismiss();
        if (TextUtils.equals(mDialogPicture, text)) {
            mediaType = 0;
            checkCameraAndPick(position);
        } else if (TextUtils.equals(mDialogVideo, text)) {
            mediaType = 1;
            // Opens the video picker. The result comes back to onActivityResult under
            // REQUEST_CODE_PICK_VIDEO.
            MediaPicker.startPicker(this, 52428800L);
        }
    }

    private void checkCameraAndPick(int position) {
        // Acts only when the tapped position is the adapter's last item; taps on other positions
        // are ignored.
        if (position == photoAdapter.getItemCount() - 1) {
            //检查拍照权限
            PermissionUtils.requestPermissions(DemandPublishActivity.this, PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.CAMERA}, new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    // 打开图片选择界面
                    openImagePicker();
                }

                @Override
                public void onPermissionDenied() {

                }
            });
        }
    }

    private void submit() {
        // Drops rapid repeat taps so one message is not submitted twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!validateInput()) {
            return;
        }
        // The dialog stays up until onSuccess, onFailure2 or an upload error stops it.
        startProgressDialog(getResources().getString(R.string.dialog_submit));

        // Order of precedence: a video path, then image files, then plain text.
        if (!TextUtils.isEmpty(mediaPath)) {
            publishWithMedia(mediaPath, thumbnailUrl);
        } else if (!CollectionUtils.isEmpty(imageFiles)) {
            uploadImages(imageFiles);
        } else {
            publishDemand("", "", "", "text");
        }
    }

    private boolean validateInput() {
        // No network: show a toast and stop before anything is uploaded.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getResources().getString(R.string.toast_nouse));
            return false;
        }

        if (audienceMode){
            // When the text field is hidden, the content comes from whichever page the current tab
            // title names.
            if (mEditContent.getVisibility() != View.VISIBLE){
                content = currentTabTitle.equals(getString(R.string.userTemplate)) ?  templateFragment.getInputTip():customizeFragment.getInfoText();
            }else{
                content = mEditContent.getText().toString();
            }

        }else{
            content = mEditContent.getText().toString();
        }

        if (StringUtils.isEmpty(content)) {
            showToast(getResources().getString(R.string.publish_demand_content_hint));
            return false;
        }

        // If the content contains "tips:", the text after its first colon is shown as a toast and
        // submit stops. For example, "tips:Fill in the name" shows "Fill in the name".
        if (content.indexOf("tips:") != -1) {
            showToast(content.substring(content.indexOf(":") + 1, content.toString().length()));
            return false;
        }

        return true;
    }

    /**
     * type is "text", "image" or "video". imageKey is empty except after a successful image
     * upload.
     */
    private void publishDemand(String imageKey, String videoKey, String thumbnailKey, String type) {

        if (!TextUtils.isEmpty(imageKey)) {
            uploadedKey = imageKey;
        }

        if (audienceMode) {
            List<PublishDemandV2Actor> actorList = new ArrayList<>();
            // Builds one actor entry per id, pairing actorIds[h] with actorNames[h].
            for (int h = 0, size = actorIds.size(); h < size; h++) {
                PublishDemandV2Actor demandActor = new PublishDemandV2Actor();
                demandActor.setId(actorIds.get(h));
                demandActor.setAtrName(actorNames.get(h));
                actorList.add(demandActor);
            }

            // Audience publish is sent as "VISITOR" with the filter exhibitors, plus a flag that
            // is true when the template tab is current.
            presenter.publishDemandFromTemplate(UserHelper.getInstance().getExhibitionId(), "", messageTypeId,
                    content, "VISITOR", uploadedKey, actorList, videoKey, thumbnailKey, type,filterExhibitors,currentTabTitle.equals(getString(R.string.userTemplate)));

        } else {
            //展商标签发布
            presenter.publishDemand(UserHelper.getInstance().getExhibitionId(), "", messageTypeId,
                    content, "ACTOR", uploadedKey, selectedExhibitors, videoKey, thumbnailKey, type);
        }
    }

    /**
     * 点击输入框，进入筛选页选择接收对象
     */
    @OnClick(R.id.et_selected_object)
    public void onEditReceivers(View v) {
        // The filter page gets a pageId that depends on the mode. Its result is handled under
        // REQUEST_CHOOSE_TARGET.
        AnalyticsTracker.getInstance().track("momentEditPage_filter");
        Intent intent = new Intent(this, FilterV2Activity.class)
                .putExtra("pageId",audienceMode ? 12:13);
        startActivityForResult(intent, REQUEST_CHOOSE_TARGET);
    }

    private void openImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();

        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        // Caps the total at nine images. For example, with 4 already chosen the limit is 5.
        if (CollectionUtils.isEmpty(imageItems)) {
            imagePicker.setSelectLimit(9);
        } else {
            imagePicker.setSelectLimit(9 - imageItems.size());
        }
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);//不进行裁剪
        imagePicker.setFocusHeight(800);
        imagePicker.setFocusWidth(800);
        imagePicker.setOutPutX(158);
        imagePicker.setOutPutY(158);

        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT_BK);
    }

    //更多筛选，MultiLineRadioGroup消息类别单选框回调
    @Override
    public void onItemChecked(MultiLineRadioGroup multiLineRadioGroup1, int checkedId, boolean isChecked) {
        // checkedId is used as an index into messageTypes, so it must be a button's position in
        // the group.
        if (isChecked) {
            messageTypeId = messageTypes.get(checkedId).getId();
            messageTypeName = messageTypes.get(checkedId).getName();
        } else {
            // Unchecking clears both values, so the request is sent with an empty type id.
            messageTypeId = "";
            messageTypeName = "";
        }

    }


    @Override
    public void onSuccess(Object o) {
        // Stops the dialog, shows the manual-verification message, broadcasts an update, returns
        // 101 to the caller and closes.
        stopProgressDialog();
        showToast(mPublishSuccessByManual);
        BroadcastSender.getInstance().send(this, "com.exhibitor.circle.update");
        setResult(101);
        finish();
    }

    @Override
    public void onFailure2(String errorMsg) {
        // Shows the server's message and leaves the page open so the user can retry.
        showToast(errorMsg);
        stopProgressDialog();
    }

    /**
     * 让最外层布局获取焦点，避免输入框自动获取焦点
     */
    private void focusRootView() {
        // Making the root focusable in touch mode lets it take focus away from the fields.
        mRootView.setClickable(true);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocusFromTouch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_BK) {
            if (data != null) {
                final ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker
                        .EXTRA_RESULT_ITEMS);
                // Compression and file work run on a pool thread. The shared lists are changed
                // only inside runOnUiThread.
                if (items != null && items.size() > 0) {

                    ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {

                            int size = items.size();
                            pathBuilder = new StringBuilder();
                            for (int i = 0; i < size; i++) {
                                ImageItem imageItem = items.get(i);
                                File file = new File(imageItem.path);
                                try {

                                    // Items larger than 102400 are compressed by Luban's blocking
                                    // get(), which is why this runs off the main thread. Smaller
                                    // items keep their original file.
                                    if (imageItem.size > 102400L) {
                                        List<File> lists = Luban.with(DemandPublishActivity.this).load(file)
                                                .get();
                                        if (lists != null) {
                                            runOnUiThread(() -> {
                                                // Adds each file and its item in the same posted
                                                // block so the two lists stay index-parallel. An
                                                // IOException skips the item, leaving both lists
                                                // untouched.
                                                imageFiles.addAll(lists);
                                                imageItems.add(imageItem);
                                                mediaType = 0;
                                                photoAdapter.setMode(mediaType);
                                                // Each added item posts its own refresh of the grid.
                                                handler.sendEmptyMessage(1);
                                            });
                                        }
                                    } else {
                                        runOnUiThread(() -> {
                                            imageFiles.add(file);
                                            imageItems.add(imageItem);
                                            mediaType = 0;
                                            photoAdapter.setMode(mediaType);
                                            handler.sendEmptyMessage(1);
                                        });
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    });
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_VIDEO) {
            mediaPath = MediaPicker.getSelectedPath(data);
            // Proceeds only when the picker returns a path. Otherwise mediaPath stays null and
            // submit treats it as no video.
            if (mediaPath != null) {
                long selectedSize = MediaPicker.getSelectedSize(data);
                LogUtils.info("video size: " + selectedSize);
                // Videos above 10485760 are compressed into LocalHelper's post-video path with a
                // progress dialog shown; smaller ones go straight to the thumbnail step.
                if (selectedSize > 10485760L) {
                    VideoCompressor.compress(this, mediaPath, LocalHelper.getPostVideoPath(), new CompressListener() {
                        @Override
                        public void onStart() {
                            startProgressDialog(mTipCompressing);
                        }

                        @Override
                        public void onFinish(String path) {
                            stopProgressDialog();
                            // An empty compression result keeps the original path, so the upload
                            // uses the uncompressed file.
                            if (!TextUtils.isEmpty(path)) {
                                mediaPath = path;
                            }
                            uploadVideoThumbnail();
                        }
                    });
                } else {
                    uploadVideoThumbnail();
                }
            }
        } else if (requestCode == REQUEST_CHOOSE_TARGET) {//收件人 数量变化
            if (data != null) {
                // Both lists are replaced by the filter result. Names and the label are rebuilt
                // only when the exhibitor list is non-empty.
                selectedTags = data.getParcelableArrayListExtra("dataTags");
                selectedExhibitors = data.getParcelableArrayListExtra("dataTagsNew");
                if (selectedExhibitors != null && selectedExhibitors.size() > 0) {
                    exhibitorNames.clear();
                    for (int i = 0; i < selectedExhibitors.size(); i++) {
                        String tagNames = selectedExhibitors.get(i).tagNames.toString().trim().replace("[", "").replace("]", "");
                        // New names replace the previous contents of exhibitorNames.
                        exhibitorNames.add(tagNames);
                    }
                    refreshSelectionLabel();
                }


            }
        }

    }

    private void uploadVideoThumbnail() {
        if (mediaPath != null) {
            LogUtils.info("video path: " + mediaPath);

            // Glide decodes a frame from the local video path into a bitmap, which becomes the
            // grid thumbnail.
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(mediaPath)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            onBitmapReady(resource, transition);
                        }

                        public void onBitmapReady(Bitmap resource, Transition<? super Bitmap>
                                glideAnimation) {
                            // Moves saving and compressing the bitmap off the thread that
                            // delivered it.
                            ThreadPoolHelper.getInstance().getExecutor().execute(() -> onBitmapReadyInner
                                    (resource));
                        }

                        // Runs on a pool thread. imageItems is cleared on the main thread because a
                        // video occupies the grid alone. The thumbnail is saved, compressed with
                        // Luban and uploaded. A placeholder item is added even when compression
                        // fails, and its path stays empty in that case.
                        private void onBitmapReadyInner(Bitmap resource) {
                            String imageFile = ImageFileUtils.saveBitmapToTemp(resource);

                            LogUtils.info("图片缩略图原始：" + imageFile);

                            String destination = "";
                            try {
                                List<File> lists = Luban.with(DemandPublishActivity.this).load(imageFile).get();

                                if (!CollectionUtils.isEmpty(lists)) {

                                    destination = lists.get(0).getAbsolutePath();
                                    LogUtils.info("图片缩略图压缩：" + destination);
                                    // Starts the thumbnail upload before the grid is updated. Its
                                    // key reaches thumbnailUrl later and asynchronously.
                                    uploadThumbnail(destination);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Stays "" when compression throws or returns nothing.
                            final String thumbPath = destination;
                            DemandPublishActivity.this.runOnUiThread(() -> {
                                imageItems.clear();
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = thumbPath;
                                imageItems.add(imageItem);
                                mediaType = 1;
                                photoAdapter.setMode(mediaType);
                                handler.sendEmptyMessage(1);
                            });
                        }
                    });
        }
    }

    /**
     * Every message, whatever its value, just reloads the grid from imageItems on the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (photoAdapter != null) {
                photoAdapter.setImages(imageItems);
            }
        }
    };

    private void uploadImages(List<File> imageFiles) {
        // An empty list stops the progress dialog that submit started and publishes nothing.
        if (CollectionUtils.isEmpty(imageFiles)) {
            stopProgressDialog();
            return;
        }

        List<UploadImageByBaseStrRequest> imageParams = new ArrayList<>();
        for (File imageFile : imageFiles) {
            UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
            request.baseStr = ImageFileUtils.encodeFileToBase64(imageFile);
            // Each file is sent as Base64 text under an object name built from a fixed prefix and
            // the file's name, all in a single JSON request.
            request.objectName = "mianliao/" + imageFile.getName();
            imageParams.add(request);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(imageParams
        ));

        Call<ImageUploadEntity> call = ApiClient.getApiService().uploadImages(body);
        call.enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                // On Android, Retrofit runs this callback on the main thread. The single data
                // value returned is used as the image key.
                ImageUploadEntity result = response.body();
                if (result != null && result.isSuccess()) {
                    String firstKey = result.getData();
                    publishDemand(firstKey, "", "", "image");
                } else {
                    // A missing body or a non-success result shows the upload error and ends the
                    // submit.
                    showUploadError();
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                t.printStackTrace();
                showUploadError();
                stopProgressDialog();
            }
        });
    }

    private void publishWithMedia(String videoPath, String videoThumbnail) {
        // With no path, this falls back to a text-only publish. The thumbnail argument is not used
        // here.
        if (TextUtils.isEmpty(videoPath)) {
            publishDemand("", "", "", "text");
            return;
        }

        uploadVideo(videoPath);
    }

    private void uploadVideo(String videoPath) {
        // The object key is the push registration id, the current millisecond time and the file
        // extension. For example, id "abc", time 1000 and extension "mp4" give "abc1000.mp4".
        Uploader.getInstance().upload(buildVideoKey(videoPath), videoPath, new UploadCallback() {
            @Override
            public void onFailure(String code, String msg) {
                LogUtils.error("code: " + code + ",message: " + msg);
                // Upload callbacks are moved to the main thread before touching the dialog or
                // views.
                DemandPublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        DemandPublishActivity.this.showToast(mTipUploadFail);
                    }
                });
            }

            @Override
            public void onSuccess(String url) {

                LogUtils.info("上传成功地址： " + url);

                DemandPublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Publishes with thumbnailUrl as it is now: the uploaded key if the
                        // thumbnail upload has finished, otherwise the earlier value.
                        publishDemand("", url, thumbnailUrl, "video");
                    }
                });
            }
        });
    }

    private String buildVideoKey(String videoPath) {
        String id = PushManager.getRegistrationId(this);
        // A missing id leaves the key as just the time and extension.
        if (TextUtils.isEmpty(id)) {
            id = "";
        }

        String postfix = MimeUtils.getExtension(videoPath);

        return id + System.currentTimeMillis() + "." + postfix;
    }

    private void uploadThumbnail(String thumbnailUrl) {
        // Skips empty paths and missing files, leaving thumbnailUrl as it was.
        if (TextUtils.isEmpty(thumbnailUrl)) {
            return;
        }

        File imageFile = new File(thumbnailUrl);
        if (!imageFile.exists()) {
            return;
        }
        List<UploadImageByBaseStrRequest> imageParams = new ArrayList<>();
        UploadImageByBaseStrRequest imageRequest = new UploadImageByBaseStrRequest();
        imageRequest.baseStr = ImageFileUtils.encodeFileToBase64(imageFile);
        imageRequest.objectName = "mianliao/" + imageFile.getName();
        imageParams.add(imageRequest);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(imageParams
        ));

        Call<ImageUploadEntity> call = ApiClient.getApiService().uploadImages(body);
        call.enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity result = response.body();
                if (result != null && result.isSuccess()) {
                    // The parameter hides the field, so the returned key is written through this.
                    DemandPublishActivity.this.thumbnailUrl = result.getData();
                } else {
                    // A non-success result only stops the dialog; no toast is shown.
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                t.printStackTrace();
                showUploadError();
                stopProgressDialog();
            }
        });
    }

    private void showUploadError() {
        showToast(mStrTipImgUploadFailed);
    }

    private boolean hasVideoPicker() {
        // Decides whether the add tile offers video as well as pictures.
        return MediaPicker.isEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife's unbind clears the bound view fields, which is why showMessageTypes checks
        // rgMsgtype for null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            // Removes queued grid refreshes that would otherwise reach the adapter after the page
            // is gone.
            handler.removeCallbacksAndMessages(null);
        }

        // Clears the filter page's stored selection for this publish flow so the next session
        // starts empty.
        FilterV2Activity.clearLabelSelection("ACTOR_PUBLISH");
    }


}
