package com.brivomex.imaster.exhibit.demand.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.brivomex.imaster.baselib.dialog.DialogItemClickListener;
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
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.demand.DemandPublishContract;
import com.brivomex.imaster.exhibit.demand.adapter.ImagePickerAdapter;
import com.brivomex.imaster.exhibit.demand.adapter.PagerFragmentAdapter;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.presenter.DemandPublishPresenterImpl;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.DemandMessageTypeRequest;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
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
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * Implements the publish view contract so the presenter built in setupImageGrid can report results
 * back. Also implements the radio group listener so the checked message type is tracked in
 * exhibitorId and exhibitorName.
 */
public class BusinessPublishActivity extends EFBaseActivity implements DemandPublishContract.DemandPublishView, MultiLineRadioGroup.OnCheckedChangedListener {

    @BindView(R.id.et_message_content)
    EditText mEditContent;
    @BindView(R.id.rg_msgtype)
    MultiLineRadioGroup rgMsgtype;
    @BindView(R.id.gridview)
    RecyclerView mGridPics;
    @BindString(R.string.mine_movement_management_publish)
    String mConfirm;
    @BindView(R.id.et_selected_object)
    EditText et_selected_object;
    @BindString(R.string.str_business_public_title)
    String mDemandTitle;
    @BindString(R.string.publish_demand_tip_exhibitor_empty)
    String mStrTipChooseTargetReceiver;
    @BindString(R.string.publish_demand_label_receiver_num)
    String mLabelReceiver;
    @BindView(R.id.ll_publish_message_type_root)
    AutoLinearLayout mLinearMessageTypeRoot;
    @BindView(R.id.ll_root_view)
    AutoLinearLayout mRootView;
    @BindString(R.string.str_business_public_subtitle)
    String mExhibitorSelectLabel;
    @BindString(R.string.publish_demand_success_verify_auto)
    String mPublishSuccessByAuto;
    @BindString(R.string.publish_demand_success_verify_manual)
    String mPublishSuccessByManual;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindString(R.string.publish_demand_visitor_num_label)
    String mStrVisitorLabel;
    @BindString(R.string.toast_upload_failed)
    String mTipUploadFail;
    @BindString(R.string.base_dialog_compressing)
    String mTipCompressing;
    @BindString(R.string.base_dialog_picture)
    String mDialogPicture;
    @BindString(R.string.base_dialog_video)
    String mDialogVideo;
    @BindString(R.string.publish_demand_tip_content_include_phone_number)
    String mStrTipContentIncludePhoneNumber;
    @BindString(R.string.toast_upload_fail)
    String mStrTipImgUploadFailed;
    @BindView(R.id.vp_content)
    AutoHeightViewPager viewPager;
    @BindView(R.id.xtab_content)
    XTabLayout tabLayout;
    @BindView(R.id.ll_Fragment)
    AutoLinearLayout ll_Fragment;
    /**
     * Holds the ButterKnife binding made in onCreate; it is released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Id of the checked message type. It is seeded from the demand, set or cleared to "" by
     * onItemChecked, and used to pre-check the matching radio button once the types load. It is
     * sent to the presenter as the exhibitor id argument.
     */
    private String exhibitorId;
    private String exhibitorName;
    /**
     * Filled by loadMessageTypes in server order. onItemChecked indexes this list with the radio
     * button index, so the buttons must be added in the same order as the list.
     */
    List<DemandMessageTypeData> demandMessageTypes;
    /**
     * Pages for the view pager; setupTabs adds only the template fragment.
     */
    List<Fragment> fragments = new ArrayList<>();
    // 图片选择相关
    private ArrayList<ImageItem> selectedImages;
    private ArrayList<String> mediaPaths;
    /**
     * Last non-empty media URL passed to publishDemand. It is only overwritten when a new
     * non-empty URL arrives.
     */
    private String mediaUrl;
    /**
     * Selection mode given to the image adapter. The shown code sets 0 once images are added, 1
     * once a video thumbnail is set, and back to -1 when the video item is deleted.
     */
    private int mediaType = -1;
    /**
     * Local path of the chosen video, replaced by the compressed output when compression yields
     * one. A non-empty value makes submit take the video upload path.
     */
    private String videoPath;
    /**
     * Remote URL of the uploaded video thumbnail, assigned when the cover upload succeeds and read
     * by uploadVideo when the video upload finishes.
     */
    private String coverUrl;
    /**
     * Tag selection used only in the non-audience branches, shown as joined tag names in the
     * receiver field.
     */
    ArrayList<TagData> selectedTags = new ArrayList<>();
    /**
     * Receivers passed to presenter.publishDemand for the non-audience role.
     */
    ArrayList<FilterExhibitorData> selectedExhibitors;
    /**
     * Taken from the demand and replaced with a fresh builder each time an image-picker result is
     * processed.
     */
    private StringBuilder pathBuilder;
    //需求内容
    private String content;
    /**
     * 参观商标签名称
     */
    private List<String> actorNames = new ArrayList<>();
    /**
     * One display string per filter exhibitor, rebuilt by fillFromDemand for audience users. Its
     * size is the receiver count shown by refreshSelectedLabel.
     */
    private List<String> tagNames = new ArrayList<>();
    /**
     * Paired by index with actorNames when publishDemand builds the actor list, so both lists must
     * be at least the same length.
     */
    private List<String> actorIds = new ArrayList<>();
    /**
     * Files to upload for images, each either the picked file or its compressed output. Deleting
     * an image removes from this list and from selectedImages at the same position.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    private List<FilterExhibitorData> filterExhibitors = new ArrayList<>();
    private ImagePickerAdapter imageAdapter;
    /**
     * Grid gap in pixels, computed from 10dp in setupImageGrid.
     */
    private int gridSpacing;
    private DemandPublishContract.DemandPublishPresenter presenter;
    private NetworkUtils networkUtils = new NetworkUtils();
    /**
     * Read first in onCreate because fillFromDemand and refreshSelectedLabel branch on it. It is a
     * boxed Boolean unboxed in if tests, so it must be set before those calls.
     */
    private Boolean isAudience;

