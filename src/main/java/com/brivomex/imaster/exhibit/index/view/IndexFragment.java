/*
 * Builds and drives the app's home tab. The fragment binds its layout with ButterKnife and asks
 * two presenters for home configuration, meetings, news, exhibition info, notices, pavilions and
 * live state. It renders each answer when the presenters call back through the HomeCallback and
 * NoticeCallback methods. onActivityCreated builds every view, list and adapter before it queues
 * refreshData, so the callbacks find them ready. Shared fields such as bannerModels, newsList,
 * meetingGroups, allFuncs and isAudience link each render step to the later click handlers, which
 * look items up by position or title. A Timer that runs between onResume and onPause rotates the
 * search hint, and EventBus and a local broadcast trigger extra refresh handling.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.UserInfoFragment;
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.HomeBannerModel;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.index.HomeContract;
import com.brivomex.imaster.exhibit.index.NoticeContract;
import com.brivomex.imaster.exhibit.index.adapter.IndexNewsAdapter;
import com.brivomex.imaster.exhibit.index.adapter.MainIndexFuncAdapter;
import com.brivomex.imaster.exhibit.index.section.listener.ItemListeners;
import com.brivomex.imaster.exhibit.index.section.entity.ExpandableWrapper;
import com.brivomex.imaster.exhibit.index.func.FuncAllShownActivity;
import com.brivomex.imaster.exhibit.index.meeting.MeetingGroupAdapter;
import com.brivomex.imaster.exhibit.index.presenter.IndexHomePresenter;
import com.brivomex.imaster.exhibit.index.presenter.IndexNoticePresenter;
import com.brivomex.imaster.exhibit.widget.ExhibitImageLoader;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.main.widget.ViewPagerForScrollView;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.message.notification.view.activity.NotifyPageActivity;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.HomeBrandExhibitor;
import com.brivomex.imaster.exhibit.model.response.HomeConfigData;
import com.brivomex.imaster.exhibit.model.response.HomeLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.IndexNoticeResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.model.response.PavilionBean;
import com.brivomex.imaster.exhibit.news.view.ExhibitionNewsActivity;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.GuideHelper;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.AutoScrollTextView;
import com.brivomex.imaster.exhibit.widget.HomeLiveButton;
import com.brivomex.imaster.exhibit.widget.LooperTextView;
import com.brivomex.imaster.exhibit.widget.ViewPagerSwipeRefreshLayout;
import com.brivomex.imaster.exhibit.widget.banner.EFBanner;
import com.brivomex.imaster.exhibit.widget.nestedscroll.AppBarLayoutObserved;
import com.brivomex.imaster.exhibit.widget.popwindow.CustomerServicePop;
import com.brivomex.pagestat.PageStatTracker;
import com.liu.languagelib.LanguageUtils;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters, as the click listener for the meeting group and child
 * rows, and as the banner click listener registered in setBannerImages.
 */
