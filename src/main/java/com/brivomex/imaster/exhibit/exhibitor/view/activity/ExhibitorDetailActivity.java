/*
 * Shows one exhibitor's detail screen. The id from the launching intent is loaded through
 * ActorPresenter, and the presenter's callbacks (showDetail, showError and the two collection
 * results) fill the header, the bottom action bar, the image strip and the two pager tabs. The
 * basic-info and product fragments sit in a two-page pager driven by a radio group. The product
 * list is narrowed by filterScope and by filter data returned from a filter screen, and each scope
 * change is pushed into the product fragment through applyFilter. The collect, invite, IM, circle
 * and VR actions read the cached detailResponse, so they return early until a load succeeds.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.InputCallback;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.H5ShareBean;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorDetailContract;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ImageOrVideoAdapter;
import com.brivomex.imaster.exhibit.exhibitor.presenter.ActorPresenter;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.kotlin.fragment.ExhibitorBasicInfoFragment;
import com.brivomex.imaster.exhibit.kotlin.fragment.ExhibitorProductFragment;
import com.brivomex.imaster.exhibit.main.widget.NoScrollFixViewPager;
import com.brivomex.imaster.exhibit.message.adapter.MessagePagerAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.ImageOrVideoModel;
import com.brivomex.imaster.exhibit.point.Statistics;
import com.brivomex.imaster.exhibit.point.StatisticsAction;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.GuideHelper;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.StateScrollView;
import com.brivomex.video.video.VideoPlayerActivity;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's callback target: ActorPresenter is built with this activity and reports
 * results through the show* methods below.
 */
public class ExhibitorDetailActivity extends EFBaseActivity implements ExhibitorDetailContract.ExhibitorDetailCallback {

    @BindView(R.id.exhibitor_detail_root)
    AutoLinearLayout exhibitorDetailRoot;

    @BindView(R.id.ll_exhibitor_item_user)
    AutoLinearLayout mLayoutExhibitor;

    @BindView(R.id.tv_popularity_count)
    TextView mPopularityCount;

    @BindView(R.id.tv_bottom_invite)
    TextView mTextInvite;

    @BindView(R.id.tv_bottom_im)
    TextView mTextIM;

    @BindView(R.id.tv_bottom_exhibitor_circle)
    TextView mTextExhibitorCircle;

    @BindView(R.id.ll_live)
    AutoLinearLayout mLiveRootView;//直播
    /**
     * Stays -1 until a loaded detail carries a non-empty live id. A later load with an empty live
     * id keeps the previous value, and onViewClicked passes whatever value is held here.
     */
    private int liveId = -1;//直播id

    @BindView(R.id.iv_exhibitor_item_collection)
    TextView mTextIconCollection;

    @BindView(R.id.iv_exhibitor_item_circle)
    TextView mTextIconCircle;

    @BindView(R.id.iv_exhibitor_item_im)
    TextView mTextIconIm;

    @BindView(R.id.ll_exhibitor_item_to_VR)
    AutoLinearLayout mLayoutToVr;

    @BindView(R.id.ll_invitation)
    LinearLayout mRlInvitation;

    @BindView(R.id.rg_index_product_root)
    RadioGroup mButtonRoot;

    @BindView(R.id.rb_exhibitor_detail_basic_info)
    RadioButton mBasicInfoButton;

    @BindView(R.id.rb_exhibitor_detail_exhibit)
    RadioButton mExhibitButton;

    @BindView(R.id.vp_exhibitor_detail)
    NoScrollFixViewPager mViewPager;

    @BindString(R.string.exhibitor_item_position)
    String mStrLabelBoothNum;

    @BindString(R.string.exhibitor_invitation_code)
    String mStrTipCode;

    @BindString(R.string.exhibitor_consulting_unused)
    String mHintMob;

    @BindView(R.id.exhibitor_detail_picture_recycler)
    RecyclerView mRecyclerView;

    @BindString(R.string.receptionist_no_data)
    String mNoData;

    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;

    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;

    @BindString(R.string.work_invite_unable)
    String mInviteUnable;

    /**
     * Null until showDetail receives non-null data. The action handlers check it before use, and
     * the collection callbacks change its collected flag and collection id in place, so the bottom
     * bar reflects the latest toggle without a reload.
     */
    private ExhibitorDetailResponse detailResponse;

    @BindColor(R.color.color424242)
    int mButtonNormalColor;

    @BindColor(R.color.colorc7c7c7)
    int bottomLineColor;

    @BindString(R.string.exhibitor_detail_tab_title_basic_info)
    String mTitleBasicInfo;

    @BindString(R.string.exhibitor_detail_tab_title_product)
    String mTitleProduct;

    @BindString(R.string.exhibitor_detail_tab_title_label)
    String mTitleLabel;

    @BindString(R.string.title_exhibitor_detail)
    String mTitleName;

    @BindView(R.id.tab_root)
    RelativeLayout mRlTabRoot;

    @BindView(R.id.line)
    View mLine;

    @BindView(R.id.line_0)
    View mLineLeft;

    @BindView(R.id.line_1)
    View mLineRight;