    /**
     * Title of the selected tab. It is compared with the template title to choose the content
     * source in validateInput and the template flag in publishDemand.
     */
    private String currentTabTitle = "";
    private TemplateFragment templateFragment = new TemplateFragment();
    private CustomizeFragment customizeFragment = new CustomizeFragment();

    /**
     * Model that seeds the form fields and is the object written to the saved instance state.
     */
    private DemandModel demand;
    /**
     * Opens the screen without a demand extra, so loadDemand falls back to an empty model.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BusinessPublishActivity.class));
    }

    /**
     * The call order matters. isAudience is read before loadDemand because fillFromDemand branches
     * on it. loadDemand runs before setupImageGrid because the adapter takes selectedImages and
     * mediaType. setupImageGrid runs before bindListeners because bindListeners uses imageAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAudience = UserHelper.getInstance().isAudience();
        setContentView(R.layout.activity_business_publish);
        unbinder = ButterKnife.bind(this);
        loadDemand(getIntent());
        setupToolbar();
        setupImageGrid();
        bindListeners();
        loadMessageTypes();
    }

    /**
     * 加载消息类别，每个类别一个单选项
     */
    @SuppressWarnings("unchecked")
    private void loadMessageTypes() {
        // Posts the message-type request. The callback receives the parsed list as an Object and
        // casts it to the type list.
        new BaseNewRequest<>(new DemandMessageTypeRequest()).post(new EFDataCallback(DemandMessageTypeData.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                demandMessageTypes = (List<DemandMessageTypeData>) data;
                // The views may already be unbound when the response arrives (ButterKnife sets
                // bound fields to null on unbind), and a null list adds no buttons.
                if (rgMsgtype == null || demandMessageTypes == null) {
                    return;
                }
                for (DemandMessageTypeData type : demandMessageTypes) {
                    RadioButton button = new RadioButton(BusinessPublishActivity.this);
                    button.setText(type.getName());
                    rgMsgtype.addView(button);
                    // Checks the button whose type id equals exhibitorId, so a draft restored from
                    // the demand keeps its message type once the buttons exist.
                    button.setChecked(TextUtils.equals(type.getId(), exhibitorId));
                }
            }
        });
    }

    private void setupToolbar() {
        AnalyticsTracker.getInstance().onEvent("momentEditPage_view");
        // The navigation icon finishes the activity through onBackClicked, without saving
        // anything.
        initToolbar(R.drawable.back_navigate, mDemandTitle, true).setNavigationOnClickListener(BusinessPublishActivity.this::onBackClicked);
        setSubTitleEnable(true);

        // 提交发布
        ButtonItem rightBtnSend = new ButtonItem();
        rightBtnSend.setTitle(mConfirm);
        // The toolbar's right button is the only entry point to submit in the shown code; it logs
        // an analytics event first.
        rightBtnSend.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().onEvent("momentEditPage_send");
                submit();
            }
        });
        addRightIcon(new ButtonItem[]{rightBtnSend});
        // Runs inside setupToolbar, so the tab views must already be bound when it is called.
        setupTabs();
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Shows the fragment container and hides the plain edit field. With the field hidden,
     * validateInput reads audience content from the template or customize fragment rather than
     * from mEditContent. Only the template page is registered with the pager.
     */
    private void setupTabs() {
        currentTabTitle = getString(R.string.userTemplate);
        ll_Fragment.setVisibility(View.VISIBLE);
        mEditContent.setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.userTemplate));

        fragments.add(templateFragment);
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerFragmentAdapter);
        // Keeps every page alive off screen (the limit equals the page count), so a fragment's
        // input stays readable after switching tabs.
        viewPager.setOffscreenPageLimit(pagerFragmentAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab text becomes currentTabTitle. It must match
                // getString(R.string.userTemplate) for the template fragment to be read on submit.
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
            public void onPageSelected(int i) {
                // Requests a new layout pass after a page change so the auto-height pager can
                // measure the newly selected page.
                viewPager.requestLayout();
                // Page 0 logs the template event; any other index logs the custom event.
                if (i == 0) {
                    AnalyticsTracker.getInstance().onEvent("momentEditPage_template");
                } else {
                    AnalyticsTracker.getInstance().onEvent("momentEditPage_custom");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        templateFragment.enableSimpleMode();
    }

    /**
     * Reads the "demandModel" extra and falls back to a new empty model when it is absent. The
     * receiver filter's result intent is passed through here too, so a result without that extra
     * resets the form state to an empty model.
     */
    private void loadDemand(Intent intent) {
        demand = (DemandModel) intent.getSerializableExtra("demandModel");
        if (demand == null) {
            demand = new DemandModel();
        }
        fillFromDemand();
    }

    /**
     * Copies the model's fields into this activity by reference, so later changes to those lists
     * also change the model's lists. The casts require the model's lists to be ArrayList instances
     * or null; any other list type throws ClassCastException.
     */
    private void fillFromDemand() {
        if (demand == null)
            return;
        // Cleared first so that calling this again (after a restore or a filter result) does not
        // append duplicates.
        tagNames.clear();
        // Receiver data is copied only for audience users.
        if (isAudience) {
            actorNames = demand.actorNames;
            actorIds = demand.actorIds;
            filterExhibitors = demand.filterExhibitors;
            String str = null;
            for (int i = 0; i < demand.filterExhibitors.size(); i++) {
                // Turns a tag list into plain text by stripping the brackets from its toString
                // form. For example, a list of A and B prints as "[A, B]" and is stored as "A, B".
                str = demand.filterExhibitors.get(i).tagNames.toString().trim();
                str = str.replace("[", "");
                str = str.replace("]", "");
                tagNames.add(str);

            }

        }
        content = demand.content;
        exhibitorId = demand.exhibitorId;
        exhibitorName = demand.exhibitorName;
        selectedImages = (ArrayList<ImageItem>) demand.images;
        mediaPaths = (ArrayList<String>) demand.mediaPaths;
        imageFiles = (ArrayList<File>) demand.imageFiles;
        videoPath = demand.videoPath;
        coverUrl = demand.coverUrl;
        pathBuilder = demand.pathBuilder;
        mediaType = demand.mediaType;
    }

    /**
     * 意外销毁
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the model under "data"; onRestoreInstanceState reads it back from that key.
        outState.putSerializable("data", demand);
        super.onSaveInstanceState(outState);
    }

    /**
     * 销毁恢复
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so fields already filled from the intent are overwritten by the
        // saved model when one is present.
        if (savedInstanceState != null && savedInstanceState.getSerializable("data") != null) {
            demand = (DemandModel) savedInstanceState.getSerializable("data");
            fillFromDemand();
        }
    }

    private void setupImageGrid() {
        // 10dp converted to pixels for the grid gap.
        gridSpacing = ClickUtils.dp2px(this, 10f);

        // The presenter is created here, so submit depends on onCreate having reached
        // setupImageGrid.
        presenter = new DemandPublishPresenterImpl(this);
        refreshSelectedLabel();

        // 图片选择
        imageAdapter = new ImagePickerAdapter(this, selectedImages);
        // Three columns, and the grid itself does not scroll vertically.
        mGridPics.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Spacing for 3 columns using gridSpacing; the false argument leaves out the outer edges.
        mGridPics.addItemDecoration(new GridSpacingItemDecoration(3, gridSpacing, false));
        mGridPics.setAdapter(imageAdapter);
        // Applies the restored mediaType, so a draft that held a video or images starts in that
        // mode.
        imageAdapter.setMode(mediaType);
        makeRootFocusable();
        // 初始化form
        if (!isAudience) {
            mEditContent.setText(content);
            // Joins the selected tag ids with commas; for example, ids 3 and 7 give "3,7".
            StringBuilder ids = new StringBuilder();
            // 拼接已选标签编号
            int taySize = selectedTags.size();
            for (int i = 0; i < taySize; i++) {
                ids.append(selectedTags.get(i).getTagId());
                if (i < taySize - 1) {
                    ids.append(",");
                }
            }
        }
    }

    /**
     * Fills the receiver field and, for audience users, the count label and the content field.
     * When there is no selection the field shows only the subtitle label.
     */
    private void refreshSelectedLabel() {

        if (isAudience) {
            // 构建标识label文本 --- 参观商
            int size = 0;
            if (tagNames != null && tagNames.size() > 0) {
                showSelectedNames(tagNames);
                size = tagNames.size();
            } else {
                et_selected_object.setText(mExhibitorSelectLabel);
            }
            // Appends the count to the label, and both spans start at the label length so only the
            // number is styled. For example, with 2 tag names only "2" is bold and scaled to 1.17
            // times.
            String visitorNumString = mStrVisitorLabel + size;
            SpannableString visitorNumStringSpan = new SpannableString(visitorNumString);
            StyleSpan styleSpanVisitor = new StyleSpan(Typeface.BOLD);
            RelativeSizeSpan relativeSizeSpanVisitor = new RelativeSizeSpan(1.17f);
            visitorNumStringSpan.setSpan(styleSpanVisitor, mStrVisitorLabel.length(), visitorNumString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            visitorNumStringSpan.setSpan(relativeSizeSpanVisitor, mStrVisitorLabel.length(), visitorNumString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSelectCount.setText(visitorNumStringSpan);
            // For audience users the content field is refilled from the content field value each
            // time the label is refreshed.
            mEditContent.setText(content);
        } else {
            //填充画面
            if (selectedTags != null && selectedTags.size() > 0) {
                showSelectedTags(selectedTags);
            } else {
                et_selected_object.setText(mExhibitorSelectLabel);
            }
        }
    }

    /**
     * Takes a raw List and appends each element's toString followed by "、". For example, A and B
     * give "A、B、"; showSelectionText then drops the last character.
     */
    private void showSelectedNames(List selectedTags) {
        if (selectedTags != null && selectedTags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedTags.size(); i++) {
                sb.append(selectedTags.get(i));
                sb.append("、");
            }
            showSelectionText(sb);
        }
    }

    /**
     * Same joining as showSelectedNames, but it uses each tag's name.
     */
    private void showSelectedTags(List<TagData> selectedTags) {
        if (selectedTags != null && selectedTags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedTags.size(); i++) {
                sb.append(selectedTags.get(i).getTagName());
                sb.append("、");
            }
            showSelectionText(sb);
        }
    }

    private void showSelectionText(StringBuilder sb) {
        // Drops the final character, which is the trailing separator. This needs a non-empty
        // builder, which both callers guarantee by checking the size before building it.
        String tip = mExhibitorSelectLabel + sb.toString().substring(0, sb.length() - 1);
        SpannableString tip_span = new SpannableString(tip);
        // Colors only the appended names with title_sub_color; the label prefix keeps the field's
        // default color.
        ForegroundColorSpan fgSpan = new ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.title_sub_color));
        tip_span.setSpan(fgSpan, mExhibitorSelectLabel.length(), tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        et_selected_object.setText(tip_span);
    }


    /**
     * The adapter reports clicks as a view id and a position, which are routed to onImageAction.
     */
    private void bindListeners() {
        rgMsgtype.setOnCheckChangedListener(this);
        imageAdapter.setOnItemClickListener((view, position) -> onImageAction(view, position));
    }

    /**
     * Handles add and delete taps. When video is not supported, an add tap goes straight to image
     * picking. When it is supported, an existing video plays, images already present lead to
     * adding more images, and otherwise a dialog asks whether to add a picture or a video.
     */
    private void onImageAction(int view, int position) {
        if (view == R.id.iv_add_image) {
            if (!isVideoSupported()) {
                onAddImageClick(position);
            } else {
                // mediaType 1 with a non-empty list means the single grid item is the video
                // thumbnail, so tapping it plays the local video.
                if (mediaType == 1 && !CollectionUtils.isEmpty(selectedImages)) {
                    VideoPlayerActivity.start(BusinessPublishActivity.this, videoPath);
                } else {
                    if (!CollectionUtils.isEmpty(imageFiles)) {
                        onAddImageClick(position);
                    } else {
                        SelectPhotoDialog.show(BusinessPublishActivity.this, mDialogPicture, mDialogVideo, new DialogItemClickListener() {
                            @Override
                            public void onItemClick(Dialog dialog, String item) {
                                if (dialog != null)
                                    dialog.dismiss();
                                if (TextUtils.equals(mDialogPicture, item)) {
                                    mediaType = 0;
                                    onAddImageClick(position);
                                } else if (TextUtils.equals(mDialogVideo, item)) {
                                    mediaType = 1;
                                    // Sets the video mode before the picker opens and caps
                                    // selection at 50 * 1024 * 1024 = 52,428,800 bytes. The result
                                    // returns with request code 188.
                                    MediaPicker.startPicker(BusinessPublishActivity.this, 50 * 1024 * 1024);
                                }
                            }
                        });
                    }
                }
            }
        } else if (view == R.id.iv_del_image) {
            // Removes the item at the tapped position. Any exception, such as an out-of-range
            // index, is printed and the lists are left as they are at that point.
            try {
                if (!isVideoSupported()) {
                    selectedImages.remove(position);
                    // Images are removed from both lists at the same index because the two lists
                    // are kept in step.
                    imageFiles.remove(position);
                    videoPath = "";
                    coverUrl = "";
                    imageAdapter.setImages(selectedImages);
                } else {
                    selectedImages.remove(position);
                    if (mediaType == 0) {
                        imageFiles.remove(position);
                    } else {
                        // Deleting the video thumbnail returns the adapter to mode -1, so the next
                        // add tap shows the picture-or-video dialog again.
                        mediaType = -1;
                        imageAdapter.setMode(mediaType);
                    }
                    // Clearing the path and cover means submit no longer takes the video upload
                    // path.
                    videoPath = "";
                    coverUrl = "";
                    imageAdapter.setImages(selectedImages);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only when the tapped position is the last grid item. It requests the camera permission
     * with code 200 before opening the picker, and a denial does nothing.
     */
    private void onAddImageClick(int position) {
        if (position == imageAdapter.getItemCount() - 1) {
            PermissionUtils.requestPermissions(BusinessPublishActivity.this, 200, new String[]{Manifest.permission.CAMERA}, new PermissionUtils.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    openImagePicker();
                }

                @Override
                public void onPermissionDenied() {

                }
            });
        }
    }

    /**
     * Returns early on a rapid repeat tap or invalid input. Media decides the path in this order:
     * a non-empty videoPath goes to video upload, else non-empty imageFiles goes to image upload,
     * else a text-only publish. The progress dialog opened here is closed by the failure handlers
     * or by the presenter callbacks.
     */
    private void submit() {
        if (ClickUtils.isFastClick())
            return;
        if (!validateInput())
            return;

        // 提交走起
        startProgressDialog(getResources().getString(R.string.dialog_submit));
        if (!TextUtils.isEmpty(videoPath)) {
            publishWithMedia(videoPath, coverUrl);
        } else {
            if (!CollectionUtils.isEmpty(imageFiles)) {
                uploadImages(imageFiles);
            } else {
                publishDemand("", "", "", "text");
            }
        }
    }

    /**
     * Checks network availability first, then loads the content field and checks it. Audience
     * users with the edit field hidden get content from the template fragment when the template
     * tab is active, otherwise from the customize fragment.
     */
    private boolean validateInput() {
        if (!NetworkUtils.isNetworkAvailable(BusinessPublishActivity.this)) {
            showToast(getResources().getString(R.string.toast_nouse));
            return false;
        }
        //内容字段不能为空
        if (isAudience) {
            if (mEditContent.getVisibility() != View.VISIBLE) {
                if (currentTabTitle.equals(getString(R.string.userTemplate))) {
                    content = templateFragment.getInputTip();
                } else {
                    content = customizeFragment.getInfoText();
                }
            } else {
                content = mEditContent.getText().toString();
            }
        } else {
            content = mEditContent.getText().toString();
        }
        if (StringUtils.isEmpty(content)) {
            showToast(getResources().getString(R.string.publish_demand_content_hint));
            return false;
        }
        // Content containing "tips:" is treated as a message to show. The toast shows everything
        // after the first ":" in the whole text; for example, "tips:pick a date" shows "pick a
        // date".
        if (content.indexOf("tips:") != -1) {
            showToast(content.substring(content.indexOf(":") + 1, content.toString().length()));
            return false;
        }
        return true;
    }

    /**
     * 发布
     */
    private void publishDemand(String mediaUrl, String videoUrl, String coverUrl, String contentType) {

        // Only a non-empty URL replaces the stored mediaUrl, so a video or text publish sends
        // whatever URL this field already holds.
        if (!TextUtils.isEmpty(mediaUrl)) {
            this.mediaUrl = mediaUrl;
        }
        // For audience users, builds one actor per id with the name at the same index. It then
        // publishes with role "VISITOR", the receiver list, and a flag that is true when the
        // template tab is active. Otherwise it publishes with role "ACTOR" and selectedExhibitors.
        if (isAudience) {
            List<PublishDemandV2Actor> actors = new ArrayList<>();
            PublishDemandV2Actor actor;
            int size = actorIds.size();
            for (int i = 0; i < size; i++) {
                actor = new PublishDemandV2Actor();
                actor.setId(actorIds.get(i));
                actor.setAtrName(actorNames.get(i));
                actors.add(actor);
            }
            presenter.publishDemandFromTemplate(
                    UserHelper.getInstance().getExhibitionId(),
                    "",
                    exhibitorId,
                    content,
                    "VISITOR",
                    this.mediaUrl,
                    actors,
                    videoUrl,
                    coverUrl,
                    contentType,
                    filterExhibitors,
                    currentTabTitle.equals(getString(R.string.userTemplate)));
        } else {
            presenter.publishDemand(
                    UserHelper.getInstance().getExhibitionId(),
                    "",
                    exhibitorId,
                    content,
                    "ACTOR",
                    this.mediaUrl,
                    selectedExhibitors,
                    videoUrl,
                    coverUrl,
                    contentType);
        }
    }


    @OnClick(R.id.ll_exhibitor_target_receiver_root)
    public void onEditReceivers(View v) {
        AnalyticsTracker.getInstance().onEvent("momentEditPage_filter");
        // Opens the filter screen with page id 12 for audience users and 13 otherwise. The result
        // returns with request code 1000.
        startActivityForResult(new Intent(BusinessPublishActivity.this, FilterV2Activity.class).putExtra("pageId", isAudience ? 12 : 13), 1000);
    }

    /**
     * Configures the shared picker instance on every call before launching it with request code
     * 100, in multi-select mode with cropping off.
     */
    private void openImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        if (CollectionUtils.isEmpty(selectedImages)) {
            imagePicker.setSelectLimit(9);
        } else {
            // Limits the total to nine images; for example, 4 already selected leaves 5 more.
            imagePicker.setSelectLimit(9 - selectedImages.size());
        }
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setFocusHeight(800);
        imagePicker.setFocusWidth(800);
        imagePicker.setOutPutX(158);
        imagePicker.setOutPutY(158);
        Intent intent = new Intent(BusinessPublishActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * The index comes from the radio group and must be a valid position in demandMessageTypes.
     * Unchecking clears both id and name to "".
     */
    @Override
    public void onItemChecked(MultiLineRadioGroup group, int index, boolean isChecked) {
        if (isChecked) {
            exhibitorId = demandMessageTypes.get(index).getId();
            exhibitorName = demandMessageTypes.get(index).getName();
        } else {
            exhibitorId = "";
            exhibitorName = "";
        }
    }

    /**
     * 发布需求成功信号
     */
    @Override
    public void onSuccess(Object data) {
        stopProgressDialog();

        // 发送动态更新广播
        BroadcastSender.getInstance().send(BusinessPublishActivity.this, "com.exhibitor.circle.update");

        ArrayList<FilterExhibitorData> filterExhibitorDataList = new ArrayList<>();
        // Copied into an ArrayList because the parcelable extra needs one. demand.filterExhibitors
        // must not be null here, or addAll throws.
        filterExhibitorDataList.addAll(demand.filterExhibitors);
        Intent intent = new Intent(BusinessPublishActivity.this, BusinessActivity.class);
        intent.putExtra("data_type", "TAG_INDEX_EXHIBITOR");
        if (data instanceof String)
            intent.putExtra("ID", (String) data);
        intent.putParcelableArrayListExtra("dataFilter", filterExhibitorDataList);
        BusinessActivity.startWithIntent(BusinessPublishActivity.this, intent);
    }

    /**
     * 发布需求失败
     */
    @Override
    public void onFailure2(String message) {
        // Shows the presenter's message and closes the progress dialog.
        showToast(message);
        stopProgressDialog();
    }

    /**
     * 让根布局获取焦点
     */
    private void makeRootFocusable() {
        // Makes the root layout focusable and takes focus from touch, so focus starts on the root
        // layout rather than on a text field.
        mRootView.setClickable(true);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocusFromTouch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive as ImageItem objects under "extra_result_items". Work runs on a
        // pool thread because the compression call blocks. Each item is handled on its own: its UI
        // change is posted with runOnUiThread, and an IOException skips only that item.
        if (requestCode == 100) {
            if (data != null) {
                final ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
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
                                    // Items over 100 * 1024 = 102,400 bytes are compressed with
                                    // Luban. For example, a 250 KB image is replaced by its
                                    // compressed output, while an 80 KB image is added as is.
                                    if (imageItem.size > 100 * 1024) {
                                        List<File> files = Luban.with(BusinessPublishActivity.this).load(file).get();
                                        if (files != null) {
                                            runOnUiThread(() -> {
                                                // All files that compression returns are added, next
                                                // to one ImageItem for the picked image.
                                                imageFiles.addAll(files);
                                                selectedImages.add(imageItem);
                                                mediaType = 0;
                                                imageAdapter.setMode(mediaType);
                                                // The message only tells the handler to push
                                                // selectedImages to the adapter; its value is not
                                                // read.
                                                uiHandler.sendEmptyMessage(1);
                                            });
                                        }
                                    } else {
                                        runOnUiThread(() -> {
                                            imageFiles.add(file);
                                            selectedImages.add(imageItem);
                                            mediaType = 0;
                                            imageAdapter.setMode(mediaType);
                                            uiHandler.sendEmptyMessage(1);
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
        } else if (requestCode == 188) {
            // Video picker result. Files over 10 * 1024 * 1024 = 10,485,760 bytes are compressed
            // to LocalHelper.getPostVideoPath(), with a progress dialog shown while it runs.
            // Smaller files go straight to thumbnail loading.
            videoPath = MediaPicker.getSelectedPath(data);
            if (videoPath != null) {
                long selectedSize = MediaPicker.getSelectedSize(data);
                LogUtils.info("video size: " + selectedSize);
                if (selectedSize > 10 * 1024 * 1024) {
                    VideoCompressor.compress(BusinessPublishActivity.this, videoPath, LocalHelper.getPostVideoPath(), new CompressListener() {
                        @Override
                        public void onStart() {
                            startProgressDialog(mTipCompressing);
                        }

                        @Override
                        public void onFinish(String out) {
                            stopProgressDialog();
                            // An empty output keeps the original picked path, so the thumbnail and
                            // upload still use a valid file.
                            if (!TextUtils.isEmpty(out)) {
                                videoPath = out;
                            }
                            loadVideoThumbnail();
                        }
                    });
                } else {
                    loadVideoThumbnail();
                }
            }
        } else if (requestCode == 1000) {
            // Refreshes once, then reloads the demand from the filter screen's intent and
            // refreshes again so the receiver label reflects the returned selection.
            refreshSelectedLabel();
            if (data != null) {
                loadDemand(data);
                refreshSelectedLabel();
            }
        }
    }

    /**
     * Created with the no-argument constructor during activity construction on the main thread, so
     * it handles messages there. Any message resets the adapter's images, and onDestroy clears
     * pending messages.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (imageAdapter != null) {
                imageAdapter.setImages(selectedImages);
            }
        }
    };

    /**
     * Glide decodes a bitmap from the video path. A pool thread saves it to a temp file,
     * compresses it, and starts the cover upload. The UI thread then replaces the grid contents
     * with that single thumbnail and switches to mode 1.
     */
    private void loadVideoThumbnail() {
        if (null != videoPath) {
            LogUtils.info("video path: " + videoPath);
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(videoPath)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ThreadPoolHelper.getInstance().getExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    String sourcePath = ImageFileUtils.saveBitmapToTemp(resource);
                                    LogUtils.info("图片缩略图原始：" + sourcePath);
                                    String resultPath = "";
                                    try {
                                        List<File> files = Luban.with(BusinessPublishActivity.this).load(sourcePath).get();
                                        if (!CollectionUtils.isEmpty(files)) {
                                            resultPath = files.get(0).getAbsolutePath();
                                            LogUtils.info("图片缩略图压缩：" + resultPath);
                                            //上传封面
                                            uploadCover(resultPath);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // If compression failed or returned nothing, the path stays
                                    // "", and that empty path is still added as the thumbnail
                                    // item.
                                    final String thumbPath = resultPath;
                                    BusinessPublishActivity.this.runOnUiThread(() -> {
                                        selectedImages.clear();
                                        ImageItem imageItem = new ImageItem();
                                        imageItem.path = thumbPath;
                                        selectedImages.add(imageItem);
                                        mediaType = 1;
                                        imageAdapter.setMode(mediaType);
                                        uiHandler.sendEmptyMessage(1);
                                    });
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Encodes each file as base64 under the object name "mianliao/" plus the file name, and sends
     * all of them in one JSON body. On success the returned data string becomes the media URL for
     * an "image" publish. A failed response or a network error shows a toast and closes the
     * dialog.
     */
    private void uploadImages(final List<File> fileList) {
        if (CollectionUtils.isEmpty(fileList)) {
            stopProgressDialog();
            return;
        }
        final List<UploadImageByBaseStrRequest> requestList = new ArrayList<>();
        for (File file : fileList) {
            UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
            String base64Str = ImageFileUtils.encodeFileToBase64(file);
            request.baseStr = base64Str;
            request.objectName = "mianliao/" + file.getName();
            requestList.add(request);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) requestList));
        ApiClient.getApiService().uploadImages(requestBody).enqueue(new retrofit2.Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity imageUploadEntity = response.body();
                if (imageUploadEntity != null && imageUploadEntity.isSuccess()) {
                    String mediaUrl = imageUploadEntity.getData();
                    publishDemand(mediaUrl, "", "", "image");
                } else {
                    showUploadFailed();
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                t.printStackTrace();
                showUploadFailed();
                stopProgressDialog();
            }
        });
    }

    /**
     * The coverPath argument is not read. An empty video path falls back to a text-only publish.
     */
    private void publishWithMedia(String videoPath, String coverPath) {
        if (TextUtils.isEmpty(videoPath)) {
            publishDemand("", "", "", "text");
        } else {
            uploadVideo(videoPath);
        }
    }

    private void uploadVideo(String videoPath) {
        // The object name comes from buildVideoObjectName. Both callbacks switch to the UI thread
        // with runOnUiThread before touching the dialog or publishing.
        Uploader.getInstance().upload(buildVideoObjectName(videoPath), videoPath, new UploadCallback() {
            @Override
            public void onFailure(String code, String message) {
                LogUtils.error("code: " + code + ",message: " + message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        showToast(mTipUploadFail);
                    }
                });
            }

            @Override
            public void onSuccess(String filePath) {
                LogUtils.info("上传成功地址： " + filePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The uploaded path is passed as the video URL, together with the coverUrl
                        // value held at this point, with content type "video".
                        publishDemand("", filePath, coverUrl, "video");
                    }
                });
            }
        });
    }

    /**
     * Builds the push registration id (or "" when empty), then the current milliseconds, a dot and
     * the file extension. For example, id "abc", time 123456 and extension "mp4" give
     * "abc123456.mp4".
     */
    private String buildVideoObjectName(String videoPath) {
        String userId = PushManager.getRegistrationId(BusinessPublishActivity.this);
        String objectName = TextUtils.isEmpty(userId) ? "" : userId;
        objectName += System.currentTimeMillis();
        objectName += ".";
        objectName += MimeUtils.getExtension(videoPath);
        return objectName;
    }

    /**
     * Skips an empty path or a missing file. Otherwise it uploads one base64 image the same way
     * uploadImages does, and on success stores the returned data in coverUrl. A failed response
     * only closes the dialog, while a network error also shows the upload-failed toast.
     */
    private void uploadCover(String coverPath) {
        if (TextUtils.isEmpty(coverPath))
            return;
        File file = new File(coverPath);
        if (!file.exists())
            return;

        final List<UploadImageByBaseStrRequest> list = new ArrayList<>();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        String base64Str = ImageFileUtils.encodeFileToBase64(file);
        request.baseStr = base64Str;
        request.objectName = "mianliao/" + file.getName();
        list.add(request);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) list));
        ApiClient.getApiService().uploadImages(requestBody).enqueue(new retrofit2.Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity imageUploadEntity = response.body();
                if (imageUploadEntity != null && imageUploadEntity.isSuccess()) {
                    coverUrl = imageUploadEntity.getData();
                } else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                t.printStackTrace();
                showUploadFailed();
                stopProgressDialog();
            }
        });
    }

    private void showUploadFailed() {
        showToast(mStrTipImgUploadFailed);
    }

    /**
     * Decides whether the add-image tap offers video through MediaPicker; when it is off, only
     * images can be added.
     */
    private boolean isVideoSupported() {
        return MediaPicker.isEnabled();
    }

    /**
     * Unbinds the views and drops queued handler messages, so a pending adapter refresh does not
     * run after destruction. It also clears the filter screen's "ACTOR_PUBLISH" label selection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        FilterV2Activity.clearLabelSelection("ACTOR_PUBLISH");
    }
}