public class IndexFragment extends UserInfoFragment implements
        HomeContract.HomeCallback,
        ItemListeners.ItemClickListener,
        NoticeContract.NoticeCallback,
        AppBarLayoutObserved,
        OnBannerListener {

    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindView(R.id.rl_ast)
    AutoRelativeLayout mRLNotice;
    /**
     * Counts taps on the toolbar title inside one 1.5 second window, and resets after nine counted
     * taps.
     */
    int clickCount;
    /**
     * Shared timestamp. onToolbarTitleClick reads and writes it, and so does the search-hint
     * TimerTask started in onResume, so both features move the same value.
     */
    long lastTime;
    /**
     * Last vertical offset of mScrollView, stored by onScrollChanged and used as the base for the
     * 100 px nudge when meetings expand.
     */
    private int scrollY;
    private MeetingGroupAdapter meetingAdapter;
    /**
     * This same list instance is handed to MeetingGroupAdapter, so showMeeting and
     * showMeetingDetail refill it in place and then call setGroups.
     */
    private List<ExpandableWrapper> meetingGroups = new ArrayList<>();
    /**
     * Last meeting list stored by showMeeting, later handed to MeetingDetailActivity when the "go
     * to detail" text is tapped.
     */
    private MeetingResponse meetingResponse;
    /**
     * Every function from the pager pages except the "FunShowActivity" entry, rebuilt by
     * showFunctionPages and passed to FuncAllShownActivity.
     */
    private List<MainIndexFunc> allFuncs = new ArrayList<>();
    /**
     * Row index from the last onGroupClick; showMeetingDetail uses it to fetch that row's
     * DataListBean from meetingGroups.
     */
    private int selectedMeetingIndex;
    /**
     * Alternates group taps between loading one meeting type's detail (true) and reloading the
     * whole list (false); showMeetingDetail sets it to false and onGroupClick flips it back.
     */
    private boolean shouldLoadMeetingDetail = true;

    @BindView(R.id.fl_main_index_root)
    AutoFrameLayout flMainIndexRoot;
    @BindView(R.id.ll_index_root)
    AutoLinearLayout mRootView;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.rl_root_search)
    AutoRelativeLayout mSearchRootView;
    @BindView(R.id.tv_exhibition_name)
    AppCompatTextView mExhibitionName;
    @BindView(R.id.iv_exhibition_name)
    AppCompatImageView mImageViewTitle;
    @BindView(R.id.rv_main_tool_search)
    AutoRelativeLayout mSearchLayout;
    @BindView(R.id.tv_search_hint)
    TextView mSearchHint;
    @BindView(R.id.rl_scan)
    AutoRelativeLayout arll_scan;
    @BindView(R.id.tv_scan)
    AppCompatTextView mTvScan;
    @BindView(R.id.srl_main_index_refresh)
    ViewPagerSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.sv_main_index_root)
    NestedScrollView mScrollView;

    @BindView(R.id.rv_meeting)
    RecyclerView mRvMeeting;


    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    @BindView(R.id.autoscroll_textview)
    AutoScrollTextView mAutoScrollTv;

    @BindView(R.id.pavilion_rootview)
    ConstraintLayout mLayoutPavilionContainer;

    @BindView(R.id.ll_main_full_content)
    AutoLinearLayout mLinearFullContent;//所有信息的容器
    @BindView(R.id.rv_main_func)
    RecyclerView mRecyclerFunc;//中间的功能区
    @BindString(R.string.index_func_all)
    String mLabelFuncAll;//中间功能区的全部图标

    @BindView(R.id.tv_to_meetingdetail)
    TextView mToMeetingDetail;//跳转到会议详情

    @BindView(R.id.tv_main_news_list_title)
    TextView mTextNewsListTitle;//展会资讯标题
    @BindView(R.id.rv_main_news)
    RecyclerView mRecyclerNews;//展会资讯内容
    @BindView(R.id.tv_single_news_title)
    TextView mTextSingleNewsTitle;//单条的新闻标题
    @BindView(R.id.ll_main_demand_content)
    AutoLinearLayout mLinearNewsContent;//新闻发布整个控件的容器
    @BindView(R.id.ll_main_index_news_simple)
    AutoLinearLayout mLinearSimpleNewsRoot;//单新闻的内容
    @BindView(R.id.tv_single_news_content)
    LooperTextView mTextSingleNews;//简单新闻的内容
    @BindView(R.id.tv_main_index_news_content)
    TextView mTextNewsContent;//单新闻区专用的内容


    @BindView(R.id.bn_main_header)
    EFBanner mBanner;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    /**
     * Four rotating search hints for audience users and three for other users, filled in initViews
     * and cycled by the timer in onResume.
     */
    private String[] visitorSearchHints;
    private String[] actorSearchHints;
    private Unbinder unbinder;
    /**
     * Created fresh in each onResume and cancelled in onPause; a cancelled Timer cannot be
     * rescheduled, hence a new instance every time.
     */
    private Timer hintTimer;
    /**
     * Next hint to show; wrapped to 0 on the timer thread, advanced on the UI thread, and reset to
     * 0 in onPause.
     */
    private int hintIndex = 0;
    private IndexNewsAdapter newsAdapter;

    /**
     * 首页中间的功能块
     */
    private MainIndexFuncAdapter funcAdapter;

    /**
     * 底部输出按钮
     */
    private MainIndexFuncAdapter outputButtonsAdapter;
    /**
     * 底部输出按钮
     */
    @BindView(R.id.rv_output_buttons)
    RecyclerView mRvOutputButtons;

    /**
     * Replaced by new lists in initViews just before the adapters are built, so each adapter holds
     * the instance assigned there.
     */
    private List<MainIndexFunc> funcList = new ArrayList<>();
    private List<MainIndexFunc> outputFuncList = new ArrayList<>();
    /**
     * Typed by the contract's HomeView interface, but holds the IndexHomePresenter that issues the
     * loads.
     */
    private HomeContract.HomeView homePresenter;
    private NoticeContract.NoticeView noticePresenter;
    private String newsTitle;
    private PageStatTracker pageStatTracker;
    private boolean isFirstLogin;
    private UserInfoNew userInfo;
    private String userId;
    /**
     * Survives recreation through onSaveInstanceState and is restored in onActivityCreated under
     * the key "mNewsShown".
     */
    private boolean newsShown = true;
    private List<HomeBannerModel> bannerModels = new ArrayList<>();
    /**
     * Defaults to true until initViews reads the real role from UserHelper. That read happens
     * before refreshData is queued, so the loads see the real role.
     */
    private boolean isAudience = true;
    private List<HomeRecommendExhibit> recommendExhibits;
    private List<HomeBrandExhibitor> brandExhibitors;
    private List<NewsData> newsList;
    /**
     * Built from the first ADV entry in showAdBanner and opened by onClickAds.
     */
    private HomeBannerModel adBanner;
    //直播button
    @BindView(R.id.live_btn)
    HomeLiveButton mLiveButton;
    /**
     * Filled by showLiveState. liveState drives the button's visibility and background, and liveId
     * is passed to AppConfigManager when the live icon is tapped.
     */
    private int liveState;
    private int liveId;
    //广告
    @BindView(R.id.iv_ads)
    AppCompatImageView mIvAds;
    @BindView(R.id.iv_space2)
    AppCompatImageView mIvSpace;
    /**
     * showGuide passes this page to GuideHelper only when it is non-null.
     */
    private com.app.hubert.guide.model.GuidePage guideModel;
    //时间会议
    @BindView(R.id.ll_meeting_root)
    ViewGroup mMeetingContainer;
    //新的功能区
    @BindView(R.id.viewpager_func)
    ViewPagerForScrollView mViewPager;
    /**
     * Recreated on each showFunctionPages call. It serves the views stored in funcPages, so the
     * two must stay in step.
     */
    private PagerAdapter funcPagerAdapter;
    private List<View> funcPages = new ArrayList<>();
    @BindView(R.id.ll_viewpager_indicator)
    AutoLinearLayout mViewPagerIndicator;
    /**
     * One dot per function page, built by initIndicators and restyled in onPageSelected.
     */
    private ImageView[] indicators;
    private GradientDrawable selectedIndicatorDrawable;
    private GradientDrawable unselectedIndicatorDrawable;
    @BindView(R.id.ll_viewpager)
    LinearLayout mLayoutViewPagerContainer;

    // 接收实况直播刷新广播
    private BroadcastReceiver visibilityReceiver = new BroadcastReceiver() {
        // Only the live-icon update action is handled. It calls refreshUserInfo, which itself does
        // nothing for audience users.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Intents with a null or empty action are dropped before the string comparison.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("com.liveicon.visibility.update")) {
                refreshUserInfo();
            }
        }
    };
    @BindView(R.id.ll_pavilion_map)
    ViewGroup mRootPavilionContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View root = inflater.inflate(R.layout.fragment_main_index, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings; after that the bound
        // view fields are null, which is why many callbacks null-check them.
        unbinder = ButterKnife.bind(this, root);
        hiddenToolBar();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both presenters are created before refreshData runs, because refreshData and every
        // refresh gesture call them without null checks.
        homePresenter = new IndexHomePresenter(this);
        registerLiveIconReceiver();
        noticePresenter = new IndexNoticePresenter(this);
        // Only a restored state carries the saved news flag; a fresh start keeps the default true.
        if (savedInstanceState != null) {
            newsShown = savedInstanceState.getBoolean("mNewsShown", true);
        }
        // EventBus registration here is paired with the unregister in onDestroyView.
        registerEventBus();
        initStyle();
        initViews();
        initDefaultBanner();
        initMeetingList();

        // Must run before the queued refreshData, which passes isFirstLogin to loadHomeConfig.
        loadFirstLoginState();
        initNewsList();
        initListeners();
        if (getActivity() != null) {
            // Queues refreshData on the window's message queue so the network loads start after
            // this setup pass has finished. With no host activity, no initial load is queued.
            getActivity().getWindow().getDecorView().post(() -> refreshData());
        }
    }

    private void refreshData() {
        if (mRefreshLayout != null) {
            // The spinner is switched on through a post so it takes effect once the layout is
            // attached. The inner null check covers the view being unbound before the post runs.
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshLayout == null) {
                        return;
                    }
                    mRefreshLayout.setRefreshing(true);
                }
            });
        }
        // Each load answers asynchronously through the matching show or error callback. The
        // spinner is cleared by showConfig, showResult or callbackRefresh.
        homePresenter.loadHomeConfig(isFirstLogin);
        homePresenter.loadMeetings();
        homePresenter.loadNews();
        homePresenter.loadExhibition();
        noticePresenter.loadNotices();
        // Pavilions are requested only for audience users; other roles never show the pavilion
        // map.
        if (isAudience) {
            homePresenter.loadPavilions();
        }
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Live state applies only to non-audience users, and is requested only when cached user
        // info exists.
        if (isAudience) {
            return;
        }
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        String userAccountId = "";
        if (userInfo != null) {
            userAccountId = userInfo.getUserAccountId();
            homePresenter.loadLiveState(userAccountId);
        }
    }


    private void registerLiveIconReceiver() {
        //注册广播
        BroadcastSender.getInstance().register(mContext, visibilityReceiver, "com.liveicon.visibility.update");
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callbackRefresh(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        // Only events whose getmFrom returns 1, 2 or 3 stop the refresh spinner; any other event
        // is just logged. ThreadMode.MAIN makes it safe to touch the view here.
        if (messageEvent.getmFrom() == 1
                || messageEvent.getmFrom() == 2
                || messageEvent.getmFrom() == 3) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written before the superclass call so it is part of the bundle that gets
        // saved.
        outState.putBoolean("mNewsShown", newsShown);
        super.onSaveInstanceState(outState);
    }

    private void loadFirstLoginState() {
        isFirstLogin = UserHelper.getInstance().isUserFirstLoggedIn();
        LogUtils.debug("是否是第一次:  " + isFirstLogin);
    }


    private void initViews() {
        // Read first because the hint text, search-box visibility and later loads all branch on
        // it.
        isAudience = UserHelper.getInstance().isAudience();
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        // A missing user or an empty exhibition name both leave the title text empty.
        if (userInfo != null) {
            String exhibitionName = userInfo.getExhibitionName();
            if (!TextUtils.isEmpty(exhibitionName)) {
                mExhibitionName.setText(exhibitionName);
            } else {
                mExhibitionName.setText("");
            }
        } else {
            mExhibitionName.setText("");
        }

        mExhibitionName.setTextColor(Color.BLACK);
        mTvScan.setTextColor(Color.BLACK);
        visitorSearchHints = new String[]{getString(R.string.str_search_for_visitor_hint1), getString(R.string.str_search_for_visitor_hint2),
                getString(R.string.str_search_for_visitor_hint3), getString(R.string.str_search_for_visitor_hint4)};
        actorSearchHints = new String[]{getString(R.string.str_search_for_actor_hint1), getString(R.string.str_search_for_actor_hint2),
                getString(R.string.str_search_for_actor_hint3)};

        // Shows the first hint right away; the timer in onResume then takes over the rotation.
        if (isAudience) {
            mSearchHint.setText(visitorSearchHints[0]);
        } else {
            mSearchHint.setText(actorSearchHints[0]);
        }
        funcList = new ArrayList<>();
        outputFuncList = new ArrayList<>();
        bannerModels = new ArrayList<>();
        recommendExhibits = new ArrayList<>();
        brandExhibitors = new ArrayList<>();
        newsList = new ArrayList<>();
        pageStatTracker = new PageStatTracker("homepage");

        // Outline clipping exists from API 21, so older devices keep square banner corners. The
        // radius is 5 px.
        if (Build.VERSION.SDK_INT >= 21) {
            mBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 5.0f);
                }
            });
            mBanner.setClipToOutline(true);
        }

        mBanner.setBannerStyle(1);

        mScrollView.setOnScrollChangeListener(this::onScrollChanged);

        // Four-column grid. funcAdapter is the adapter whose clicks go to onClickListener.
        funcAdapter = new MainIndexFuncAdapter(getActivity(), funcList);
        funcAdapter.setEditMode(true);
        mRecyclerFunc.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerFunc.setAdapter(funcAdapter);

        outputButtonsAdapter = new MainIndexFuncAdapter(getActivity(), outputFuncList);
        outputButtonsAdapter.setEditMode(true);
        mRvOutputButtons.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRvOutputButtons.setAdapter(outputButtonsAdapter);


        // With LOG_ENABLED on, only audience users see the search box; with it off, every role
        // sees it.
        if (FeatureFlags.LOG_ENABLED) {
            if (isAudience) {
                mSearchLayout.setVisibility(View.VISIBLE);
            } else {
                mSearchLayout.setVisibility(View.GONE);
            }
        } else {
            mSearchLayout.setVisibility(View.VISIBLE);
        }

        // The scan entry is hidden only when LOG_ENABLED is on; otherwise it keeps its layout
        // visibility.
        if (FeatureFlags.LOG_ENABLED) {
            arll_scan.setVisibility(View.GONE);
        }
        // The indicator drawables must exist before showFunctionPages builds the page dots.
        initGradientDrawables();
        // Banner height is 48% of screen width. For example, 1080 px gives 518.4, which the int
        // cast truncates to 518 px. The cast requires the parent to use AutoRelativeLayout params,
        // or it throws ClassCastException.
        AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) mBanner.getLayoutParams();
        params.height = (int) (ClickUtils.getScreenWidth(mContext) * 0.48f);
        mBanner.setLayoutParams(params);
    }

    // 记录纵向滚动距离
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the vertical offset is kept; horizontal scroll is ignored.
        this.scrollY = scrollY;
    }
    /**
     * 初始化时间会议列表
     */
    private void initMeetingList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMeeting.setLayoutManager(manager);
        final DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // The divider drawable comes from the application context, so it does not depend on this
        // fragment's context.
        divider.setDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.rv_divider));
        mRvMeeting.addItemDecoration(divider);
        meetingAdapter = new MeetingGroupAdapter(getActivity(), meetingGroups);
        // Row taps arrive at onGroupClick and day taps at onChildClick on this fragment.
        meetingAdapter.setChildClickListener(this);
        mRvMeeting.setAdapter(meetingAdapter);
    }

    @Override
    public void onGroupClick(int parentIndex, int childIndex, View v) {
        // Only childIndex is used; it indexes both meetingGroups and the adapter's group list, so
        // the two must hold the same order.
        selectedMeetingIndex = childIndex;
        MeetingResponse.DataListBean data = (MeetingResponse.DataListBean) meetingGroups.get(childIndex).getData();
        // Trace: the flag starts true, so a tap loads the detail for that activity type.
        // showMeetingDetail sets it false, so the next tap reloads the list, and the XOR turns
        // false back into true.
        if (shouldLoadMeetingDetail) {
            homePresenter.loadMeetingDetail(String.valueOf(data.getActivityType()));
        } else {
            homePresenter.loadMeetings();
            shouldLoadMeetingDetail ^= true;
        }
        // The analytics label takes the Chinese or English type name, depending on the current app
        // language.
        AnalyticsTracker.getInstance().trackEvent("meeting_dropDown_click", "meeting_type_name", com.liu.languagelib.LanguageUtils.isChinese(App.getInstance()) ? data.getCnActivityType() : data.getEnActivityType());
        // Expansion state is read at tap time. A group that is still collapsed scrolls down 10 ms
        // later, once the tap has been handled.
        if (!((ExpandableWrapper) meetingAdapter.getGroups().get(childIndex)).getNode().isExpanded()) {
            mScrollView.postDelayed(() -> IndexFragment.this.scrollToMeetings(), 10);
        }
    }

    private void scrollToMeetings() {
        // scrollTo is absolute: with scrollY at 400, the view moves to 500.
        mScrollView.scrollTo(0, scrollY + 100);
    }

    @Override
    public void onChildClick(int parentIndex, int groupIndex, int childIndex, View v) {
        // The day item comes from the adapter's group at groupIndex; parentIndex is not used.
        MeetingResponse.DataListBean.ListDayBean data = (MeetingResponse.DataListBean.ListDayBean) ((ExpandableWrapper) meetingAdapter.getGroups().get(groupIndex)).getChild(childIndex);
        // The event records the state before the toggle below, so an open day logs "open" as it
        // closes.
        AnalyticsTracker.getInstance().trackEvent("meeting_date_click", "meeting_date_state", data.isExpend() ? "meetingDate_state_open" : "meetingDate_state_close");

        // The toggle changes the data object itself. refresh then redraws from it, and only an
        // expand scrolls the page.
        data.reverseExpend();
        if (data.isExpend()) {
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0, scrollY + 100);
                }
            }, 10);
        }
        meetingAdapter.refresh();
    }

    private void initDefaultBanner() {
        List<HomeBannerModel> mHomeBannerMockModelList = new ArrayList<>();

        HomeBannerModel mHomeBannerMockModel = new HomeBannerModel();
        // A single local drawable fills the banner until showBanners supplies network images.
        mHomeBannerMockModel.setResId(R.drawable.place_holder_banner_bg);

        mHomeBannerMockModelList.add(mHomeBannerMockModel);
        setBannerImages(mHomeBannerMockModelList);
    }


    private void initStyle() {
        // Adds the status bar height to the existing top padding so the content starts below the
        // status bar.
        mRootView.setPadding(0, mRootView.getPaddingTop() + StatusBarUtils.getStatusBarHeight(App.getInstance()), 0, 0);
        // Both gradient stops are the theme colour, so the selected banner indicator is a solid
        // theme-coloured shape.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ThemeUtils.getThemeColor(), ThemeUtils.getThemeColor()});
        mBanner.setIndicatorSelectedDrawable(drawable);
        mToMeetingDetail.setTextColor(ThemeUtils.getThemeColor());
    }

    private void initNewsList() {
        // Caches the user and id here; userId stays unset when no user is logged in.
        userInfo = UserHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getId();
        }
        if (!TextUtils.isEmpty(newsTitle)) {
            mTextNewsListTitle.setText(newsTitle);
            mTextSingleNewsTitle.setText(newsTitle);
        }
        // The spinner colours are the theme colour and the primary dark colour.
        mRefreshLayout.setColorSchemeColors(ThemeUtils.getThemeColor(),
                mContext.getResources().getColor(R.color.colorPrimaryDark));
        mRecyclerNews.setLayoutManager(new LinearLayoutManager(mContext) {
            // 滚动交给外层的 NestedScrollView
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts with the empty newsList from initViews; showNews later swaps in the
        // real list via setNewData.
        newsAdapter = new IndexNewsAdapter(newsList);
        newsAdapter.openLoadAnimation();
        mRecyclerNews.setAdapter(newsAdapter);
    }

    private void initListeners() {
        // outputButtonsAdapter is created together with funcAdapter in initViews, so one check
        // covers both.
        if (funcAdapter != null) {
            funcAdapter.setFuncClickListener(onClickListener);
            outputButtonsAdapter.setFuncClickListener(new MainIndexFuncAdapter.FuncClickListener() {
                @Override
                public void onFuncClick(int position, MainIndexFuncAdapter.FuncViewHolder holder) {
                    // Output buttons go straight to FuncNavigator, without the ticket and show-all
                    // handling that onClickListener adds.
                    MainIndexFunc item = (MainIndexFunc) outputButtonsAdapter.getFuncs().get(position);
                    AnalyticsTracker.getInstance().trackEvent("iconBtn_click", "icon_id", item.getId());

                    FuncNavigator.dispatchMainIndexFunc(getActivity(), item);
                }
            });
        }
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Connectivity is checked with the video player library's NetworkUtils; offline
                // pulls only stop the spinner and show a toast.
                if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(getActivity())) {
                    // Clears the shared label filter selections before reloading.
                    LabelSelectorNew.getInstance().clearAll();

                    // Same loads as refreshData except loadExhibition, so a pull does not refresh
                    // the toolbar logo.
                    homePresenter.loadHomeConfig(isFirstLogin);
                    homePresenter.loadMeetings();
                    homePresenter.loadNews();
                    if (isAudience) {
                        homePresenter.loadPavilions();
                    }
                    noticePresenter.loadNotices();

                    refreshUserInfo();
                } else {
                    mRefreshLayout.setRefreshing(false);
                    ToastUtils.showShortToast(getActivity(), getString(R.string.toast_nouse));
                }
            }
        });

        if (newsAdapter != null) {
            // Lambdas forward to named methods so the list and ticker clicks share the same
            // checks.
            newsAdapter.setOnItemClickListener((adapter, view, position) -> onNewsItemClick(adapter, view, position));
        }
        if (mTextSingleNews != null) {
            mTextSingleNews.setOnLooperItemClickListener(newsTitle -> openNewsByTitle(newsTitle));
        }
    }

    private void onNewsItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Without network nothing is reported or opened.
        if (!NetworkCheck.checkNetwork(mContext)) {
            return;
        }
        // The item comes from the adapter's own data, which setNewData keeps equal to newsList.
        NewsData item = (NewsData) newsAdapter.getData().get(position);
        if (item == null) {
            return;
        }
        // The click is reported before the id check, with null id and title turned into empty
        // strings, so even an item without an id is counted.
        ActivityNavigator.reportNewsClick(mContext, "", com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(item.getId()), com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(item.getTitle()), ActivityNavigator.currentTime());
        String id = item.getId();
        if (id == null) {
            return;
        }
        APIWebDetailActivity.openNewsDetail(mContext, id, item.getCoverIcon(), item.getTitle());
    }

    /**
     * Looks the item up by title because the looping ticker only hands back the title text.
     */
    private void openNewsByTitle(String newsTitle) {
        if (!NetworkCheck.checkNetwork(mContext)) {
            return;
        }
        if (TextUtils.isEmpty(newsTitle)) {
            return;
        }

        NewsData item = null;
        if (!ListUtils.isEmpty(newsList)) {
            // Linear search that stops at the first match, so with duplicate titles the earlier
            // item wins; TextUtils.equals also handles null titles.
            for (NewsData news : newsList) {
                if (TextUtils.equals(news.getTitle(), newsTitle)) {
                    item = news;
                    break;
                }
            }
        }
        if (item == null) {
            return;
        }
        ActivityNavigator.reportNewsClick(mContext, "", com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(item.getId()), com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(item.getTitle()), ActivityNavigator.currentTime());
        String id = item.getId();
        // Stricter than onNewsItemClick, which rejects only a null id: here an empty id also stops
        // navigation.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        APIWebDetailActivity.openNewsDetail(mContext, id, item.getCoverIcon(), item.getTitle());
    }

    /**
     * 首页中间功能块的点击处理
     */
    private MainIndexFuncAdapter.FuncClickListener onClickListener = new MainIndexFuncAdapter.FuncClickListener() {
        @Override
        public void onFuncClick(int position, MainIndexFuncAdapter.FuncViewHolder holder) {
            // Accepts positions 0 through size - 1; with 8 functions, positions 0 to 7 pass and
            // anything else is ignored.
            if (position >= 0 && position <= funcAdapter.getFuncs().size() - 1) {
                MainIndexFunc mainIndexFunc = (MainIndexFunc) funcAdapter.getFuncs().get(position);
                if (mainIndexFunc == null) {
                    return;
                }
                AnalyticsTracker.getInstance().trackEvent("iconBtn_click", "icon_id", mainIndexFunc.getId());
                ActivityNavigator.reportFuncClick(mContext, "", getUserAccountId(), mainIndexFunc.getId(), com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(mainIndexFunc.getTitle()), ActivityNavigator.currentTime());
                String url = mainIndexFunc.getInClass();
                // An item with neither an inClass nor a urlType has no target, so nothing opens.
                if (url == null && mainIndexFunc.getUrlType() == null) {
                    return;
                }
                if (TextUtils.equals(mainIndexFunc.getInClass(), "ticketBuy")) {
                    // Ticket purchase adds exhibitionId, visitorId and the stored token as query
                    // parameters. An empty configured url falls back to a built-in payment page.
                    UserInfoNew userInfoNew = UserOptHelper.getInstance().getUserInfo();
                    String funcUrl = mainIndexFunc.getUrl();
                    if (TextUtils.isEmpty(funcUrl)) {
                        funcUrl = "http://tickets.example/h5/#/payment";
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("exhibitionId", userInfoNew.getExhibitionId());
                    map.put("visitorId", userInfoNew.getVisitorId());
                    map.put("token", SharePreferHelper.getToken());
                    String advertisementUrl = UrlBuilder.build(funcUrl, map);
                    // 不记录带 token 的地址
                    LogUtils.debug("url: " + funcUrl);
                    // The built address is stored on the adapter's item itself, so the next tap
                    // starts from this address rather than from the configured one.
                    mainIndexFunc.setUrl(advertisementUrl);
                }
                // The show-all entry opens the full function list, built from allFuncs; every
                // other item goes through FuncNavigator.
                if (url != null && url.equals("FunShowActivity")) {
                    FuncAllShownActivity.start(mContext, allFuncs);
                } else {
                    FuncNavigator.dispatchMainIndexFunc(mContext, mainIndexFunc);
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Autoplay restarts only once the banner is bound; onInvisible stops it again.
        if (isVisibleToUser && mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    protected void onInvisible() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Guards positions beyond bannerModels, whose order matches the image list given to the
        // banner.
        if (ListUtils.isEmpty(bannerModels) || bannerModels.size() <= position) {
            return;
        }
        HomeBannerModel item = bannerModels.get(position);

        AnalyticsTracker.getInstance().trackEvent("banner_click", "banner_id", item.getId());
        if (item != null) {
            ActivityNavigator.reportBannerClick(mContext, "", getUserAccountId(), item.getId(), com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(item.getTitle()), ActivityNavigator.currentTime());
        }
        // Items without a url are tracked and reported but do not navigate.
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            return;
        }

        FuncNavigator.dispatchHomeBannerFunc(mContext, item);
    }

    @OnClick(R.id.btn_publish)
    public void onPublishRequire(View view) {
        // The customer-service popup is anchored to the tapped button.
        new CustomerServicePop(getActivity()).showHintPop(view);
    }


    @OnClick(R.id.btn_show_all_news)
    public void onShowAllNews(View view) {
        // Reports the action before opening the news list; toNewsPage opens the same screen
        // without reporting.
        ActivityNavigator.reportShowAllNews(mContext, "", getUserAccountId());
        startActivity(new Intent(mContext, ExhibitionNewsActivity.class));
    }


    /**
     * desc: 显示首页所有信息
     * methodName: showConfig
     */
    @Override
    public void showConfig(boolean isRefresh, int localVersion, HomeConfigData data) {
        // With null data nothing is rendered, and the refresh spinner is left as it is.
        if (data == null) {
            return;
        }
        LogUtils.debug("onResponseSuccess  data: " + data + " isCache:" + isRefresh);
        // Only a positive refresh time is saved; zero or negative values keep the stored one.
        if (data.getRefreshTime() > 0) {
            //在获取到数据后设置一下刷新的时间
            SharePreferHelper.putRecommendRefreshTime(data.getRefreshTime());
        }
        // 弹出浮层广告
        if (data.getPopUpList() != null && data.getPopUpList().size() > 0) {
            // Only the first popup entry is used. It is delivered on the main thread after 500 ms,
            // and shouldShowPopUp decides whether it actually appears.
            io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            showPopUp((HomeConfigData.PopUpListBean) data.getPopUpList().get(0));
                        }
                    });
        }
        // Banner
        if (data.getBannerMap() != null && data.getBannerMap().getHOME() != null && data.getBannerMap().getHOME().size() > 0) {
            showBanners(data.getBannerMap().getHOME());
        }
        //广告
        if (data.getBannerMap() != null && data.getBannerMap().getADV() != null && data.getBannerMap().getADV().size() > 0) {
            showAdBanner(data.getBannerMap().getADV());
        } else {
            //无广告
            mIvAds.setVisibility(View.GONE);
            mIvSpace.setVisibility(View.VISIBLE);
        }

        // Each inner list of getNewFunctions becomes one pager page; an empty or missing list
        // hides the whole pager.
        if (data.getNewFunctions() != null && data.getNewFunctions().size() > 0) {
            mLayoutViewPagerContainer.setVisibility(View.VISIBLE);
            List<List<HomeConfigData.ExhibitionMenuMapBean.INBUTTONSBean>> lists = new ArrayList<>();

            showFunctionPages(data.getNewFunctions());
        } else {
            mLayoutViewPagerContainer.setVisibility(View.GONE);
        }
        if (data.getExhibitionMenuMap() != null
                && data.getExhibitionMenuMap().getOUTBUTTONS() != null &&
                data.getExhibitionMenuMap().getOUTBUTTONS().size() > 0) {
            mRvOutputButtons.setVisibility(View.VISIBLE);
            // Output buttons appear only when OUTBUTTONS has entries; otherwise their grid is
            // hidden.
            showOutputButtons(data.getExhibitionMenuMap().getOUTBUTTONS());
        } else {
            mRvOutputButtons.setVisibility(View.GONE);
        }
        // 接口返回即视为刷新完毕
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void showAdBanner(List<HomeConfigData.BannerMapBean.HOMEBean> adv) {
        // Only the first ADV entry is used, and an empty cover icon counts as no ad.
        String icon = adv.get(0).getCoverIcon();//广告的地址
        if (TextUtils.isEmpty(icon)) {
            //无广告
            mIvAds.setVisibility(View.GONE);
            mIvSpace.setVisibility(View.VISIBLE);
        } else {
            adBanner = new HomeBannerModel();
            adBanner.setIcon(adv.get(0).getCoverIcon());
            adBanner.setTitle(adv.get(0).getTitle());
            adBanner.setId(adv.get(0).getId());
            adBanner.setSequence(adv.get(0).getSequence());
            adBanner.setUrl(adv.get(0).getUrl());
            adBanner.setUrlType(adv.get(0).getUrlType());
            //有广告
            mIvSpace.setVisibility(View.GONE);
            mIvAds.setVisibility(View.VISIBLE);
            // Loaded as a plain bitmap without a fade, with the same placeholder used for loading
            // and for errors.
            com.bumptech.glide.Glide.with(getActivity()).asBitmap().load(icon).placeholder(R.drawable.icon_placeholder_rectangle_bg).dontAnimate().error(R.drawable.icon_placeholder_rectangle_bg).into(mIvAds);
        }
    }

    private void showOutputButtons(List<HomeConfigData.ExhibitionMenuMapBean.OUTBUTTONSBean> outbuttons) {
        // Refilled in place, so the adapter's list and outputFuncList stay the same instance.
        outputFuncList.clear();
        for (HomeConfigData.ExhibitionMenuMapBean.OUTBUTTONSBean top : outbuttons) {
            MainIndexFunc item = new MainIndexFunc();
            // For these three types the target comes from inClass; createFunctionPage also
            // includes ACTIVITY_DETAILS, which output buttons do not.
            if ("PRODUCT_DETAILS".equals(top.getType()) || "ACTOR_DETAILS".equals(top.getType()) || "TAG_EXHIBITOR".equals(top.getType())) {
                item.setUrl(top.getInClass());
            } else {
                item.setUrl(top.getUrl());
            }
            item.setIconUrl(top.getIconUrl());
            item.setUrlType(top.getType());
            item.setTitle(top.getSnName());
            item.setSequence(top.getSequence());
            item.setExhID(top.getExhibitionId());
            item.setId(top.getId());
            item.setInClass(top.getInClass());
            outputFuncList.add(item);
        }
        // Output buttons show as a grid without edit mode or titles.
        outputButtonsAdapter.setEditMode(false);
        outputButtonsAdapter.setTitleMode(false);
        outputButtonsAdapter.setGridMode(true);
        outputButtonsAdapter.setFuncs(outputFuncList);
    }


    public void showGuide() {
        // Requires a MainActivity host; a guide that is already showing blocks a second one.
        if ((((MainActivity) getActivity()).isGuideShowing())) {
            return;
        }
        if (guideModel != null) {
            GuideHelper.showGuide("GUIDE_POSTER", getActivity(), guideModel);
        }
    }

    public void showBanners(List<HomeConfigData.BannerMapBean.HOMEBean> home) {
        List<HomeBannerModel> homeBannerModels = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        // Model list and url list are built in the same order, so banner position i matches
        // bannerModels.get(i) in OnBannerClick.
        for (HomeConfigData.BannerMapBean.HOMEBean homebean : home) {
            HomeBannerModel homeBannerModel = new HomeBannerModel();
            homeBannerModel.setIcon(homebean.getCoverIcon());
            homeBannerModel.setTitle(homebean.getTitle());
            homeBannerModel.setId(homebean.getId());
            homeBannerModel.setSequence(homebean.getSequence());
            homeBannerModel.setUrl(homebean.getUrl());
            homeBannerModel.setUrlType(homebean.getUrlType());
            homeBannerModels.add(homeBannerModel);
            urls.add(homebean.getCoverIcon());
        }
        // clear and addAll keep the same list instance that setBannerImages populated.
        this.bannerModels.clear();
        this.bannerModels.addAll(homeBannerModels);
        mBanner.update(urls);
        LogUtils.debugTagged("dev", " updateBanner urlSize : " + urls.size());
    }

    @OnClick(R.id.btn_show_all_exhibitor_news)
    public void toNewsPage(View view) {
        Intent intent = new Intent(getActivity(), ExhibitionNewsActivity.class);
        getActivity().startActivity(intent);
    }


    private void refreshNewsList() {
        // A null container means the view has been unbound, so late news results are dropped.
        if (mLinearNewsContent == null) {
            return;
        }
        // An empty or missing list hides the whole news block instead of showing an empty list.
        if (!ListUtils.isEmpty(newsList)) {
            //展会资讯
            mLinearNewsContent.setVisibility(View.VISIBLE);
            newsAdapter.setNewData(newsList);
            newsAdapter.notifyDataSetChanged();
        } else {
            mLinearNewsContent.setVisibility(View.GONE);
        }
    }

    /**
     * desc: 接口返回即视为刷新完毕
     * methodName: showResult
     */
    @Override
    public void showResult(boolean isPortrait, String msg) {
        // The spinner always stops. A toast appears only when isPortrait is false, using msg or
        // the cached-network fallback text.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        if (!isPortrait) {
            showToast(TextUtils.isEmpty(msg) ? mNetWorkUnused : msg);
        }
    }

    @Override
    public void showMeeting(MeetingResponse meetingStateBean) {
        // Cleared first, so an empty response also empties the adapter's shared list before the
        // section is hidden.
        meetingGroups.clear();
        if (meetingStateBean == null || meetingStateBean.getDataList() == null || meetingStateBean.getDataList().size() <= 0) {
            if (mMeetingContainer != null) {
                mMeetingContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (mMeetingContainer != null) {
            mMeetingContainer.setVisibility(View.VISIBLE);
        }
        // Kept for onClickGo2MeetingDetail; an empty response leaves the earlier value in place.
        meetingResponse = meetingStateBean;
        for (int i = 0; i < meetingStateBean.getDataList().size(); i++) {
            MeetingResponse.DataListBean dataListBean = (MeetingResponse.DataListBean) meetingStateBean.getDataList().get(i);
            // One wrapper per returned meeting type, then setGroups redraws.
            meetingGroups.add(new ExpandableWrapper(dataListBean));
        }
        meetingAdapter.setGroups(meetingGroups);
    }

    @Override
    public void onMeetingsError(String errorMsg) {
        // A null list view means the fragment's view is gone, so the error is ignored.
        if (mRvMeeting == null) {
            return;
        }
        if (mMeetingContainer != null) {
            mMeetingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPavilions(ArrayList<PavilionBean> meetings) {
        if (meetings == null || meetings.size() <= 0) {
            mRootPavilionContainer.setVisibility(View.GONE);
            return;
        }
        // Shown before rebuilding. removeAllViews drops old tiles, whose ids from index + 1 would
        // otherwise clash with the new ones.
        mRootPavilionContainer.setVisibility(View.VISIBLE);
        LogUtils.debug("dev onPavilionMapResponse size " + meetings.size());
        mLayoutPavilionContainer.removeAllViews();
        addPavilionViews(mLayoutPavilionContainer, meetings);
    }

    @Override
    public void onPavilionsError(String errorMsg) {
        showToast(errorMsg);
        if (mRootPavilionContainer != null) {
            mRootPavilionContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLiveState(HomeLiveStateResponse response) {
        // State and id are stored before the view check, so a later live-icon tap still uses the
        // latest liveId.
        liveState = response.getLiveState();
        liveId = response.getLiveId();
        if (mLiveButton == null)
            return;
        // A state of 0 hides the live button; any other value shows it with a background chosen by
        // resetBackground.
        if (liveState == 0) {
            mLiveButton.setVisibility(View.GONE);
        } else {
            mLiveButton.setVisibility(View.VISIBLE);
            mLiveButton.resetBackground(liveState);
        }
    }

    @Override
    public void onLiveStateError(String errorMsg) {
        showToast(errorMsg);
        if (mLiveButton == null) {
            return;
        }
        mLiveButton.setVisibility(View.GONE);
    }

    @Override
    public void showExhibition(GetExhibitionBean getExhibitionBean) {
        if (getExhibitionBean != null) {
            // A non-empty logo replaces the text title. INVISIBLE keeps the text's layout space,
            // so the toolbar does not shift.
            if (!TextUtils.isEmpty(getExhibitionBean.getExhibitionLogo())) {
                //设置为图片
                if (mImageViewTitle != null) {
                    mImageViewTitle.setVisibility(View.VISIBLE);
                }
                if (mExhibitionName != null) {
                    mExhibitionName.setVisibility(View.INVISIBLE);
                }
                // The logo is requested at 274 by 64 pixels.
                com.bumptech.glide.Glide.with(getActivity())
                        .load(getExhibitionBean.getExhibitionLogo())
                        .override(274, 64)
                        .into(mImageViewTitle);

            } else {
                if (mImageViewTitle != null) {
                    mImageViewTitle.setVisibility(View.INVISIBLE);
                }
                if (mExhibitionName != null) {
                    mExhibitionName.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showNews(List<NewsData> data) {
        // Replaces the list reference, which openNewsByTitle then searches, and pushes it into the
        // adapter.
        newsList = data;
        refreshNewsList();
    }

    @Override
    public void onExhibitionError(String errorMsg) {

    }

    @Override
    public void onNewsError(String errorMsg) {
    }

    @Override
    public void showMeetingDetail(MeetingResponse data) {
        //更新时间会议的人数
        if (data != null && data.getDataList().size() > 0) {
            // The selected meeting is read before clear, because clear empties the same list that
            // holds it.
            MeetingResponse.DataListBean meeting = (MeetingResponse.DataListBean) meetingGroups.get(selectedMeetingIndex).getData();
            meetingGroups.clear();
            for (int i = 0; i < data.getDataList().size(); i++) {
                MeetingResponse.DataListBean dataListBean = (MeetingResponse.DataListBean) data.getDataList().get(i);
                // Only the first returned bean's first day is toggled, and only its wrapper is
                // built expanded. Three returned beans give three wrappers, with just the first
                // open.
                if (i == 0 && dataListBean.getListDay() != null && dataListBean.getListDay().get(0) != null) {
                    ((MeetingResponse.DataListBean.ListDayBean) dataListBean.getListDay().get(0)).reverseExpend();
                }
                // Every wrapper pairs the tapped meeting with that bean's day list, so all groups
                // show the selected meeting's header.
                ExpandableWrapper node =
                        new ExpandableWrapper(meeting, dataListBean.getListDay(), i == 0 ? true : false);
                meetingGroups.add(node);
            }

            meetingAdapter.setGroups(meetingGroups);
            // Makes the next group tap reload the full meeting list.
            shouldLoadMeetingDetail = false;
            LogUtils.info("http------->date>" + JsonUtils.toJson(meetingGroups));
        }
    }

    @Override
    public void onMeetingDetailError(String errorMsg) {
        showToast(errorMsg);
    }

    private void setBannerImages(List<HomeBannerModel> models) {
        // Empties bannerModels, or creates it if it is null, before copying in the new models.
        if (bannerModels != null && !bannerModels.isEmpty()) {
            bannerModels.clear();
        }
        if (bannerModels == null) {
            bannerModels = new ArrayList<>();
        }
        bannerModels.addAll(models);
        List<Integer> images = new ArrayList<>();
        // Banner images here are drawable resource ids, not urls; ExhibitImageLoader displays
        // them.
        for (HomeBannerModel model : models) {
            images.add(model.getResId());
        }
        // Indicator animation is switched off before start so the first frame draws without it.
        mBanner.disableIndicatorAnimate();
        mBanner.setImages(images).setImageLoader(new ExhibitImageLoader()).setOnBannerListener(this).start();
    }

    @OnClick(R.id.rl_scan)
    public void onScanClick(View view) {
        // Rapid repeat taps are dropped before anything is tracked.
        if (ClickUtils.isFastClick()) {
            return;
        }
        AnalyticsTracker.getInstance().trackEvent("scanBtn_click", "scan_page", "scanPage_home");
        if (mContext == null) {
            return;
        }
        // Guests get a login popup instead of the scanner.
        if (LoginGuard.showLoginPopupIfTourist(mContext)) {
            return;
        }
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).openScan();
        }
    }

    @OnClick(R.id.rv_main_tool_search)
    public void onSearchClick(View view) {
        if (mContext == null) {
            return;
        }
        AnalyticsTracker.getInstance().track("search_entrance__click");
        // Re-reads the role from UserHelper. Non-audience users whose stored limit forbids visitor
        // search get a toast and no search.
        if (!UserHelper.getInstance().isAudience() && SharePreferHelper.getLimit() != null
                && SharePreferHelper.getLimit().isSearchVisitor()) {
            showToast(getString(R.string.msg_tip_limit_func));
            return;
        }
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).openSearch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStatTracker.reportPageStart();
        ActivityNavigator.reportHomeShow(mContext);
        // 每 3 秒轮换一次搜索框提示语
        hintTimer = new Timer();
        // Runs at once and then every 3000 ms. A tick acts only if lastTime is at least 3 s old,
        // and title taps also move lastTime.
        hintTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - lastTime >= 3000L) {
                    lastTime = System.currentTimeMillis();
                    if (isAudience) {
                        // Wraps before use: with four visitor hints, index 4 becomes 0, so the
                        // order runs 0, 1, 2, 3, 0.
                        if (hintIndex > visitorSearchHints.length - 1) {
                            hintIndex = 0;
                        }
                    } else if (hintIndex > actorSearchHints.length - 1) {
                        hintIndex = 0;
                    }
                    // The timer thread cannot touch views, so the text update and the increment
                    // run on the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mSearchHint == null) {
                                    return;
                                }
                                if (isAudience) {
                                    mSearchHint.setText(visitorSearchHints[hintIndex]);
                                } else {
                                    mSearchHint.setText(actorSearchHints[hintIndex]);
                                }
                                hintIndex++;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }, 0L, 3000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageStatTracker.reportPageEnd();
        // cancel stops future ticks and purge drops cancelled tasks. Resetting the index restarts
        // the rotation at the first hint on the next resume.
        hintTimer.cancel();
        hintTimer.purge();
        hintIndex = 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show changes are passed to the page tracker, and each reveal reports the home
        // page as shown again.
        pageStatTracker.setPageHidden(hidden);
        if (!hidden) {
            ActivityNavigator.reportHomeShow(mContext);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound view field is null; the null checks in the presenter callbacks
        // rely on this.
        unbinder.unbind();
        homePresenter.cancelRequests();
        if (mBanner != null) {
            mBanner.releaseBanner();
        }
        // Paired with registerEventBus in onActivityCreated.
        EventBus.getDefault().unregister(this);
        if (mAutoScrollTv != null) {
            mAutoScrollTv.stopAutoRun();
        }
        LogUtils.info("dev iiiiiiiiiiiii onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.info("dev iiiiiiiiiiiii onDetach");
    }

    public int currentPosition = -1;
    /**
     * Returned unchanged by getAppBarLayoutStatus; no code shown here assigns it.
     */
    private int appBarLayoutStatus = 1;

    /**
     * Required by the base fragment; loading starts from onActivityCreated instead.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getAppBarLayoutStatus() {
        return appBarLayoutStatus;
    }

    @OnClick({R.id.tv_exhibition_name, R.id.iv_exhibition_name})
    public void onToolbarTitleClick(View view) {
        long mLastTime = System.currentTimeMillis();
        long dTime = mLastTime - lastTime;


        // Taps within 1500 ms of lastTime are counted, and lastTime moves only when a tap falls
        // outside that window. So ten taps within 1.5 s of the first tap reach a count of nine.
        if (dTime < 1500) {
            LogUtils.debug("dev onToolbarTitleClick mCount: " + this.clickCount);
            clickCount++;
            if (clickCount >= 9) {
                lastTime = 0;
                clickCount = 0;
                // Toggles the debug switch; the proxy cache is set up only when the toggle turns
                // debug on.
                ClickUtils.toggleDebug();
                if (ClickUtils.isDebug()) {
                    App.getInstance().initProxyCache();
                }
                LogUtils.debug("dev isDebug: " + ClickUtils.isDebug());
            }
        } else {
            lastTime = mLastTime;
            clickCount = 0;
        }
    }

    @OnClick(R.id.iv_ads)
    public void onClickAds(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Fast repeat taps are ignored; the ad opens through the same navigator used for banners.
        AnalyticsTracker.getInstance().trackEvent("homepage_ad_click", "homepage_ad_id", adBanner.getId());
        if (adBanner != null) {
            FuncNavigator.dispatchHomeBannerFunc(mContext, adBanner);
        }
    }

    @OnClick(R.id.tv_to_meetingdetail)
    public void onClickGo2MeetingDetail(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        AnalyticsTracker.getInstance().track("meeting_details_click");
        // Opens meeting details with the response stored by showMeeting and start index 0.
        MeetingDetailActivity.start(getActivity(), meetingResponse, 0);
    }

    @OnClick(R.id.rl_ast)
    public void onClickNotice(View v) {
        AnalyticsTracker.getInstance().trackEvent("notice_entrance_click", "", "");
        NotifyPageActivity.start(getContext());
    }

    @Override
    public void showNotices(List<IndexNoticeResponse> response) {
        if (mRLNotice != null) {
            // The notice bar is shown even when the list is empty.
            mRLNotice.setVisibility(View.VISIBLE);
        }
        if (mTvNotice == null || mRLNotice == null) {
            return;
        }
        // An empty or null list shows the "no new data" text; otherwise the static text is swapped
        // for the scrolling ticker.
        if (response == null || response.size() <= 0) {
            mTvNotice.setText(App.getInstance().getText(R.string.notice_no_new_data));
        } else {
            mTvNotice.setVisibility(View.GONE);
            mAutoScrollTv.setVisibility(View.VISIBLE);
            showNoticeScroll(response);
        }
    }

    private void showNoticeScroll(List<IndexNoticeResponse> response) {
        // 每次刷新都重新加载公告，先清掉上次的
        mAutoScrollTv.clear();
        // Picks Chinese or English content per notice, adds an empty subtitle, and uses the same
        // colour on both sides for every entry.
        for (IndexNoticeResponse indexNoticeResponse : response) {
            if (LanguageUtils.isChinese(App.getInstance())) {
                mAutoScrollTv.addTitle(com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(indexNoticeResponse.getContent()));
                mAutoScrollTv.addSubTitle("");
            } else {
                mAutoScrollTv.addTitle(com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(indexNoticeResponse.getEnContent()));
                mAutoScrollTv.addSubTitle("");
            }
            mAutoScrollTv.addLeftColor("#6E7580");
            mAutoScrollTv.addRightColor("#6E7580");
        }
        mAutoScrollTv.startAutoRun();
    }

    @Override
    public void showNoticeTitle(String str) {
        // The string argument is not displayed; this always shows the fixed "no new data" text
        // instead of the ticker.
        mTvNotice.setVisibility(View.VISIBLE);
        mAutoScrollTv.setVisibility(View.GONE);
        mTvNotice.setText(App.getInstance().getText(R.string.notice_no_new_data));
    }

    /**
     * 点击直播
     */
    @OnClick(R.id.iv_live_circle)
    public void onViewClicked() {
        // Uses liveId from the last showLiveState, which is 0 until a live state has arrived.
        AppConfigManager.checkCanLiveState(mContext, liveId, true);
    }

    /**
     * 弹出广告框
     *
     * @param popUp popUp
     */
    public void showPopUp(HomeConfigData.PopUpListBean popUp) {
        // A popup needs a host activity for its dialog; when the fragment is detached the request
        // is skipped.
        if (getActivity() == null) {
            return;
        }
        // shouldShowPopUp also records today's showing, so asking the question marks the popup as
        // shown.
        if (shouldShowPopUp()) {
            LogUtils.debug("dev allowPop true");
            View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_dialog, null);
            final ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            final VideoView video_view = (VideoView) view.findViewById(R.id.video_view);
            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            // Type 0 is shown as a video; any other type is shown as an image.
            if (popUp.getType() == 0) {
                //视频
                video_view.setVisibility(View.VISIBLE);
                iv_image.setVisibility(View.GONE);
            } else {
                video_view.setVisibility(View.GONE);
                iv_image.setVisibility(View.VISIBLE);
            }
            final Dialog mDialog = new Dialog(getActivity(), R.style.dialog_style);
            mDialog.setContentView(view);
            mDialog.setCanceledOnTouchOutside(true);
            // Media starts loading only once the dialog is on screen.
            mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (popUp.getType() == 0) {
                        //视频
                        video_view.setVideoPath(popUp.getUrl());
                        video_view.start();
                    } else {
                        com.bumptech.glide.Glide.with(mContext)
                                .load(popUp.getUrl())
                                .placeholder(R.drawable.icon_placeholder_bg)
                                .error(R.drawable.icon_placeholder_bg)
                                .into(iv_image);
                    }
                }
            });
            // Dismissing by any route stops the video if it was the visible view.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (video_view.getVisibility() == View.VISIBLE) {
                        video_view.stopPlayback();
                    }
                }
            });
            // A finished video closes the dialog by itself.
            video_view.setOnCompletionListener((player) -> dismissOnComplete(mDialog, player));
            iv_close.setOnClickListener(v -> closePopUp(video_view, mDialog, v));
            mDialog.show();
        } else {
            LogUtils.debug("dev allowPop false");
        }
    }

    /**
     * Matches MediaPlayer's completion callback through the lambda; only the dialog is needed.
     */
    private static void dismissOnComplete(Dialog mDialog, MediaPlayer mp) {
        mDialog.dismiss();
    }

    private static void closePopUp(VideoView video_view, Dialog mDialog, View v) {
        if (video_view.getVisibility() == View.VISIBLE) {
            video_view.stopPlayback();
        }
        mDialog.dismiss();
    }

    /**
     * 是否显示广告浮层
     *
     * @return true显示广告浮层，false不显示
     */
    private boolean shouldShowPopUp() {
        // The stored value is a comma-ended list of "accountId#exhibitionId#today" records, newest
        // first.
        UserInfoNew userInfoNew = UserHelper.getInstance().getUserInfo();
        String popUpInfo = SharePreferHelper.getPopUpInfo();
        LogUtils.debug("dev old popInfo: " + popUpInfo);
        // A stored value without today's date string is wiped, so records never carry over to a
        // new day.
        if (!popUpInfo.contains(DateUtils.getToday())) {
            SharePreferHelper.putPopUpInfo("");
            popUpInfo = "";
        }
        LogUtils.debug("dev new popInfo: " + popUpInfo);
        // First record of the day: store it and show. Without user info nothing is stored, and the
        // final branch returns true.
        if (TextUtils.isEmpty(popUpInfo)) {
            if (userInfoNew != null) {
                SharePreferHelper.putPopUpInfo(userInfoNew.getUserAccountId() + "#" + userInfoNew.getExhibitionId() + "#" + DateUtils.getToday() + ",");
                LogUtils.debug("dev 1111 popInfo: " + popUpInfo);
                return true;
            }
        } else {
            if (userInfoNew != null) {
                //用户id+展会id+日期
                String popUpUser = userInfoNew.getUserAccountId() + "#" + userInfoNew.getExhibitionId() + "#" + DateUtils.getToday() + ",";
                // The same user and exhibition on the same day suppresses the popup. Another pair
                // is prepended and shown, for example going from "A#E#D," to "B#E#D,A#E#D,".
                if (popUpInfo.contains(popUpUser)) {
                    LogUtils.debug("dev 2222 popInfo: " + popUpInfo);
                    return false;
                } else {
                    SharePreferHelper.putPopUpInfo(popUpUser + popUpInfo);
                    LogUtils.debug("dev 3333 popInfo: " + popUpInfo);
                    return true;
                }
            }
        }
        // Reached only without user info, so popups always show when nobody is logged in.
        LogUtils.debug("dev 4444 popInfo: " + popUpInfo);
        //不登录也弹广告
        return true;
    }

    public void addPavilionViews(ConstraintLayout constraintLayout, List<PavilionBean> meetingDataList) {
        int id = constraintLayout.getId();
        int currentWidth = 0;
        boolean isStart = true;
        int lastAnchor = 0;
        boolean isTopRow = true;
        int currentHeight = 0;
        int anchor = 0;
        // Rows hold up to 6 width units; each row takes the height of its first item. Widths 2, 2,
        // 2, 3, 3 give a first row of three tiles and a second row of two.
        for (int i = 0; i < meetingDataList.size(); i++) {
            currentWidth += meetingDataList.get(i).getWidth();
            if (isStart) {
                currentHeight = meetingDataList.get(i).getHeight();
            }
            // 每行宽度总和不超过 6，超出时换行
            if (currentWidth > 6) {
                // On wrap, the new row starts from this item, and the previous row's first tile
                // becomes the anchor this row sits under.
                currentWidth = meetingDataList.get(i).getWidth();
                currentHeight = meetingDataList.get(i).getHeight();
                lastAnchor = anchor;
                isTopRow = false;
                isStart = true;
            }
            View child = createPavilionView(isTopRow, isStart, i, lastAnchor, id,
                    meetingDataList.get(i).getWidth(), currentHeight, meetingDataList.get(i));
            // The first tile of each row becomes the anchor that the next row sits under.
            if (isStart) {
                anchor = child.getId();
                isStart = false;
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.debug("dev  floorId : " + view.getTag());
                    // The tag is the pavilion id set in createPavilionView, used as the floor id
                    // for the exhibitor screen.
                    final String floorId = (String) view.getTag();

                    AnalyticsTracker.getInstance().trackEvent("theme_pavilion_click", "theme_pavilion_id", floorId);

                    ExhibitorActivity.start(getActivity(), floorId);
                }
            });
            constraintLayout.addView(child);
        }
    }

    public View createPavilionView(boolean isTopRow, boolean isStart, int index, int lastAnchor,
                                   int parentId, int width, int height, PavilionBean bean) {
        // Inflated without a parent; the constraint layout params set below decide its size and
        // position.
        View child = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_pavilion_item, null);
        TextView tv_title = child.findViewById(R.id.tv_title);
        TextView tv_subtitle = child.findViewById(R.id.tv_subtitle);
        ImageView iv_pavilion_icon = child.findViewById(R.id.iv_pavilion_icon);
        CardView cardView = child.findViewById(R.id.cv_pavilion);
        // Full-width '＃' signs are turned into '#', because Color.parseColor throws
        // IllegalArgumentException for any other prefix.
        cardView.setCardBackgroundColor(Color.parseColor(bean.getColor().replace("＃", "#")));
        if (com.liu.languagelib.LanguageUtils.isChinese(App.getInstance())){
            tv_title.setText(bean.getName());
            tv_subtitle.setText(bean.getSubName());
        }else {
            tv_title.setText(bean.getEnName());
            tv_subtitle.setText(bean.getSubEnName());
        }
        com.bumptech.glide.Glide.with(App.getInstance())
                .load(bean.getIcon())
                .placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_user_icon)
                .into(iv_pavilion_icon);
        // Width 0 means match constraint, so the percentage width below applies.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, -2);
        // Height is 80 dp per height unit; for example, a tile of height 2 is 160 dp tall.
        layoutParams.height = ClickUtils.dp2px(App.getInstance(), 80 * height);
        // Top-row tiles sit at the parent's top; later rows sit under their anchor tile.
        if (isTopRow) {
            layoutParams.topToTop = parentId;
        } else {
            layoutParams.topToBottom = lastAnchor;
        }
        if (isStart) {
            layoutParams.leftToLeft = parentId;
        } else {
            // Tiles get id index + 1, so the previous tile's id equals this tile's index, and this
            // chains each tile to the right of the one before it.
            layoutParams.leftToRight = index;
        }
        // Share of the parent's width: a width of 3 gives 3 / 6 = 0.5.
        layoutParams.matchConstraintPercentWidth = width / 6f;
        child.setLayoutParams(layoutParams);
        // Adding 1 keeps ids above 0, which ConstraintLayout reads as the parent id.
        child.setId(index + 1);
        child.setTag(bean.getId());
        return child;
    }

    /**
     * Selected dots are filled with the theme colour; unselected dots have a transparent fill and
     * a gray outline. The large corner radius makes the small squares round.
     */
    private void initGradientDrawables() {
        selectedIndicatorDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                ThemeUtils.getThemeColor(), ThemeUtils.getThemeColor()
        });
        selectedIndicatorDrawable.setCornerRadius(100);
        selectedIndicatorDrawable.setStroke(2, ThemeUtils.getThemeColor());
        unselectedIndicatorDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                0, 0
        });
        unselectedIndicatorDrawable.setCornerRadius(100);
        unselectedIndicatorDrawable.setStroke(2, ContextCompat.getColor(getContext(), R.color.gray_pressed));
    }

    private void showFunctionPages(List<List<HomeConfigData.ExhibitionMenuMapBean.INBUTTONSBean>> tooleds) {
        // Pages, allFuncs and dots are cleared so a refresh rebuilds them without leftovers.
        funcPages.clear();
        allFuncs.clear();
        mViewPagerIndicator.removeAllViews();
        for (int i = 0; i < tooleds.size(); i++) {
            View page = createFunctionPage(tooleds.get(i));
            funcPages.add(page);
            // Registers each page with the pager so resetHeight can size the pager to that page.
            mViewPager.setObjectForPosition(page, i);
        }
        // The adapter serves the views stored in funcPages; each page view is its own key object.
        funcPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return funcPages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = funcPages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(funcPages.get(position));
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Resizes the pager to the page being scrolled so pages of different heights fit.
                mViewPager.resetHeight(i);
            }

            @Override
            public void onPageSelected(int i) {
                // Marks the selected page's dot and sets every other dot to unselected.
                for (int j = 0; j < indicators.length; j++) {
                    indicators[i].setBackground(selectedIndicatorDrawable);
                    if (i != j) {
                        indicators[j].setBackground(unselectedIndicatorDrawable);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // After the adapter is set, the pager starts on page 0, sized to it; the dots built next
        // start with dot 0 selected to match.
        mViewPager.setAdapter(funcPagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.resetHeight(0);
        initIndicators(funcPages.size());
    }

    private void initIndicators(int count) {
        indicators = new ImageView[count];
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(mContext);
            //指定宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 5),
                    DensityUtils.dp2px(mContext, 5));
            //设置其间隔
            layoutParams.setMargins(DensityUtils.dp2px(mContext, 2), 0, DensityUtils.dp2px(mContext, 2), 0);
            // Each dot is 5 dp square with 2 dp margins on both sides.
            indicator.setLayoutParams(layoutParams);
            indicators[i] = indicator;
            if (i == 0) {
                indicators[i].setBackground(selectedIndicatorDrawable);
            } else {
                indicators[i].setBackground(unselectedIndicatorDrawable);
            }
            mViewPagerIndicator.addView(indicator);
        }
        // A single page hides its only dot.
        if (count == 1) {
            indicators[0].setVisibility(View.GONE);
        }
    }

    private View createFunctionPage(List<HomeConfigData.ExhibitionMenuMapBean.INBUTTONSBean> data) {
        List<MainIndexFunc> list = new ArrayList<>();
        for (HomeConfigData.ExhibitionMenuMapBean.INBUTTONSBean top : data) {
            MainIndexFunc item = new MainIndexFunc();
            // For these four types the target comes from inClass instead of url.
            if ("PRODUCT_DETAILS".equals(top.getType()) || "ACTOR_DETAILS".equals(top.getType()) || "ACTIVITY_DETAILS".equals(top.getType()) || "TAG_EXHIBITOR".equals(top.getType())) {
                item.setUrl(top.getInClass());
            } else {
                item.setUrl(top.getUrl());
            }
            item.setIconUrl(top.getIconUrl());
            item.setUrlType(top.getType());
            item.setTitle(top.getSnName());
            item.setSequence(top.getSequence());
            item.setExhID(top.getExhibitionId());
            item.setId(top.getId());
            item.setInClass(top.getInClass());
            list.add(item);
            // The show-all entry is left out of allFuncs, so the full list does not contain
            // itself.
            if (!TextUtils.equals(top.getInClass(), "FunShowActivity")) {
                allFuncs.add(item);
            }
        }

        // Each page is its own four-column grid with its own adapter, so click positions refer to
        // that page's list.
        View page = LayoutInflater.from(getContext()).inflate(R.layout.layout_func_item, null);
        RecyclerView rvFunc = page.findViewById(R.id.rv_func);
        rvFunc.setLayoutManager(new GridLayoutManager(mContext, 4));
        MainIndexFuncAdapter adapter = new MainIndexFuncAdapter(mContext, list);
        adapter.setEditMode(false);
        adapter.setFuncClickListener(new MainIndexFuncAdapter.FuncClickListener() {
            @Override
            public void onFuncClick(int position, MainIndexFuncAdapter.FuncViewHolder holder) {
                MainIndexFunc item = (MainIndexFunc) adapter.getFuncs().get(position);
                // The show-all entry opens the full list; every other item goes through
                // FuncNavigator.
                if (TextUtils.equals(item.getInClass(), "FunShowActivity")) {
                    FuncAllShownActivity.start(mContext, allFuncs);
                    return;
                }
                FuncNavigator.dispatchMainIndexFunc(getActivity(), item);
            }
        });
        rvFunc.setAdapter(adapter);
        // Nested scrolling is off so the outer scroll view and pager handle scroll gestures.
        rvFunc.setNestedScrollingEnabled(false);
        return page;
    }
}
