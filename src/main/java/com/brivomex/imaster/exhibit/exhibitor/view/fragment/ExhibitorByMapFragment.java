/*
 * Shows a paged, sortable list of exhibitors for one exhibition floor, read from the host
 * activity's "EXHIBITION_FLOOR" intent extra. onCreateView binds views, creates the presenter and
 * builds the default floor filter. onActivityCreated then builds the adapter and asks for page 1.
 * Each request sends mPage with either the user's filter list from onAction or, when that is
 * empty, the default floor filter. The ExhibitorView callbacks fill the adapter and advance mPage.
 * Collect toggles allow one pending request, tracked in mCollectingPosition. EventBus
 * CollectEvents and the "com.exhibitors.list.update" broadcast keep the list current.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.FragmentStateUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.UserInfoFragment;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorContract;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorFilterContract;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;
import com.brivomex.imaster.exhibit.exhibitor.presenter.ExhibitorListPresenter;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.ExhibitorActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.MsgViewHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.brivomex.pagestat.PageStatTracker;
import com.brivomex.video.video.VideoPlayerActivity;
import com.flyco.tablayout.widget.MsgView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's load-more listener, the list view for the presenter, and an action
 * listener for host screens. As a ScrollableContainer it exposes the recycler view as the
 * scrollable view and the hidden toolbar as the other view.
 */
public class ExhibitorByMapFragment extends UserInfoFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitorContract.ExhibitorView, ActionListener, ScrollableContainer {
    /**
     * Format string that updateCount fills with the count, passed as a String argument.
     */
    @BindString(R.string.exhibitor_count_statistics)
    String mExhibitorCountStat;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    /**
     * Toast text onLoadDataFailed falls back to when a failure has no message and rows are already
     * showing.
     */
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindString(R.string.work_invite_unable)
    String mInviteFunUnable;
    @BindView(R.id.layout_main_toolbar_fun)
    RelativeLayout mMainFuncLayout;
    @BindView(R.id.iv_main_tool_export)
    TextView mImgToolExport;
    @BindView(R.id.iv_main_tool_filter)
    TextView mImgToolFilter;
    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;
    @BindView(R.id.rv_main_exhibitor_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_exhibitor_root)
    AutoLinearLayout llExhibitorRoot;
    /**
     * Badge that updateFilterDot hides when no user filter is active.
     */
    @BindView(R.id.mv_filter_used)
    MsgView mFilterDotView;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindView(R.id.tv_main_exhibitor_count)
    TextView mTextCount;
    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvSortGZD;
    @BindView(R.id.tv_main_tool_video)
    TextView mTvSortVieo;
    /**
     * Current page-view sort key. onSortGuanZhuDu flips it between the ASC and DESC values, and
     * resetPageViewSort puts it back to ASC.
     */
    public String mPageViewSortOrder = "EXHIBITOR_PAGE_VIEW_ASC";
    /**
     * Current video sort key. onSortVideo flips it, and resetVideoSort returns it to ASC.
     */
    public String mVideoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_ASC";
    private ExhibitorV2Adapter mAdapter;
    private Unbinder mUnbinder;
    /**
     * -1 means no collect or uncollect request is pending. Otherwise it holds the adapter position
     * of that request, and toggleCollection refuses new ones until showResult or showError resets
     * it.
     */
    private int mCollectingPosition = -1;
    /**
     * Initial backing list given to the adapter. Later pages go through setNewData and addData on
     * the adapter.
     */
    private List<ExhibitorListData> mExhibitorList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 before each fresh load and rises only after a
     * non-cached first page or a non-empty later page. For example, page 1 loads from the network,
     * mPage becomes 2, and the next load-more asks for page 2.
     */
    private int mPage = 1;
    private int mPendingCount = 0;
    private int mClickedPosition;
    /**
     * String form of the id of the row last tapped. collectEvent uses it to find which row to
     * update.
     */
    private String mClickedId;
    private LinearLayoutManager mLayoutManager;
    private View mRootView;
    private ExhibitorFilterContract.ExhibitorFilterPresenter mPresenter;
    private String mActorId;
    /**
     * Filters received through onAction. While this is null or empty, loads use mDefaultFilters
     * instead.
     */
    private List<FilterExhibitorData> mFilterList;
    private PageStatTracker mActorTracker;