    @BindView(R.id.exhibitor_detail_scroll)
    StateScrollView mScrollView;

    @BindView(R.id.rl_register)
    RelativeLayout mRlRegister;

    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;

    @BindView(R.id.tv_register)
    TextView mTvRegister;

    @BindView(R.id.tv_confirm)
    TextView mTvInvition;

    @BindString(R.string.exhibitor_detail_exhibition_hall)
    String mExhibitionHallText;
    @BindView(R.id.tv_exhibition_hall)
    TextView mExhibitionHall;

    @BindView(R.id.product_new)
    TextView mProductNew;

    @BindView(R.id.product_jp)
    TextView mProductJp;

    @BindView(R.id.product_dbx)
    TextView mProductDBX;

    @BindView(R.id.ll_line)
    LinearLayout mLlLine;

    @BindView(R.id.tv_bottom_collection)
    TextView mCollectionButton;

    /**
     * Looked up by findViewById in initViews rather than bound by ButterKnife. bindDetail fills it
     * with the Ember name and picks its background from the Ember id.
     */
    private TextView flagView;

    @BindView(R.id.ll_actor_detail_filter)
    LinearLayout mFilterView;

    /**
     * Set from the detail's booth number and used as the second line of the share title.
     */
    String boothNumber;

    @BindView(R.id.iv_exhibitor_logo)
    ImageView ivExhibitorLogo;

    @BindView(R.id.iv_exhibitor_vip_logo)
    ImageView ivExhibitorVipLogo;

    @BindView(R.id.tv_exhibitor_bth)
    TextView tvExhibitorBth;

    @BindView(R.id.tv_exhibitor_name)
    TextView tvExhibitorName;

    /**
     * Built once in initViews, before the detail loads, so it depends only on the intent id,
     * language, exhibition id and theme colour, not on loaded data.
     */
    private String shareUrl;            // 分享uml

    private ActorPresenter presenter;
    private ImageOrVideoAdapter imageAdapter;
    /**
     * Updated only by switchTab. The invite-code, filter-result and in-pool paths apply a scope
     * only when it holds the product fragment, while the scope buttons cast it directly.
     */
    private Fragment currentFragment;
    private ExhibitorBasicInfoFragment basicInfoFragment;
    private ExhibitorProductFragment productFragment;
    private MessagePagerAdapter tabAdapter;
    private List<Fragment> fragments;
    private Unbinder unbinder;
    private GlideCircleTransform circleTransform;
    /**
     * Read from the "actor_id" extra. The same value is used for loading, sharing, inviting, IM
     * and the circle page.
     */
    public String exhibitorId;
    public String logoUrl;
    public String exhibitorName;
    /**
     * itemIntroduction comes from the detail. introduction is filled from the "introduction"
     * detail entry at share time and falls back to itemIntroduction when that entry is empty.
     */
    public String itemIntroduction,introduction;
    public String userAccountId;
    /**
     * Replaced wholesale by the detail's label list, which may be null; getAllLabels and
     * updateBasicInfo both guard against that.
     */
    private List<String> allLabels = new ArrayList<>();
    private List<ExhibitorDetailInfo> details = new ArrayList<>();
    private List<HomeRecommendExhibit> products = new ArrayList<>();
    /**
     * Only the initial, empty backing list handed to the adapter. showImages later swaps in the
     * detail's list through setNewData.
     */
    private List<ImageOrVideoModel> imageVideoList = new ArrayList<>();
    /**
     * Collects the URL of each non-video item passed to showImages; video entries are skipped.
     */
    private List<String> imageUrls = new ArrayList<>();
    private int themeColor;

    /**
     * Product scope sent to the product fragment and to the filter screen as "SCOPE". It is 0
     * after product_dbx, 1 after product_jp, a valid invite code or an in-pool detail, and 2 after
     * product_new or a not-in-pool detail.
     */
    private int filterScope = 0;
    /**
     * Holds the conditions last returned by the filter screen. It is replaced only in
     * onActivityResult and reused on every scope change.
     */
    private ArrayList<FilterExhibitorData> filterData = new ArrayList<>();

    @Statistics(function = StatisticsAction.STATISTIC_DETAIL_EXHIBITOR)
    public static void start(Context context, String actorId) {
        // The "actor_id" key must match the one readIntentData reads back; the @Statistics
        // annotation tags this entry point with the exhibitor-detail statistic.
        Intent intent = new Intent(context, ExhibitorDetailActivity.class);
        intent.putExtra("actor_id", actorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initViews needs exhibitorId for the share URL and creates the
        // presenter that loadDetail uses. initFragments calls switchTab, which reads the theme
        // colour set in initViews. initImageRecycler must run before any showDetail, or showImages
        // returns without showing images.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);

        unbinder = ButterKnife.bind(this);
        readIntentData();
        initViews();
        initFragments();
        initImageRecycler();
        initListeners();
        loadDetail(exhibitorId);

    }

    /**
     * Wires tab selection to the pager, keeps the pager height in step while paging, and asks the
     * product fragment for more data when the scroll view hits bottom.
     */
    private void initListeners() {
        mButtonRoot.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));

        //页面切换
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager is sized per page, so its height is recalculated as pages scroll;
                // without this the shorter page would keep the taller page's height.
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 滑动到底
        mScrollView.setStateScrollChangedListener(new StateScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
               // Runs whichever tab is showing, because productFragment is always held; the
               // fragment decides whether anything needs loading.
               productFragment.loadIfNeeded();
            }

            @Override
            public void onScrolledToTop() {

            }
        });

    }

    /**
     * Each branch logs a label event, restyles the tabs, then moves the pager. The exhibit tab
     * passes 2 to switchTab, which treats any non-zero index as the product tab, while the pager
     * index is 1.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_exhibitor_detail_basic_info) {
            AnalyticsTracker.getInstance().trackEventParams("exhibitorsProfile_label", "exhibitorsProfile_labelType", "exhibitorsProfile_labelType_info");
            switchTab(0);
            mViewPager.setCurrentItem(0);
        } else if (checkedId == R.id.rb_exhibitor_detail_exhibit) {
            AnalyticsTracker.getInstance().trackEventParams("exhibitorsProfile_label", "exhibitorsProfile_labelType", "exhibitorsProfile_labelType_exhibits");
            switchTab(2);
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Index 0 selects the basic-info styling; every other value selects the product styling. The
     * scope row (tab root) and its divider show only on the product tab, and currentFragment is
     * switched so the scope and filter handlers reach the right fragment.
     */
    private void switchTab(int index) {
        if (index == 0) {
            setTabInactive(mExhibitButton);
            setTabActive(mBasicInfoButton);
            mLineLeft.setVisibility(View.VISIBLE);
            mLineRight.setVisibility(View.INVISIBLE);
            currentFragment = basicInfoFragment;
            mRlTabRoot.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            setTabInactive(mBasicInfoButton);
            setTabActive(mExhibitButton);
            mLineLeft.setVisibility(View.INVISIBLE);
            mLineRight.setVisibility(View.VISIBLE);
            currentFragment = productFragment;
            mRlTabRoot.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A null button is ignored; otherwise it gets the normal colour bound from resources.
     */
    private void setTabInactive(TextView button) {
        if (button == null) {
            return;
        }
        button.setTextColor(mButtonNormalColor);
    }

    /**
     * Uses themeColor, which initViews must have set, or the active tab would get colour 0.
     */
    private void setTabActive(TextView button) {
        if (button == null) {
            return;
        }
        button.setTextColor(themeColor);
    }

    private void initImageRecycler() {
        // Skips setup when the activity is already finishing; imageAdapter then stays null, and
        // showImages returns early.
        if (this.isFinishing()) return;
        imageAdapter = new ImageOrVideoAdapter(this, imageVideoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
    }

    /**
     * Looks up the tapped item in the adapter's current data. A video opens the player with its
     * video URL. An image opens the viewer with a one-item list at index 0, so only the tapped
     * image is shown, not the whole strip.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ImageOrVideoModel> imageModels = imageAdapter.getData();//数据源
        if (CollectionUtils.isEmpty(imageModels))
            return;
        ImageOrVideoModel imageOrVideoModel = imageModels.get(position);
        if (imageOrVideoModel == null)
            return;
        if (imageOrVideoModel.isVideo()) {//点击视频进入播放页面
            VideoPlayerActivity.start(this, imageOrVideoModel.getAtrVideoUrl());
        } else {//跳转逻辑
            List<String> imageList = new ArrayList<>();
            imageList.add(imageOrVideoModel.getAtrImageUrl());
            PhotoInfo info = PhotoInfo.create(imageList, null, 0);
            PicScanActivity.start(this, info);
        }
    }

    /**
     * Builds the two pages in fixed order: basic info at 0, products at 1. The offscreen limit is
     * size minus one, which is 1 for two pages, so both fragments stay alive and productFragment
     * can be called from the scroll listener at any time.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        basicInfoFragment = new ExhibitorBasicInfoFragment();
        productFragment = new ExhibitorProductFragment();
        fragments.add(basicInfoFragment);
        fragments.add(productFragment);
        tabAdapter = new MessagePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(tabAdapter);
        switchTab(0);
        // Highlights the product_dbx scope to match filterScope's starting value of 0.
        mProductDBX.setTextColor(ThemeUtils.getThemeColor());
    }

    /**
     * Shows the loading view, then asks the presenter to fetch; the presenter answers through
     * showDetail or showError. It is called from onCreate, from the error view's retry and from
     * the invite event.
     */
    private void loadDetail(String actorId) {
        showLoadingView();
        presenter.loadActorDetail(actorId);
    }

    private void readIntentData() {
        Intent intent = getIntent();
        // exhibitorId is null when the extra is absent; it is then passed on unchanged to the load
        // and share URL.
        exhibitorId = intent.getStringExtra("actor_id");
        userAccountId = UserHelper.getInstance().getUserInfo().getUserAccountId();
        AnalyticsTracker.getInstance().trackEventParams("exhibitorsProfile_view", "exhibitors_id", exhibitorId);
    }

    /**
     * Sets up theme colour, presenter, toolbar with back and share buttons, and initial
     * visibility. The exhibitor user block and the invitation row start hidden; bindDetail later
     * shows the invitation row only for some users.
     */
    private void initViews() {
        themeColor = ThemeUtils.getThemeColor();
        circleTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
        AppConfigManager.isImEnabled();
        ActivityNavigator.trackPageOpen(this);
        // The presenter is created here with this activity as its callback, so loadDetail must not
        // run before initViews.
        presenter = new ActorPresenter(this);
        initToolbar(R.drawable.back_navigate, mTitleName, true)
                .setNavigationOnClickListener((v) -> onBackClick(v));

        // Requires readIntentData to have run first, since buildShareUrl reads exhibitorId.
        shareUrl = buildShareUrl("http://share.example/sharepage/index.html");
        LogUtils.debug("分享url: " + shareUrl);
        ButtonItem shareButton = new ButtonItem();
        shareButton.setImageRes(R.drawable.icon_share);
        shareButton.setListener((v) -> onShareClick(v));
        addRightIcon(new ButtonItem[]{shareButton});

        mLayoutExhibitor.setVisibility(View.GONE);
        mLineLeft.setBackgroundColor(ThemeUtils.getThemeColor());
        mLineRight.setBackgroundColor(ThemeUtils.getThemeColor());

        mTvRegister.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
        mTvInvition.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));

        flagView = (TextView) findViewById(R.id.tv_exhibitor_flag);//标签
        mRlInvitation.setVisibility(View.GONE);//先隐藏邀请
    }

    /**
     * Logs the page close before finishing so the analytics close event is sent while the activity
     * is still open.
     */
    private void onBackClick(View v) {
        ActivityNavigator.trackPageClose(this, ActivityNavigator.getPageTag());
        this.finish();
    }

    /**
     * Opens the share popup over the root layout; its item listener is attached after show and
     * routes choices to onShareItemSelected.
     */
    private void onShareClick(View v) {
        ActivityNavigator.trackShare(this);
        SharePopWindow window = new SharePopWindow(this, 1);
        window.show(exhibitorDetailRoot);
        window.setOnItemClickListener((view, position) -> onShareItemSelected(view, position));
    }

    /**
     * Positions 0 and 1 send an image share and position 3 copies the share URL; any other
     * position does nothing. For the description, every details entry with keyword "introduction"
     * and non-empty content overwrites introduction, so the last such entry wins, and
     * itemIntroduction is used only when none matched.
     */
    private void onShareItemSelected(View v, int position) {
        if (position == 0 || position == 1){
            for (int ss=0;ss<details.size();ss++){
                //根据key获取关键词简介
                if (details.get(ss).getKeyword().equals("introduction")){
                    //获取参展商资料里详情
                    if (!TextUtils.isEmpty(details.get(ss).getShowValue().getContent()) &&
                            details.get(ss).getShowValue().getContent().length() > 0){
                        introduction = details.get(ss).getShowValue().getContent();
                    }
                }
            }
            if (TextUtils.isEmpty(introduction)){
                introduction = itemIntroduction;
            }
            // Two-line title of name and booth: "Acme" with booth "A12" gives "Acme", a newline,
            // then "A12".
            String title = exhibitorName + "\n" + boothNumber;
            //展商详情
            String description = TextUtils.isEmpty(introduction) ? mNoData : introduction;
            ShareImageHelper.shareFromUrl(this, logoUrl, position, title, description, shareUrl, 1, exhibitorId+"");
        }
        else if (position == 3) {
            ClipboardUtils.copyText(this, shareUrl);
        }
    }

    /**
     * Packs eight fixed parameters into a query string on baseUrl. A HashMap is used, so the
     * parameter order in the URL is not fixed. Each pair is followed by '&', and the final
     * substring drops the last character: base?a=1&b=2& becomes base?a=1&b=2. Because the map is
     * never empty, that last character is always '&'.
     */
    private String buildShareUrl(String baseUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("languageType", LanguageUtils.isChinese(this) ? "cn" : "en");
        params.put("type", "exhibitor");
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("id", exhibitorId);

        params.put("showType", "ACTOR_DETAILS");
        params.put("theme", "mianliao");
        params.put("bgcolor", ThemeUtils.getPrimaryColorHex());

        // The role is "VISITOR" for audience users and "ACTOR" otherwise; together with the
        // exhibitor id it is serialized to JSON and sent as the "params" value.
        H5ShareBean shareBean = new H5ShareBean(UserHelper.getInstance().isAudience() ? "VISITOR" : "ACTOR", exhibitorId);
        String shareJson = JsonUtils.toJson(shareBean);
        params.put("params", shareJson);

        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl).append("?");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after super.onDestroy, and pending presenter requests are cancelled so
        // no late callback touches the unbound fields.
        unbinder.unbind();
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onInvitionCode(View view) {
        // Fast repeat taps are dropped, and an empty code shows the tip string without any
        // request.
        if (ClickUtils.isFastClick())
            return;

        if (TextUtils.isEmpty(mEdtInviteCode.getText())) {
            showToast(mStrTipCode);
            return;
        }
        ClickUtils.hideKeyboard(view);
        // Submits the typed code for this exhibitor with type "2". Only an explicit true result
        // counts as success; false or null shows the wrong-code toast and leaves scope and layout
        // unchanged.
        AppConfigManager.addContactByInviteCode(App.getInstance(), mEdtInviteCode.getText().toString(), exhibitorId, "2", new InputCallback() {
            @Override
            public void onError(String str) {
                showToast(str);
            }

            @Override
            public void onResult(Boolean isSuccess) {
                // 邀请码不正确时不解锁
                if (!Boolean.TRUE.equals(isSuccess)) {
                    showToast(getString(R.string.wrong_invitation_code));
                    return;
                }
                // On success the scope becomes 1, it is pushed to the product fragment only if
                // that tab is current, and the invitation row is hidden.
                filterScope = 1;
                if (currentFragment instanceof ExhibitorProductFragment) {
                    ExhibitorProductFragment fragment = (ExhibitorProductFragment) currentFragment;
                    fragment.applyFilter(filterData, filterScope);
                }

                mRlInvitation.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.tv_register)
    public void onRegister() {
        if (ClickUtils.isFastClick())
            return;

        // Opens login with no result expected; nothing here reloads when the user returns.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_actor_detail_filter)
    public void onProductFilter() {
        // The scope is passed as "SCOPE" so the filter screen can reflect it. Request code 3 is
        // the one onActivityResult accepts.
        Intent intent = new Intent(this, FilterV2Activity.class);
        intent.putExtra("pageId", 15);
        intent.putExtra("SCOPE", filterScope);

        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.product_dbx)
    public void onProductDbx() {
        // Scope 0: this button takes the theme colour, the other two are reset to the normal text
        // colour, then the current filter data is re-applied with the new scope.
        filterScope = 0;
        mProductDBX.setTextColor(ThemeUtils.getThemeColor());
        mProductJp.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));
        mProductNew.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));

        ExhibitorProductFragment fragment = (ExhibitorProductFragment) currentFragment;
        fragment.applyFilter(filterData, filterScope);
    }

    /**
     * Not logged in: a dialog offers registration and the method returns, so the scope stays as it
     * was. Logged in: LoginGuard may still stop it before scope 2 is applied.
     */
    @OnClick(R.id.product_new)
    public void onProductNew() {
        //游客登录
        if (!SharePreferHelper.getLoginState()) {

            DialogHelper.showMessageConfirm(
                    this,
                    getString(R.string.product_new_desc),
                    getString(R.string.go_to_register),
                    getString(R.string.btn_cancel),
                    (dialog, i) -> onLoginConfirm(dialog, i),
                    (dialog, i) -> dismissDialog(dialog, i));
                    return;
                }

        if (LoginGuard.checkLoginAndRegistration(this)) {
            return;
        }

        filterScope = 2;
        mProductNew.setTextColor(ThemeUtils.getThemeColor());
        mProductJp.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));
        mProductDBX.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));

        ExhibitorProductFragment fragment = (ExhibitorProductFragment) currentFragment;
        fragment.applyFilter(filterData, filterScope);
    }

    /**
     * Opens login from the dialog's confirm button; the dialog itself is not dismissed here.
     */
    private void onLoginConfirm(DialogInterface dialog, int i) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    @OnClick(R.id.product_jp)
    public void onProductJp(View view) {
        // The invited scope is open only when the detail says this visitor has already invited.
        // Otherwise a dialog offers to send the invite, and the scope does not change. Does nothing
        // until the detail has loaded.
        if (detailResponse == null) return;
        if (detailResponse.isInvite()) {
            filterScope = 1;
            mProductJp.setTextColor(ThemeUtils.getThemeColor());
            mProductDBX.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));
            mProductNew.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color0F1826));

            ExhibitorProductFragment fragment = (ExhibitorProductFragment) currentFragment;
            fragment.applyFilter(filterData, filterScope);
        } else {
            // Confirm goes to onInviteConfirm with the tapped view; cancel only dismisses the
            // dialog.
            DialogHelper.showMessageConfirm(
                    this,
                    getString(R.string.product_jp_desc),
                    getString(R.string.go_to_invite),
                    getString(R.string.btn_cancel),
                    (dialog, i) -> onInviteConfirm(view, dialog, i),
                    (dialog, i) -> dismissProductDialog(dialog, i));
        }
    }

    /**
     * A user who is not logged in is sent to login. Otherwise onInvite runs with the original view
     * and repeats its own checks: fast click, loaded detail, login guard and empty id.
     */
    private void onInviteConfirm(View v, DialogInterface dialog, int i) {
        if (!SharePreferHelper.getLoginState()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            onInvite(v);
        }
    }

    private static void dismissProductDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * 底部收藏按钮点击事件
     */
    @OnClick(2131297520)
    public void onCollection(View view) {
        // 防止重复点击
        if (ClickUtils.isFastClick()) return;
        // Without loaded detail there is no collection id or collected state to send.
        if (detailResponse == null) return;

        AnalyticsTracker.getInstance().trackEvent("exhibitorsProfile_favoriteBtn_click");
        String collectionId = detailResponse.getCollectionId();
        String atrActorId = detailResponse.getId();
        boolean isCollected = detailResponse.isCollected();
        // Sends the current collected state together with the ids. showFollowResult sets the flag
        // to true and showCollectResult sets it to false, updating the icon and detailResponse.
        presenter.updateCollection(collectionId, atrActorId, isCollected);
        ActivityNavigator.trackCollect(atrActorId);
    }

    /**
     * VR去VR展厅
     */
    @OnClick(R.id.ll_exhibitor_item_to_VR)
    public void on_to_VR(View view) {
        // Opens the VR URL in the web view with the booth title. bindDetail hides this entry when
        // the URL is empty.
        if (ClickUtils.isFastClick()) return;
        if (detailResponse != null) {
            EFWebViewActivity.open(this, detailResponse.getVrUrl(), getString(R.string.exhibitor_item_booth));
        }
    }

    /**
     * The checks run in order: fast click, loaded detail, analytics, login guard, empty id. An
     * exhibitor not yet invited goes to the invite flow with a minimal list item built from the
     * logo, name and id that bindDetail stored. An already invited one only shows the repeat
     * toast.
     */
    @OnClick(R.id.tv_bottom_invite)
    public void onInvite(View view) {
        // 防止重复点击
        if (ClickUtils.isFastClick()) return;
        if (detailResponse == null) return;

        AnalyticsTracker.getInstance().trackEvent("exhibitorsProfile_inviteBtn_click");
        if (LoginGuard.checkLoginAndRegistration(this)) {
            return;
        }
        if (TextUtils.isEmpty(exhibitorId)) {
            showToast(mInviteUnable);
            return;
        }
        boolean isInvited = detailResponse.isInvite();
        if (!isInvited) {
            ExhibitorListData exhibitorListData = new ExhibitorListData();
            exhibitorListData.setLogoImage(logoUrl);
            exhibitorListData.setName(exhibitorName);
            exhibitorListData.setId(exhibitorId);
            FuncNavigator.inviteExhibitor(this, exhibitorListData);
        } else {
            showToast(getString(R.string.str_invite_repeat));
        }
    }

    /**
     * Every MessageEvent reloads the detail, so isInvite and the invite button styling refresh.
     * The success dialog, which can jump to the main index tab, appears only when getmFrom returns
     * 16.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessInviteOk(MessageEvent messageEvent) {
        loadDetail(exhibitorId);
        if (messageEvent.getmFrom() == 16) {
            DialogHelper.showMessageConfirm(this, getString(R.string.str_toast_invite_success), getString(R.string.invite_confirm_goto), getString(R.string.btn_cancel),
                    new DialogHelper.OnDialogOkListener() {
                        @Override
                        public void onClickok(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            FuncNavigator.openMainIndexTab(ExhibitorDetailActivity.this);
                        }
                    }, new DialogHelper.OnDialogCancelListener() {
                        @Override
                        public void onClickcancel(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Returns silently when IM is disabled, matching the greyed colours set in bindDetail.
     * Otherwise, after analytics and the login guard, it opens the employee list for this
     * exhibitor with its logo and an empty third argument.
     */
    @OnClick(2131297521)
    public void onIM(View view) {
        // 防止重复点击
        if (ClickUtils.isFastClick()) return;
        if (detailResponse == null) return;
        if (detailResponse.disableIm()) return;

        AnalyticsTracker.getInstance().trackEvent("exhibitorsProfile_imBtn_click");
        if (LoginGuard.checkLoginAndRegistration(this)) {
            return;
        }
        EmployeeListActivity.Companion.start(this, exhibitorId, logoUrl, "");
    }

    @OnClick(2131297518)
    public void onExhibitorCircle(View view) {
        // 防止重复点击
        if (ClickUtils.isFastClick()) return;
        if (detailResponse == null) return;

        AnalyticsTracker.getInstance().trackEventParams("exhibitorsProfile_momentBtn_click", "exhibitors_id", exhibitorId);

        // Checks disableCircleGroup, the same flag that greys the circle button. The analytics
        // event above is logged before this gate.
        if (detailResponse.disableCircleGroup()) return;

        if(TextUtils.isEmpty(exhibitorId)) return;

        if (LoginGuard.checkLoginAndRegistration(this)) {
            return;
        }
        ActivityNavigator.trackCircleOpen(this);
        // The "exhibitorId" extra carries the exhibition id from UserHelper, while "actorId"
        // carries this screen's exhibitorId.
        Intent intent = new Intent(this, BusinessCircleActivity.class);
        intent.putExtra("exhibitorId", UserHelper.getInstance().getExhibitionId());
        intent.putExtra("actorId", exhibitorId);
        intent.putExtra("page_tag","detail");
        startActivity(intent);

    }

    @Override
    public void showFollowResult(boolean success, String collectionId, String error) {
        BroadcastSender.getInstance().send(this, "com.collection.exhibitor.success");
        if (success) {

            detailResponse.setCollected(true);
            detailResponse.setCollectionId(collectionId);
            mTextIconCollection.setTextColor(ThemeUtils.getThemeColor());
            mTextIconCollection.setText(getString(R.string.icon_mine_collection));
            CollectEvent event = new CollectEvent("TYPE_EXHIBITOR", true, collectionId);
            EventBus.getDefault().post(event);
        } else {
            showToast(error);
        }
    }


    @Override
    public void showCollectResult(boolean success, String collectionId, String error) {
        BroadcastSender.getInstance().send(this, "com.collection.exhibitor.success");
        if (success) {

            detailResponse.setCollected(false);
            detailResponse.setCollectionId(collectionId);
            mTextIconCollection.setText(getString(R.string.icon_mine_collection_normal));
            mTextIconCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            CollectEvent event = new CollectEvent("TYPE_EXHIBITOR", false, collectionId);
            EventBus.getDefault().post(event);
        } else {
            showToast(error);
        }
    }

    @Override
    public void showDetail(ExhibitorDetailResponse data) {
        // The root is made visible even when data is null. In that case the empty view is not
        // hidden and the previous detailResponse is kept.
        exhibitorDetailRoot.setVisibility(View.VISIBLE);
        if (data != null) {
            hiddenEmptyView();
            detailResponse = data;

            bindDetail(data);
        }
    }

    /**
     * Relies on showDetail having already stored data in detailResponse, since some checks read
     * the field and others read the parameter. It also stores logoUrl, exhibitorName, boothNumber,
     * labels and details, which later actions read.
     */
    private void bindDetail(ExhibitorDetailResponse data) {
        flagView.setText(StringUtils.nullToEmpty(data.getEmberName()));
        // Ember id "5" to "8" each choose a flag background, and "5" also hides the hall and booth
        // views. Any other id hides the flag.
        if (data.getEmberId().equals(String.valueOf(5))) {
            flagView.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.bg_text_exhibitor_old));
            mExhibitionHall.setVisibility(View.GONE);
            tvExhibitorBth.setVisibility(View.GONE);
        } else if (data.getEmberId().equals(String.valueOf(6))) {
            flagView.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.bg_text_exhibitor_online));
        } else if (data.getEmberId().equals(String.valueOf(7))) {
            flagView.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.bg_text_exhibitor_offline));
        } else if (data.getEmberId().equals(String.valueOf(8))) {
            flagView.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.bg_text_exhibitor_all));
        } else {
            flagView.setVisibility(View.GONE);
        }

        // 游客用户
        if (UserHelper.getInstance().isTouristUser()) {
            mRlInvitation.setVisibility(View.GONE);
        }
        else {
            // Not in pool: scope 2, with the invitation row shown only when
            // FeatureFlags.RELEASE_ENABLED is false, and the scope is not pushed to the fragment
            // here. In pool: scope 1, pushed immediately if the product tab is current.
            if (!detailResponse.isInPool()) {
                mRlRegister.setVisibility(View.GONE);
                if (!FeatureFlags.RELEASE_ENABLED) {
                    mRlInvitation.setVisibility(View.VISIBLE);
                }

                filterScope = 2;
            }
            else {
                mRlRegister.setVisibility(View.GONE);
                mRlInvitation.setVisibility(View.GONE);

                filterScope = 1;
                if (currentFragment instanceof ExhibitorProductFragment) {
                    ExhibitorProductFragment fragment = (ExhibitorProductFragment) currentFragment;
                    fragment.applyFilter(filterData, filterScope);
                }
            }
        }

        boolean isCollected = data.isCollected();
        if (isCollected) {
            mTextIconCollection.setTextColor(ThemeUtils.getThemeColor());
            mTextIconCollection.setText(getString(R.string.icon_mine_collection));
        } else {
            mTextIconCollection.setText(getString(R.string.icon_mine_collection_normal));
            mTextIconCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }

        // 是否已邀请，true：已邀请，false：未邀请
        if (data.isInvite()) {
            mTextInvite.setBackground(ThemeUtils.createSolidDrawable(App.getInstance(), ContextCompat.getColor(App.getInstance(), R.color.colorInvaild)));
        } else {
            mTextInvite.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
        }

        // 有VR地址才显示VR入口
        mLayoutToVr.setVisibility(TextUtils.isEmpty(data.getVrUrl()) ? View.GONE : View.VISIBLE);
        //IM文字
        if (data.disableIm()) {
            mTextIM.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTextIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            mTextIM.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            mTextIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        //展商圈文字
        if (data.disableCircleGroup()) {
            mTextExhibitorCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTextIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            mTextExhibitorCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            mTextIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }
        //直播
        if (!AppConstants.isDebug && data.getLiveState()) {
            mLiveRootView.setVisibility(View.VISIBLE);
        } else {
            mLiveRootView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getLiveId())) {
            // The live id arrives as a string and is parsed to the int that openLiveDetail takes.
            liveId = Integer.parseInt(data.getLiveId());
        }

        logoUrl = data.getLogoImage();
        // The Chinese name is used under Chinese locale, otherwise the English name; the result
        // feeds the title, share and invite.
        if (LanguageUtils.isChinese(this)) {
            exhibitorName = data.getName();
        } else {
            exhibitorName = data.getEnName();
        }
        boothNumber = data.getExhibitionBoothNumber();
        //展位号
        String bath = data.getExhibitionBoothNumber();
        // An empty booth number hides the booth view, and an empty floor hides the hall view.
        // Either view is shown again when a later load has a value.
        if (TextUtils.isEmpty(bath)) {
            tvExhibitorBth.setVisibility(View.GONE);
        } else {
            tvExhibitorBth.setVisibility(View.VISIBLE);
            tvExhibitorBth.setText(bath);
        }

        //展馆信息
        String exhibitionHall = data.getExhibitionFloor();
        if (TextUtils.isEmpty(exhibitionHall)) {
            mExhibitionHall.setVisibility(View.GONE);
        } else {
            mExhibitionHall.setVisibility(View.VISIBLE);
            mExhibitionHall.setText(exhibitionHall);
        }

        tvExhibitorName.setText(exhibitorName);

        //人气值
        mPopularityCount.setText(String.valueOf(data.getPageView()));

        //logo
        Glide.with(App.getInstance()).load(logoUrl).placeholder(R.drawable.default_user_icon).error(R.drawable.default_user_icon).dontAnimate().transform(circleTransform).into(ivExhibitorLogo);

        String certPhotoUrl = data.getEmberUrl();
        Glide.with(App.getInstance()).load(certPhotoUrl).dontAnimate().into(ivExhibitorVipLogo);
        // May be null; updateBasicInfo then skips the fragment update, and getAllLabels
        // substitutes an empty list.
        allLabels = data.getAllLables();


        itemIntroduction = data.getItemIntroduction();
        LogUtils.debug("http=-=-=-=-=>>" + data.getItemIntroduction());

        showImages(data.getTotalUrl());

        details = data.getDetails();
        products = data.getProducts();

        // Pushes the details and labels into the basic-info fragment.
        updateBasicInfo(details, allLabels);

        // The guide uses the same key in both languages and differs only in layout, anchored on
        // the invite button.
        if (LanguageUtils.isChinese(App.getInstance())) {
            GuideHelper.showGuide("GUIDE_INVITE", this, 20, mTextInvite, R.layout.view_guide_invite);
        }else {
            GuideHelper.showGuide("GUIDE_INVITE", this, 20, mTextInvite, R.layout.view_guide_invite_en);
        }
    }

    /**
     * Returns without effect when initImageRecycler did not create the adapter. An empty or null
     * list hides the strip; otherwise the adapter data is replaced and image URLs are collected.
     */
    private void showImages(List<ImageOrVideoModel> images) {
        if (null == imageAdapter) return;
        if (CollectionUtils.isEmpty(images)) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        imageAdapter.setNewData(images);
        for (int i = 0; i < images.size(); i++) {
            ImageOrVideoModel imageModel = images.get(i);
            if (imageModel != null) {
                if (!imageModel.isVideo()) {//图片
                    imageUrls.add(imageModel.getAtrImageUrl());
                }
            }
        }

    }

    /**
     * Both the fragment and the label list must be non-null; the details list is passed on even
     * when null.
     */
    private void updateBasicInfo(List<ExhibitorDetailInfo> details, List<String> allLables) {
        if (basicInfoFragment != null && allLables != null) {
            basicInfoFragment.setData(details, allLables);
        }
    }

    /**
     * Replaces a null list with a new empty one and keeps it, so callers always get a non-null
     * list, and repeated calls return that same list.
     */
    public List<String> getAllLabels() {
        if (allLabels == null) {
            allLabels = new ArrayList<>();
        }
        return allLabels;
    }

    /**
     * Same null-to-empty rule as getAllLabels, applied to the details list.
     */
    public List<ExhibitorDetailInfo> getDetailList() {
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    /**
     * Used as the error view's retry action; it reloads with the same id.
     */
    private void retryLoad(View v) {
        loadDetail(exhibitorId);
    }

    @Override
    public void showError(String error) {
        // Shows the network error view with a retry that reloads, and also toasts the message.
        showNetErrorView(error, (v) -> retryLoad(v));
        showToast(error);
    }

    public NoScrollFixViewPager getViewPager() {
        return mViewPager;
    }

    @OnClick(R.id.ll_live)
    public void onViewClicked() {
        // Opens the live page with the stored liveId, which is -1 if no loaded detail carried one.
        AppConfigManager.openLiveDetail(this, liveId, false);
    }

    /**
     * 接收筛选页返回的筛选条件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with non-null data is handled; the result code is not checked. A
        // missing "dataFilter" extra becomes an empty list, which clears earlier conditions. The
        // result is kept and applied only when the product tab is current; otherwise it is dropped
        // and filterData keeps its old value.
        if (requestCode == 3 && data != null) {
            ArrayList<FilterExhibitorData> filterValues = data.getParcelableArrayListExtra("dataFilter");
            if (filterValues == null) {
                filterValues = new ArrayList<FilterExhibitorData>();
            }

            if (currentFragment instanceof ExhibitorProductFragment) {
                filterData = filterValues;

                ExhibitorProductFragment fragment = (ExhibitorProductFragment)currentFragment;
                fragment.applyFilter(filterData, filterScope);
            }
        }
    }
}