    /**
     * Filled by initFloorFilter with an entry whose answer-id list holds the floor value.
     */
    private List<FilterExhibitorData> mDefaultFilters = new ArrayList<>();


    /**
     * On the update broadcast, restarts at page 1 with the default floor filter. mFilterList is
     * not used here. The receiver is registered in onActivityCreated and unregistered in
     * onDestroyView.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals("com.exhibitors.list.update", intent.getAction())) {
                if (null != mPresenter) {
                    mPage = 1;
                    mPresenter.applyFilter(mExhibitionFloor, mPage, mDefaultFilters);
                }
            }
        }
    };
    /**
     * Floor value from the intent. It becomes null when the extra is absent, because
     * getStringExtra returns null for a missing key.
     */
    private String mExhibitionFloor = "";

    public ExhibitorByMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_exhibitor, container, false);
        mRootView = view;
        // Binding must come before any bound view is touched. The returned Unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        // The toolbar row is hidden, but getOtherView still hands it to the scroll container.
        mMainFuncLayout.setVisibility(View.GONE);
        if (getActivity() instanceof ExhibitorActivity) {
            ((ExhibitorActivity) getActivity()).addActionListener(this);
        }
        // The presenter gets its context later, in onActivityCreated through
        // attachPresenterContext, so no request is sent before then.
        mPresenter = new ExhibitorListPresenter(this);

        // Must run here, before onActivityCreated sends the first request that uses
        // mDefaultFilters.
        initFloorFilter();
        return view;
    }

    /**
     * 默认展馆的
     */
    private void initFloorFilter() {
        // Needs the host activity. Each call appends another entry to mDefaultFilters, so a
        // recreated view adds one more.
        mExhibitionFloor = getActivity().getIntent().getStringExtra("EXHIBITION_FLOOR");
        FilterExhibitorData floorExhibition = new FilterExhibitorData();
        List<String> floor = new ArrayList<>();
        floor.add(mExhibitionFloor);
        floorExhibition.setAnswerIds(floor);
        mDefaultFilters.add(floorExhibition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers on the default EventBus so collectEvent gets CollectEvents on the main thread.
        registerEventBus();
        // The layout manager and adapter must exist before the first request, because the load
        // callbacks use mAdapter.
        initLayoutManager();
        initAdapter();
        setupViews();
        attachPresenterContext();
        mPage = 1;
        // Loading state stays until a load callback hides it or swaps it for the no-data or error
        // view.
        mEmptyView.showLoading();

        // First request: page 1 with the floor filter.
        mPresenter.applyFilter(mExhibitionFloor, mPage, mDefaultFilters);
        BroadcastSender.getInstance().register(mContext, mUpdateReceiver, "com.exhibitors.list.update");
        // Has effect only when the host is MainActivity.
        updateFilterDot();
        // Created here so onResume, which runs after onActivityCreated, can report to it.
        mActorTracker = new PageStatTracker("actorlist");
    }

    private void attachPresenterContext() {
        mPresenter.attachContext(mContext);
    }

    // 更新筛选红点提示
    private void updateFilterDot() {
        // The filter badge is handled only under MainActivity. Other hosts leave it untouched.
        if (mContext == null || !(mContext instanceof MainActivity)) {
            return;
        }
        if (ListUtils.isEmpty(mFilterList)) {
            if (mFilterDotView != null) {
                mFilterDotView.setVisibility(View.GONE);
            }
        } else {
            LogUtils.debug("显示红点提示");
            // Called with 0 rather than a filter count whenever any filter is active.
            MsgViewHelper.setBadgeNumber(mFilterDotView, 0);
        }
    }

    /**
     * Full reset: back to page 1, clears any pending collect position, empties the user filters so
     * loading falls back to the floor filter, resets both sort arrows, then loads.
     */
    public void refreshList() {
        mPage = 1;
        mCollectingPosition = -1;
        if (null != mFilterList) {
            // Clears in place the same list object passed into onAction, so the sender's list is
            // emptied as well.
            mFilterList.clear();
        }
        resetSortState();
        onLoadMoreRequested();
    }

    /**
     * 重置排序状态
     */
    private void resetSortState() {
        resetPageViewSort();
        resetVideoSort();
    }

    private void resetVideoSort() {
        // When the view is unbound, nothing changes, including the sort field.
        if (mTvSortVieo != null) {
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mVideoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_ASC";
        }
    }

    private void resetPageViewSort() {
        if (mTvSortGZD != null) {
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mPageViewSortOrder = "EXHIBITOR_PAGE_VIEW_ASC";
        }
    }

    /**
     * Restarts at page 1 and sends the floor and the given sort key. No filter list is passed on
     * this path.
     */
    public void loadBySort(String mPageSortOrder) {
        mPage = 1;
        mPresenter.loadFilterPage(mExhibitionFloor, mPage, mPageSortOrder);
    }

    private void initAdapter() {
        mAdapter = new ExhibitorV2Adapter(getActivity(), mExhibitorList);
        mAdapter.openLoadAnimation();
        // With end-click enabled, the footer at the end of the list can be tapped.
        mAdapter.enableLoadMoreEndClick(true);
        mAdapter.setEnableLoadMore(true);
        // BaseQuickAdapter calls onLoadMoreRequested as the recycler view nears its last row.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item click needs a network (NetworkCheck.checkNetwork toasts when offline);
                // the child listener drops fast repeat taps with isFastClick.
                if (!NetworkCheck.checkNetwork(mContext)) {
                    return;
                }
                // Position indexes the adapter's current data, not mExhibitorList.
                ExhibitorListData item = mAdapter.getData().get(position);
                if (item == null) {
                    return;
                }
                ActivityNavigator
                        .trackExhibitorClick(mContext, getUserAccountId(), item.getActorId(), StringUtils.nullToEmpty(item.getAtrName()), getUserMobile());
                mClickedPosition = position;
                // Kept so a later CollectEvent from the detail screen can find this row by id.
                mClickedId = String.valueOf(item.getId());
                FuncNavigator.openExhibitorDetail(mContext, item);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops repeat taps that come too fast on any child view.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (view.getId() == R.id.tv_exhibitor_item_invite) {
                    // A true result stops the action. The same guard protects messaging.
                    if (LoginGuard.checkLoginAndRegistration(mContext)) {
                        return;
                    }
                    // Opens the invite only for exhibitors not yet invited. Otherwise it shows the
                    // repeat-invite toast.
                    if (!mAdapter.getData().get(position).isInvite()) {
                        FuncNavigator.inviteExhibitor(getActivity(), mAdapter.getData().get(position));
                    } else {
                        showToast(getString(R.string.str_invite_repeat));
                    }
                } else if (view.getId() == R.id.tv_exhibitor_item_message) {

                    if (LoginGuard.checkLoginAndRegistration(mContext)) {
                        return;
                    }

                    ExhibitorListData item = mAdapter.getData().get(position);
                    // The id passed on is item.getId(), not getActorId(). The screen is started
                    // with the application context.
                    String actorId = String.valueOf(item.getId());

                    EmployeeListActivity.Companion.start(App.getInstance(), actorId, item.getAtrLogo(), "");


                } else if (view.getId() == R.id.tv_item_tag_switch) {
                    // Expands or collapses the tag row at this position.
                    mAdapter.toggleTagOpen(position);
                } else if (view.getId() == R.id.iv_item_image_second
                        || view.getId() == R.id.iv_item_image_third) {

                    ExhibitorListData item = mAdapter.getData().get(position);

                    int imagePosition = 0;

                    List<String> photos = item.getImageUrls();
                    // 无视频时首张图片显示在视频位，后续图片下标顺延
                    if (item.isVideoExist()) {
                        // Maps the tapped image view to an index in getImageUrls(). With a video,
                        // the second view shows photo 0 and the third shows photo 1. Without one,
                        // photo 0 sits in the video slot, so the second and third views map to 1
                        // and 2.
                        imagePosition = (view.getId() == R.id.iv_item_image_second) ? 0 : 1;
                    } else {
                        imagePosition =
                                (view.getId() == R.id.iv_item_image_second) ? 1 : 2;
                    }
                    // For example, with no video and 2 photos, tapping the third view gives index
                    // 2, and size 2 <= 2 returns without opening anything.
                    if (photos == null
                            || photos.size() <= imagePosition) {
                        return;
                    }
                    String actorImage = photos.get(imagePosition);
                    List<String> imagUrls = new ArrayList<>();
                    imagUrls.add(actorImage);

                    // Only the tapped photo is passed, so the viewer starts at index 0.
                    PicScanActivity.start(mContext, PhotoInfo.create(imagUrls, null, 0));
                } else if (view.getId() == R.id.fl_item_video_root) {
                    ExhibitorListData item = mAdapter.getData().get(position);
                    // The video slot plays the video when there is one. Otherwise it opens the
                    // first photo, or does nothing if there are no photos.
                    if (item.isVideoExist()) {
                        VideoPlayerActivity.start(mContext, item.getAdvertsVideo());
                    } else {
                        List<String> photos = item.getImageUrls();
                        if (ListUtils.isEmpty(photos)) {
                            return;
                        }
                        String actorPhoto = photos.get(0);
                        List<String> photo = new ArrayList<>();
                        photo.add(actorPhoto);
                        PicScanActivity.start(mContext, PhotoInfo.create(photo, null, 0));
                    }
                } else if (view.getId() == R.id.rl_collection) {
                    toggleCollection(position);
                }
            }
        });
    }

    private void toggleCollection(int position) {
        // The click is tracked before the network check, so offline taps are counted too.
        ActivityNavigator.trackCollectClick(mAdapter.getData().get(position).getId());
        if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(App.getInstance().getApplicationContext())) {
            // One collect request at a time. A second tap while one is pending is only logged.
            if (mCollectingPosition == -1) {
                ExhibitorListData exhibitor = mAdapter.getData().get(position);
                // Asks for the opposite of the current state. The existing collection id and the
                // exhibitor id go with the "ACTOR" type.
                mPresenter.onFilterResult(!exhibitor.getCollected(), exhibitor.getCollectionId(), "ACTOR", exhibitor.getId());
                mCollectingPosition = position;
            } else {
                LogUtils.debug(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    private void initLayoutManager() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    // 关注度排序
    @OnClick(R.id.tv_main_tool_guanzhudu)
    public void onSortGuanZhuDu(View view) {
        // Sorting needs a connection. Offline, it toasts and keeps the current order.
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        // Starting from the initial ASC, the first tap switches to DESC with the down arrow, and
        // the next tap switches back.
        if (mPageViewSortOrder.equals("EXHIBITOR_PAGE_VIEW_DESC")) {
            mPageViewSortOrder = "EXHIBITOR_PAGE_VIEW_ASC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            mPageViewSortOrder = "EXHIBITOR_PAGE_VIEW_DESC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }

        // Only one sort is active at a time, so the video sort arrow and key return to ASC.
        resetVideoSort();
        loadBySort(mPageViewSortOrder);
    }

    // 视频排序
    @OnClick(R.id.tv_main_tool_video)
    public void onSortVideo(View view) {
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        if (mVideoSortOrder.equals("EXHIBITOR_ADVERTS_VIDEO_DESC")) {
            mVideoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_ASC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        } else {
            mVideoSortOrder = "EXHIBITOR_ADVERTS_VIDEO_DESC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
        }
        resetPageViewSort();
        loadBySort(mVideoSortOrder);
    }

    // 导出数据
    @OnClick(R.id.iv_main_tool_export)
    public void onExportClick(View view) {

        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkCheck.checkNetwork(mContext)) {
            return;
        }
        String actorId = mActorId;
        Intent intent = new Intent(mContext, ExportDataActivity.class);
        // Export opens with page type 10 and mActorId, which may be null or "".
        intent.putExtra("pageType", 10);
        intent.putExtra("actorId", actorId);
        startActivity(intent);

    }

    // 筛选
    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        if (mContext == null) {
            return;
        }
        // Filtering opens only when the host is FindActorActivity. Other hosts ignore the tap.
        if (mContext instanceof FindActorActivity) {
            ((FindActorActivity) mContext).openFilter();
        }
    }

    private void setupViews() {

    }

    private void dismissLoading() {

    }


    private void updateCount(int count) {
        // Example: a count of 12 is formatted into the count string as "12".
        mTextCount.setText(String.format(mExhibitorCountStat, String.valueOf(count)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown mirrors setup: views are unbound, the broadcast receiver is removed, and the
        // presenter is reset.
        mUnbinder.unbind();
        BroadcastSender.getInstance().unregister(mUpdateReceiver);
        mPresenter.refresh();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeActionListener(this);
        }
        // Clears the shared "ACTOR_LIST" label selection, so a new instance starts without old
        // filter labels.
        FilterV2Activity.clearLabelSelection("ACTOR_LIST");
        mActorId = "";
        // Empties the user filter list, which is the same object received through onAction.
        if (mFilterList != null && !mFilterList.isEmpty()) {
            mFilterList.clear();
        }
    }

    /**
     * adapter 上提加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        LogUtils.debug("lyl onLoadMoreRequested");
        // Serves both first and later pages, since mPage decides which one is fetched. An empty or
        // null user filter falls back to the floor filter.
        if (ListUtils.isEmpty(mFilterList)) {
            mPresenter.applyFilter(mExhibitionFloor, mPage, mDefaultFilters);
        } else {
            mPresenter.applyFilter(mExhibitionFloor, mPage, mFilterList);
        }
    }

    @Override
    public void onAction(String from, int position, String value) {
        // This overload has no effect, even for "HomePage".
        if (!TextUtils.isEmpty(from) && from.equals("HomePage")) {

        }
    }

    @Override
    public void onAction(String from, int position, List<FilterExhibitorData> list) {
        // Only "TAG_INDEX_EXHIBITOR" actions apply. The list reference is stored as is, and
        // loading restarts at page 1.
        if (!TextUtils.isEmpty(from) && from.equals("TAG_INDEX_EXHIBITOR")) {
            mFilterList = list;
            mPage = 1;
            onLoadMoreRequested();
            updateFilterDot();
        }
    }

    @Override
    public void showLoading(boolean isShow) {

    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {

        // MessageEvent(2) is posted before the validity check, so it goes out even when the
        // fragment is no longer usable. The other load callbacks do the same.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        LogUtils.debug("lyl onLoadFirstDataEmpty");
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        dismissLoading();
        // A cached empty result leaves the empty view as it was.
        if (!isCache && null != mEmptyView) {
            mEmptyView.showNoData();
        }

    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection exhibitors) {
        LogUtils.debug("lyl onLoadFirstDataSuccess");

        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // Removes the end footer so a new one is not stacked on top of it.
        mAdapter.removeAllFooterView();
        dismissLoading();
        hideEmptyView();
        mAdapter.notifyDataSetChanged();
        Collection data = ListUtils.orEmpty(exhibitors);
        // Replaces all rows. A null result becomes an empty list through orEmpty.
        mAdapter.setNewData((List) data);
        if (!isCache) {
            // If the network says there are no more pages, loading ends and the end footer is
            // added. Otherwise load-more re-arms.
            if (!hasMore) {
                mAdapter.loadMoreEnd(true);
                mAdapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
            } else {
                mAdapter.loadMoreComplete();
            }
            mPage++;
        } else {
            // Cached data ends load-more without advancing mPage. So a later reload asks for the
            // same page again, for example page 1 again after a cached page 1.
            mAdapter.loadMoreEnd(true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateFilterDot();
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean lastPage, Collection exhibitors) {
        LogUtils.debug("lyl onLoadMoreDataSuccess");

        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        // Unlike the first-page callback, this hides the empty view before checking that the
        // fragment is still valid.
        hideEmptyView();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        mAdapter.removeAllFooterView();
        // An empty page ends paging and leaves mPage as it is.
        if (ListUtils.isEmpty(exhibitors)) {
            mAdapter.loadMoreEnd(true);
            mAdapter.addFooterView(new EFFooterLayout(getContext()).setFooterMarginBottom(4));
        } else {
            Collection data = ListUtils.orEmpty(exhibitors);
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            mPage++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int code, boolean emptyViewShow, String message) {
        LogUtils.debug("lyl onLoadDataFailed isCache: " + isCache);

        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // Failures of cached loads are ignored. Whatever was shown stays.
        if (!isCache) {
            dismissLoading();
            if (emptyViewShow) {
                // With no rows, a retry error view reloads the current mPage. With rows, only a
                // toast appears, using the failure message or mNetWorkUnused.
                if (ListUtils.isEmpty(mAdapter.getData())) {

                    if (null != mEmptyView) {
                        mEmptyView.showNetworkErrorText(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!NetworkCheck.checkNetwork(mContext)) {
                                    return;
                                }
                                mEmptyView.showLoading();
                                onLoadMoreRequested();
                            }
                        });
                    }
                } else {
                    showMessageIfAttached(TextUtils.isEmpty(message) ? mNetWorkUnused : message);
                }
            } else {
                mAdapter.enableLoadMoreEndClick(true);
                // Marks the load-more footer as failed, so tapping it retries.
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showCount(int count) {
        updateCount(count);
    }

    private void registerEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent event) {

        LogUtils.debug("lyl collectEvent : " + event);

        // Only exhibitor events are handled. A non-null type is required, since equals is called
        // on it.
        if (event.getType().equals("TYPE_EXHIBITOR")) {

            // mClickedId is set only by an item tap, so this updates the exhibitor last opened,
            // looked up by id in the current list. If it is no longer listed, nothing changes.
            int index = -1;
            List<ExhibitorListData> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null && TextUtils.equals(String.valueOf(data.get(i).getId()), mClickedId)) {
                    index = i;
                    break;
                }
            }
            // Stops when the last opened exhibitor is no longer in the list, for example after a
            // reload with other filters.
            if (index < 0) {
                return;
            }
            // Copies the state from the event into the row, then redraws only that row.
            data.get(index).setCollected(event.isAdd());
            data.get(index).setCollectionId(event.getCollectId());
            mAdapter.notifyItemChanged(index);

        }

    }


    @Override
    public void showResult(boolean success, String collectionId, String errMsg) {
        LogUtils.debug("lyl onCallbackAddCollection success: " + success + " id: " + collectionId + " msg: " + errMsg);
        if (success) {
            try {
                // If mCollectingPosition is -1 or beyond the list, get throws, and the exception
                // is only printed.
                mAdapter.getData().get(mCollectingPosition).setCollected(true);
                mAdapter.getData().get(mCollectingPosition).setCollectionId(collectionId);
                mAdapter.notifyItemChanged(mCollectingPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        // Reset on both success and failure so the next toggle can proceed.
        mCollectingPosition = -1;

    }

    @Override
    public void showError(boolean success, String collectionId, String errMsg) {
        LogUtils.debug("lyl onCallbackCancleCollection success: " + success + " id: " + collectionId + " msg: " + errMsg);

        if (success) {

            try {
                // Removal success clears the collected flag. The stored collection id is left
                // unchanged.
                mAdapter.getData().get(mCollectingPosition).setCollected(false);
                mAdapter.notifyItemChanged(mCollectingPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        mCollectingPosition = -1;

    }

    @Override
    public void initData() {

    }

    private void showMessageIfAttached(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Skips the toast for an empty message or a detached fragment.
        if (isDetached()) {
            return;
        }
        showToast(message);
    }

    private void hideEmptyView() {
        if (null != mEmptyView) {
            mEmptyView.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker exists by now, because onActivityCreated creates it before the first
        // onResume.
        mActorTracker.reportPageStart();
        ActivityNavigator.trackPageView(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        mActorTracker.reportPageEnd();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden state and records a page view each time the fragment becomes visible
        // again.
        mActorTracker.setPageHidden(hidden);
        if (!hidden) {
            ActivityNavigator.trackPageView(mContext);
        }
    }

    @Override
    public View getScrollableView() {
        // The recycler view is what the nested-scroll container scrolls.
        return mRecyclerView;
    }

    @Override
    public View getOtherView() {
        // Returns the toolbar row that onCreateView hid.
        return mMainFuncLayout;
    }
}
