/*
 * Shows a pageable list of exhibit products as a vertical list or a two-column grid. A toolbar
 * offers three sort buttons, a filter, an export button and a layout toggle, and each row offers
 * open, invite, chat and collect actions. onActivityCreated creates the presenter and starts the
 * first load. The presenter answers through the ExhibitListView callbacks, which fill the adapter
 * and advance pageNumber. pageNumber, sortOrder and filterList together drive every request.
 * collectingPosition, invitingPosition and clickedPosition record which row a later asynchronous
 * result belongs to. EventBus and the invite broadcast receiver are registered when the activity
 * is created and released in onDestroyView.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.UserInfoFragment;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.exhibit.ExhibitListContract;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitGridV2Adapter;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearV2Adapter;
import com.brivomex.imaster.exhibit.exhibit.presenter.ExhibitListPresenterImpl;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.MsgViewHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.brivomex.pagestat.PageStatTracker;
import com.flyco.tablayout.widget.MsgView;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays three roles. It is the list view the presenter reports to, the ActionListener through
 * which the host activity delivers filter choices, and a ScrollableContainer that exposes the list
 * and the toolbar to a nested scroll parent.
 */
public class ExhibitFragment extends UserInfoFragment implements ExhibitListContract.ExhibitListView, ActionListener, ScrollableContainer {

    /**
     * Built once in initListState, added when switching to the grid and removed when switching
     * back. It must stay the same instance so that removeItemDecoration finds it.
     */
    GridSpacingItemDecoration itemDecoration;
    @BindView(R.id.tv_main_exhibit_count)
    TextView mTextCount;
    @BindView(R.id.tv_main_tool_renqi)
    TextView mTvSortRq;
    @BindView(R.id.tv_main_tool_video)
    TextView mTvSortVideo;
    @BindView(R.id.tv_main_tool_az)
    TextView mTvSortAz;
    @BindView(R.id.iv_main_tool_export)
    TextView mImgToolExport;
    @BindView(R.id.iv_main_tool_style)
    TextView mListStyle;
    @BindView(R.id.iv_main_tool_filter)
    TextView mImgToolFilter;
    @BindView(R.id.rv_exhibit_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.ev_exhibit_state_view)
    EFEmptyView mEmptyView;
    @BindString(R.string.dialog_tips_limit)
    String mExitDialogTitle;
    @BindString(R.string.dialog_limit_see_exhibit_content)
    String mExitDialogContent;
    @BindString(R.string.dialog_limit_see_exhibit_positive)
    String mExitDialogConfirm;
    @BindString(R.string.dialog_btncancel)
    String mExitDialogCancel;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindString(R.string.exhibit_count_statistics)
    String mExhibitStat;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindView(R.id.layout_main_toolbar_fun)
    RelativeLayout mMainFuncLayout;
    @BindView(R.id.fl_content)
    FrameLayout mFrameLayout;
    @BindView(R.id.mv_filter_used)
    MsgView mFilterDotView;
    @BindView(R.id.ll_exhibit_root)
    AutoLinearLayout llExhibitRoot;
    private Unbinder unbinder;
    private List<HomeRecommendExhibit> exhibits;
    /**
     * Null until the first successful load or a layout switch creates it. Each layout switch
     * replaces it with a new adapter that reuses the old data list. onDestroyView sets it to null
     * so a recreated view builds a fresh one.
     */
    private BaseQuickAdapter adapter;
    private ExhibitListContract.ExhibitListPresenter presenter;
    /**
     * Sent to the export screen and logged when the filter dot is shown. onDestroyView resets it
     * to an empty string.
     */
    private String productId;
    /**
     * Null until the host delivers a filter through onAction; null or empty means no filter and
     * hides the dot. resetExhibitList and clearFilterData empty this list in place, so they empty
     * the very list object the host passed in.
     */
    private List<FilterExhibitorData> filterList;
    private PageStatTracker pageTracker;
    /**
     * The next direction for each of the three toolbar sorts. Tapping a button flips its own
     * value, resets the other two to their defaults and sends the flipped value as sortOrder.
     */
    public String renqiSortOrder = "PRODUCT_PAGE_VIEW_DESC";
    public String videoSortOrder = "PRODUCT_VIDEO_URL_ASC";
    public String azSortOrder = "PRODUCT_INITIAL_ASC";
    /**
     * The sort key sent with every list request. It starts as popularity descending and only
     * sortExhibitList and resetExhibitList replace it.
     */
    private String sortOrder = "PRODUCT_PAGE_VIEW_DESC";
    private View rootView;
    /**
     * -1 means no collect or uncollect request is in flight. While it holds a row index,
     * toggleCollection refuses new requests. Both result callbacks set it back to -1 whether or
     * not the request succeeded.
     */
    private int collectingPosition = -1;
    /**
     * The row whose invite flow was started from the list's invite button. The invite events on
     * EventBus use it to mark that row as invited, and -1 means none is pending.
     */
    private int invitingPosition = -1;
    private int layoutStyle = 1;  // 1->线性布局  2->格子布局
    /**
     * Both managers live as long as the fragment, so a layout switch can read the first visible
     * item from the outgoing manager before it installs the other.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * The 1-based page the next request asks for. Every fresh load resets it to 1. It goes up only
     * after a successful network first page or load-more. For example, after page 1 succeeds it is
     * 2, so load-more requests page 2, and success there makes it 3.
     */
    private int pageNumber = 1;
    /**
     * The row last opened by an item click. collectEvent applies a collect change made on the
     * detail screen back to this row.
     */
    private int clickedPosition;
    // 邀请数量变化时重新加载列表
    private BroadcastReceiver inviteUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from the first page with the current filters and sort order.
            if (TextUtils.equals("com.invite.update.count", intent.getAction()) && presenter != null) {
                pageNumber = 1;
                loadExhibitList();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching, because the fragment manager attaches the
        // returned view. Every @BindView field is null until the ButterKnife.bind call that
        // follows.
        rootView = inflater.inflate(R.layout.fragment_main_exhibit, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // When the host is a FindActorActivity, the fragment registers itself so the host can send
        // filter results to onAction.
        if (getActivity() instanceof FindActorActivity) {
            FindActorActivity activity = (FindActorActivity) getActivity();
            activity.registerListener(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLayoutManagers also creates the presenter. It must run first, because initListState
        // and loadExhibitData both call the presenter.
        initLayoutManagers();
        registerEventBus();
        // Starts the first request, which is sorted but not filtered. The adapter is only created
        // when that request's success callback arrives.
        initListState();
        bindEmptyViewRetry();
        updateFilterDot();
        loadExhibitData();
        registerInviteReceiver();
    }

    private void registerInviteReceiver() {
        BroadcastSender.getInstance().register(mContext, inviteUpdateReceiver, "com.invite.update.count");
    }

    private void loadExhibitData() {
        // Only asks the presenter whether a guide has been shown. The answer comes back through
        // showGuide, which does nothing in this class.
        presenter.checkGuideShown(mContext);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void showGuide(boolean isShown) {
    }

    private void bindEmptyViewRetry() {
        // Covers the empty view's own retry button. The network error state installs a separate
        // handler in onLoadDataFailed.
        mEmptyView.setOnRetryClickListener((view) -> onEmptyRetry(view));
    }

    @Override
    public void initData() {
    }

    private void onEmptyRetry(View view) {
        // Retries from page 1 with the current filter and sort order, but only when the network is
        // available. Otherwise it shows the no-network toast and leaves the list unchanged.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            pageNumber = 1;
            loadExhibitList();
        } else {
            showToast(mNoneNetWorkStr);
        }
    }

    /**
     * Acts only when the host is MainActivity. A null or empty filterList hides the dot, and any
     * chosen filter sets the badge through MsgViewHelper with the number 0. It runs after the
     * activity is created, when the fragment becomes visible and after a filter change, and it
     * checks for null because a visibility hint can arrive before the views are bound.
     */
    private void updateFilterDot() {
        if (mContext != null) {
            if (mContext instanceof MainActivity) {
                if (CollectionUtils.isEmpty(filterList)) {
                    if (mFilterDotView != null) {
                        mFilterDotView.setVisibility(View.GONE);
                    }
                } else {
                    LogUtils.debug("显示红点提示:" + productId);
                    MsgViewHelper.setBadgeNumber(mFilterDotView, 0);
                }
            }
        }
    }

    public void loadExhibitList() {
        // Sends the current page, the filter list, an empty name and the current sort order.
        // Callers that want a fresh list set pageNumber to 1 first; load-more calls leave it at
        // the next page.
        presenter.loadByTagsAndName(pageNumber, filterList, "", sortOrder);
    }

    private void initListState() {
        exhibits = new ArrayList<>();
        // Uses two columns to match the grid layout manager's span count, with 6dp of spacing
        // converted to pixels for this screen.
        itemDecoration = new GridSpacingItemDecoration(2, ClickUtils.dp2px(getActivity(), 6f), false);
        mEmptyView.showLoading();
        presenter.loadBySort(pageNumber, sortOrder);
        // Reports under the page name "productlist". It must exist before onResume, which happens
        // because onActivityCreated runs first.
        pageTracker = new PageStatTracker("productlist");
    }

    private void initLayoutManagers() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        presenter = new ExhibitListPresenterImpl(this);
    }

    private void setAdapterListeners() {
        // Listeners belong to an adapter instance, so this method runs again after every layout
        // switch that creates a new adapter. Load-more is tied to the RecyclerView so the adapter
        // can detect when the user scrolls to the end.
        adapter.setOnLoadMoreListener(() -> onLoadMoreRequested(), mRecyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        // setOnScrollListener replaces any earlier listener, so calling this after each adapter
        // change does not stack up scroll listeners.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the scroll is tracked once when the
                // user starts dragging, not during a fling or when scrolling stops.
                if (newState == 1) {
                    ActivityNavigator.trackListScroll(mContext);
                }
            }
        });
    }

    private void onLoadMoreRequested() {
        LogUtils.debug("lyl onLoadMoreRequested  ");
        // Relies on pageNumber having already been advanced by the previous successful load.
        loadExhibitList();
    }

    private void onItemClick(BaseQuickAdapter parent, View childView, int position) {
        if (!NetworkCheck.checkNetwork(mContext)) {
            return;
        }
        // Reads the row from the field adapter rather than from the callback's parent argument;
        // the two are the same object because setAdapterListeners installs the listener on the
        // current adapter.
        Object obj = adapter.getData().get(position);
        if (obj instanceof HomeRecommendExhibit) {
            final HomeRecommendExhibit exhibit = (HomeRecommendExhibit) obj;
            String productId = exhibit.getId();
            if (TextUtils.isEmpty(productId)) {
                return;
            }

            // Recorded before leaving for the detail screen, so a CollectEvent posted from there
            // updates this row.
            clickedPosition = position;

            AnalyticsTracker.getInstance().onEvent("exhibits_click", "exhibits_id", productId);
            ActivityNavigator.trackProductClick(mContext, getUserAccountId(), productId, StringUtils.nullToEmpty(exhibit.getProductName()), getUserMobile());

            // 限定范围且不在池中时弹出提示框
            if ((exhibit.getScope() == 1 && !exhibit.getInPool())) {
                showExitDialog(mExitDialogContent, exhibit);
            } else {
                // Opens the detail screen by exhibitor id and product id. Rows outside the
                // restricted case always take this path.
                ExhibitDetailActivity.start(mContext, exhibit.getExhibitorId(), exhibit.getId());
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter parent, View childView, int position) {
        // Debounces rapid taps. Each branch below logs its analytics event before the login check,
        // so the event is counted even when LoginGuard stops the action by returning true.
        if (ClickUtils.isFastClick()) {
            return;
        }
        final List<HomeRecommendExhibit> objects = adapter.getData();
        switch (childView.getId()) {
            case R.id.iv_item_invite:
                AnalyticsTracker.getInstance().onEvent("exhibitsList_inviteBtn_click");
                if (LoginGuard.checkLoginAndRegistration(mContext)) {
                    return;
                }
                boolean isInvite = objects.get(position).isInvite();
                // A row that is already invited only shows the repeat toast. Otherwise the row
                // index is stored so the success event can mark the row, and the exhibitor's icon,
                // name and id are copied into ExhibitorListData for the invite screen.
                if (!isInvite) {
                    LogUtils.debug("dddddddaa " + JsonUtils.toJson(objects.get(position)));
                    invitingPosition = position;
                    ExhibitorListData data = new ExhibitorListData();
                    data.setLogoImage(objects.get(position).getIconUrl());
                    data.setName(objects.get(position).getExhibitorName());
                    data.setId(objects.get(position).getExhibitorId());
                    FuncNavigator.inviteExhibitor(getActivity(), data);
                } else {
                    showToast(getString(R.string.str_invite_repeat));
                }
                break;
            case R.id.tv_item_im:
                AnalyticsTracker.getInstance().onEvent("exhibitsList_imBtn_click");
                if (LoginGuard.checkLoginAndRegistration(mContext)) {
                    return;
                }
                HomeRecommendExhibit exhibit = objects.get(position);

                String uid = String.valueOf(exhibit.getExhibitorId());
                String logo = exhibit.getAtrLogo();
                String name = "";
                // Opens the exhibitor's employee list with the exhibitor id as a string, the row's
                // logo and an empty name, started from the application context.
                EmployeeListActivity.Companion.start(App.getInstance(), uid, logo, name);

                break;
            case R.id.rl_collection:
                AnalyticsTracker.getInstance().onEvent("exhibitsList_favoriteBtn_click");
                toggleCollection(position);
                break;
        }
    }

    private void switchToGridLayout() {
        // Keeps the current rows by passing the old adapter's data list to the new grid adapter.
        // It falls back to an empty list when no adapter exists yet.
        List<HomeRecommendExhibit> exhibits = adapter != null ? adapter.getData() : new ArrayList<>();
        adapter = new ExhibitGridV2Adapter(exhibits);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The linear switch removes this same decoration. The grid switch is only reached from the
        // linear state, so alternating switches leave at most one decoration attached.
        mRecyclerView.addItemDecoration(itemDecoration);  //设置网格布局不然格子显示不全
        mRecyclerView.setAdapter(adapter);
        setAdapterListeners();
    }

    private void switchToLinearLayout() {
        // Also creates the first adapter, called from the load callbacks when adapter is null.
        // Removing a decoration that was never added has no effect.
        List<HomeRecommendExhibit> exhibits = adapter != null ? adapter.getData() : new ArrayList<>();
        adapter = new ExhibitLinearV2Adapter(exhibits);
        adapter.openLoadAnimation();
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.removeItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
        setAdapterListeners();
    }

    /**
     * 获取第一个可见item的position
     */
    public int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int position;
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return position;
    }


    @OnClick(R.id.iv_main_tool_style)
    public void onClickEvent(View view) {
        // The toggle does nothing while the list is empty or a load is in progress, so the swap
        // never happens halfway through a page request.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }

        if (adapter != null && adapter.isLoading()) {
            return;
        }

        // The old adapter's load-more flag is saved and turned off during the swap. It is then
        // copied onto the new adapter once the swap is done.
        Boolean enable = null;
        if (adapter != null) {
            enable = adapter.isLoadMoreEnable();
            adapter.setEnableLoadMore(false);
        }

        if (layoutStyle == 2) {
            // The position is read from the outgoing manager before the swap, so the new layout
            // opens at the same item. For example, if item 10 is at the top of the grid, the list
            // scrolls to item 10.
            int position = getFirstVisiblePosition(gridLayoutManager);
            switchToLinearLayout();
            mRecyclerView.scrollToPosition(position);
            layoutStyle = 1;
            mListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list, 0, 0, 0);
        } else {
            int position = getFirstVisiblePosition(linearLayoutManager);
            switchToGridLayout();
            mRecyclerView.scrollToPosition(position);
            layoutStyle = 2;
            mListStyle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_list_grid, 0, 0, 0);
        }

        if (enable != null) {
            adapter.setEnableLoadMore(enable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessInviteOk(MessageEvent message) {
        if (message.getmFrom() == 18) {
            invitingPosition = -1;
        } else if (message.getmFrom() == 16) {
            // Without a pending invite from the list button, code 16 is ignored, so the success
            // dialog only follows invites started from a row.
            if (invitingPosition == -1) return;
            try {
                // An index that no longer fits the list, for example after a reload shortened it,
                // throws here. The exception is caught and printed, so the success dialog still
                // appears.
                Object obj = adapter.getData().get(invitingPosition);
                if (obj instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) obj).setInvite(true);
                }
                adapter.notifyItemChanged(invitingPosition);
                invitingPosition = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            DialogHelper.showMessageConfirm(getActivity(), getString(R.string.str_toast_invite_success)
                    , getString(R.string.invite_confirm_goto), getString(R.string.btn_cancel), new DialogHelper.OnDialogOkListener() {
                        @Override
                        public void onClickok(DialogInterface dialog, int btnID) {
                            dialog.dismiss();
                            FuncNavigator.openMainIndexTab(getActivity());
                        }
                    }, new DialogHelper.OnDialogCancelListener() {
                        @Override
                        public void onClickcancel(DialogInterface dialog, int btnID) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @OnClick(R.id.tv_main_tool_video)
    public void onSortVideo(View view) {
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.debug("lyl onSortVideo " + videoSortOrder);
        // Starts at ascending, so the first tap sends PRODUCT_VIDEO_URL_DESC with the down icon
        // and the "video none" label. The next tap returns to ascending.
        if (videoSortOrder.equals("PRODUCT_VIDEO_URL_DESC")) {
            videoSortOrder = "PRODUCT_VIDEO_URL_ASC";
            mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mTvSortVideo.setText(getString(R.string.tool_bar_video));
        } else {
            videoSortOrder = "PRODUCT_VIDEO_URL_DESC";
            mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
            mTvSortVideo.setText(getString(R.string.tool_bar_video_none));
        }
        // Resets the other two buttons to their default keys, icons and labels before the new key
        // is sent, which restarts the list at page 1.
        resetRenqiSort();
        resetAzSort();
        sortExhibitList(videoSortOrder);
    }

    @OnClick(R.id.tv_main_tool_renqi)
    public void onSortRq(View view) {
        AnalyticsTracker.getInstance().onEvent("exhibitsList_attentionBtn_click");
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.debug("lyl onSortRq " + renqiSortOrder);
        // Starts at descending, so the first tap sends PRODUCT_PAGE_VIEW_ASC with the up icon. A
        // second tap sends descending with the down icon.
        if (renqiSortOrder.equals("PRODUCT_PAGE_VIEW_DESC")) {
            renqiSortOrder = "PRODUCT_PAGE_VIEW_ASC";
            mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mTvSortRq.setText(getString(R.string.tool_bar_renqi_h));
        } else {
            renqiSortOrder = "PRODUCT_PAGE_VIEW_DESC";
            mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
            mTvSortRq.setText(getString(R.string.tool_bar_renqi_l));
        }
        resetVideoSort();
        resetAzSort();
        sortExhibitList(renqiSortOrder);
    }

    @OnClick(R.id.tv_main_tool_az)
    public void onSortAz(View view) {
        AnalyticsTracker.getInstance().onEvent("exhibitsList_azBtn_click");
        if (!com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        LogUtils.debug("lyl onSortAz " + renqiSortOrder);
        // Starts at ascending, so the first tap sends PRODUCT_INITIAL_DESC with the Z to A label.
        // A second tap returns to A to Z.
        if (azSortOrder.equals("PRODUCT_INITIAL_DESC")) {
            azSortOrder = "PRODUCT_INITIAL_ASC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mTvSortAz.setText(getString(R.string.tool_bar_sort_az));
        } else {
            azSortOrder = "PRODUCT_INITIAL_DESC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
            mTvSortAz.setText(getString(R.string.tool_bar_sort_za));
        }
        resetVideoSort();
        resetRenqiSort();
        sortExhibitList(azSortOrder);
    }

    /**
     * Keeps the current filterList. Only the sort key and the page are replaced before reloading.
     */
    public void sortExhibitList(String sortOrder) {
        // 更换参数时需要从第一页开始加载
        pageNumber = 1;
        this.sortOrder = sortOrder;
        loadExhibitList();
    }

    @OnClick(R.id.iv_main_tool_export)
    public void onExportClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The export screen receives page type 11 and the current productId as intent extras.
        if (!NetworkCheck.checkNetwork(mContext)) {
            return;
        }
        final String productId = this.productId;
        Intent intent = new Intent(mContext, ExportDataActivity.class);
        intent.putExtra("pageType", 11);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }


    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        if (mContext == null) {
            return;
        }

        AnalyticsTracker.getInstance().onEvent("exhibitsList_filterBtn_click");
        // Forwards the request to whichever host type is present. The chosen filter comes back
        // through onAction.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).openFilter();
        }

        if (mContext instanceof FindActorActivity) {
            ((FindActorActivity) mContext).openFilter();
        }

        if (mContext instanceof BusinessActivity) {
            ((BusinessActivity) mContext).openFilter();
        }
    }

    private void updateExhibitCount(int count) {
        String num = String.valueOf(count);
        // The count is turned into a string and placed into the format resource. For example, a
        // total of 125 is inserted as "125".
        mTextCount.setText(String.format(mExhibitStat, num));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the filter dot whenever the fragment becomes visible to the user, for example
        // when it is selected in a pager.
        if (isVisibleToUser) {
            updateFilterDot();
        }
    }

    @Override
    public void onAction(String tag, int id, List<FilterExhibitorData> filterlist) {
        // Only the product list tag combined with the filter button id is handled. An empty or
        // different tag is ignored.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (tag.equals("TAG_INDEX_PRODUCT")) {
            if (id == R.id.iv_main_tool_filter) {
                // Stores the host's list object itself and reloads from page 1 with the current
                // sort, then refreshes the dot.
                this.filterList = filterlist;
                pageNumber = 1;
                presenter.loadByTagsAndName(pageNumber, filterList, "", sortOrder);
                updateFilterDot();
            }
        }
    }

    @Override
    public void onAction(String action, int id, String product_id) {
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // Every load callback posts MessageEvent(1) to EventBus before it checks the fragment's
        // state.
        EventBus.getDefault().post(new MessageEvent(1));

        hideLoading();
        // When FragmentStateUtils.isInvalid returns true, the views are left untouched.
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // An empty cache result leaves the screen as it is, and only an empty network result shows
        // the no-data state.
        if (!isCache) {
            mEmptyView.showNoData();
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection result) {
        LogUtils.debug("lyl onLoadFirstDataSuccess hasMorePage: " + hasMorePage);
        EventBus.getDefault().post(new MessageEvent(1));

        hideLoading();
        hideEmptyView();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // The first adapter is always the linear one.
        if (adapter == null) {
            switchToLinearLayout();
        }
        // Old footers are removed first so the end footer added below never appears twice.
        adapter.removeAllFooterView();
        // A null result becomes an empty list before it replaces the adapter's data.
        Collection processList = ListUtils.orEmpty(result);
        adapter.setNewData((List) processList);
        // Cached data is only displayed, and load-more is ended for it. Because pageNumber is not
        // advanced for cache, a later network first page still requests page 1.
        if (isCache) {
            adapter.loadMoreEnd(true); // 本地缓存只显示不加载
        } else {
            if (hasMorePage) {
                adapter.loadMoreComplete();
            } else {
                // With no further page, load-more is ended with its end view hidden, and a custom
                // footer with a bottom margin of 4 is added instead.
                adapter.loadMoreEnd(true);
                EFFooterLayout footerLayout = new EFFooterLayout(getContext());
                footerLayout.setFooterMarginBottom(4);
                adapter.addFooterView(footerLayout);
            }
        }
        if (!isCache) {
            // Advances to page 2 after a network first page, so the next load-more asks for the
            // following page.
            pageNumber++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int total, boolean hasMorePage, Collection result) {
        LogUtils.debug("lyl onLoadMoreDataSuccess hasMorePage:" + hasMorePage);
        EventBus.getDefault().post(new MessageEvent(1));

        hideLoading();
        hideEmptyView();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // A null result becomes an empty list before it is appended to the rows already shown.
        Collection processList = ListUtils.orEmpty(result);
        if (adapter == null) {
            switchToLinearLayout();
        }
        adapter.removeAllFooterView();
        adapter.addData(processList);
        if (hasMorePage) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
            EFFooterLayout footerLayout = new EFFooterLayout(getContext());
            footerLayout.setFooterMarginBottom(4);
            adapter.addFooterView(footerLayout);
        }
        // Always advances after an append. For example, after pages 1 and 2 have loaded, the next
        // request is page 3.
        pageNumber++;
    }

    @Override
    public void onLoadDataFailed(boolean isCache, int state, boolean isFirstPage, String msg) {
        LogUtils.debug("lyl onLoadDataFailed  isFirstPage :" + isFirstPage + " isCache :" + isCache);
        EventBus.getDefault().post(new MessageEvent(1));

        hideLoading();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // Cache failures are silent. A failed first page only toasts when rows are already shown,
        // using the server message or a fallback. With no rows, the empty view shows a network
        // error with its own retry.
        if (!isCache) {
            if (isFirstPage) {
                if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
                    LogUtils.debug("lyl onLoadDataFailed  111 message: " + msg);
                    showToast(TextUtils.isEmpty(msg) ? mNetWorkUnused : msg);
                } else {
                    if (mEmptyView != null) {
                        LogUtils.debug("lyl onLoadDataFailed  555");
                        mEmptyView.showNetworkErrorText(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!NetworkCheck.checkNetwork(mContext)) {
                                    return;
                                }
                                // Retrying goes through resetExhibitList, which also restores the
                                // default sort and clears the filters. resetExhibitList does
                                // nothing when offline, which is why the network is checked here
                                // first.
                                mEmptyView.showLoading();
                                resetExhibitList();
                            }
                        });
                    }
                }
            } else {
                if (adapter != null) {
                    // A failed later page marks load-more as failed and leaves pageNumber
                    // unchanged, so retrying requests the same page.
                    adapter.loadMoreFail();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page tracker was created in onActivityCreated, which runs before onResume.
        pageTracker.reportPageStart();
        ActivityNavigator.trackPageShow(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageTracker.reportPageEnd();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not trigger onResume or onPause, so visibility is passed
        // to the tracker here and the page show is recorded again on reveal.
        pageTracker.setPageHidden(hidden);
        if (!hidden) {
            ActivityNavigator.trackPageShow(mContext);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        BroadcastSender.getInstance().unregister(inviteUpdateReceiver);
        // A recreated view starts from page 1 and builds a new adapter on its first load.
        adapter = null;
        pageNumber = 1;

        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.removeActionListener(this);
        }
        // Clears the shared filter label selection kept under "PRODUCT_LIST".
        FilterV2Activity.clearLabelSelection("PRODUCT_LIST");
        productId = "";
    }

    private void hideLoading() {
    }

    @Override
    public void showTotal(int total) {
        updateExhibitCount(total);
    }

    private void toggleCollection(int position) {
        // The collect analytics is recorded before the network check, so it is counted even when
        // offline.
        ActivityNavigator.trackCollect(((HomeRecommendExhibit) (adapter.getData().get(position))).getExhibitorId());
        if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(App.getInstance().getApplicationContext())) {
            // Only one request may be in flight. While one is pending, a further tap only writes a
            // debug log.
            if (collectingPosition == -1) {
                Object obj = adapter.getData().get(position);
                if (obj instanceof HomeRecommendExhibit) {
                    // The first argument is the inverse of the row's collected flag. A collected
                    // row sends false, which removes it with its collectionId; an uncollected row
                    // sends true, which adds it.
                    presenter.toggleCollection(((HomeRecommendExhibit) obj).getCollected() ? false : true, ((HomeRecommendExhibit) obj).getCollectionId(), "PRODUCT", ((HomeRecommendExhibit) obj).getId());
                    collectingPosition = position;
                }
            } else {
                LogUtils.debug(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    @Override
    public void onCollectionResult(boolean success, String collectionId, String msg) {
        LogUtils.debug("lyl onCallbackAddCollection success: " + success + " id: " + collectionId + " msg: " + msg);
        if (success) {
            try {
                // If resetExhibitList ran while the request was pending, collectingPosition is -1
                // and this lookup throws. The exception is caught, so only the row update is
                // skipped.
                Object obj = adapter.getData().get(collectingPosition);
                if (obj instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) obj).setCollected(true);
                    ((HomeRecommendExhibit) obj).setCollectionId(collectionId);
                }
                adapter.notifyItemChanged(collectingPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        // Cleared on failure too, so the user can try again.
        collectingPosition = -1;
    }

    @Override
    public void onCancelCollectionResult(boolean success, String collectionId, String msg) {
        LogUtils.debug("lyl onCallbackCancleCollection success: " + success + " id: " + collectionId + " msg: " + msg);
        if (success) {
            try {
                Object obj = adapter.getData().get(collectingPosition);
                if (obj instanceof HomeRecommendExhibit) {
                    ((HomeRecommendExhibit) obj).setCollected(false);
                }
                adapter.notifyItemChanged(collectingPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        collectingPosition = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent collectEvent) {
        LogUtils.debug("lyl collectEvent : " + collectEvent);
        if (collectEvent.getType().equals("TYPE_PRODUCT")) {
            if (adapter == null || clickedPosition >= adapter.getData().size()) {
                return;
            }

            Object obj = adapter.getData().get(clickedPosition);

            if (obj instanceof HomeRecommendExhibit) {
                ((HomeRecommendExhibit) obj).setCollected(collectEvent.isAdd());
                ((HomeRecommendExhibit) obj).setCollectionId(collectEvent.getCollectId());

                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }


    public void resetExhibitList() {
        // Runs only when connected. It restores page 1, drops any pending collect, resets the
        // three sort buttons to their defaults and empties the filter list in place. It then
        // reloads sorted by popularity descending without filters; the filter dot is not refreshed
        // here.
        if (com.shuyu.gsyvideoplayer.utils.NetworkUtils.isConnected(mContext)) {
            pageNumber = 1;
            collectingPosition = -1;
            sortOrder = "PRODUCT_PAGE_VIEW_DESC";
            resetSortOptions();
            if (filterList != null) {
                filterList.clear();
            }
            presenter.loadBySort(pageNumber, sortOrder);
        }
    }

    public void clearFilterData() {
        // Empties the list in place without reloading the data or refreshing the filter dot.
        if (filterList != null) {
            filterList.clear();
        }
    }

    private void resetSortOptions() {
        resetRenqiSort();
        resetVideoSort();
        resetAzSort();
    }

    /**
     * Restores the default key, icon and label for the popularity sort. It is called whenever
     * another sort is chosen and on a full reset.
     */
    public void resetRenqiSort() {
        renqiSortOrder = "PRODUCT_PAGE_VIEW_DESC";
        mTvSortRq.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        mTvSortRq.setText(getString(R.string.tool_bar_renqi_h));
    }

    public void resetVideoSort() {
        videoSortOrder = "PRODUCT_VIDEO_URL_ASC";
        mTvSortVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        mTvSortVideo.setText(getString(R.string.tool_bar_video));
    }

    public void resetAzSort() {
        azSortOrder = "PRODUCT_INITIAL_ASC";
        mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        mTvSortAz.setText(getString(R.string.tool_bar_sort_az));
    }

    @Override
    public View getScrollableView() {
        // The list the nested scroll parent scrolls.
        return mRecyclerView;
    }

    @Override
    public View getOtherView() {
        // The toolbar the nested scroll parent treats as the view outside the list.
        return mMainFuncLayout;
    }

    /**
     * 无权查看时的提示对话框，确认后邀请展商
     *
     * @param msg
     */
    private void showExitDialog(String msg, HomeRecommendExhibit exhibit) {
        final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_message, null);
        final TextView contentTv = dialogView.findViewById(R.id.tv_dialog_content);
        contentTv.setText(msg);

        DialogHelper.showTitledViewDialog(mContext, dialogView,
                mExitDialogTitle, mExitDialogConfirm, mExitDialogCancel,
                (dialog, which) -> {
                    dialog.dismiss();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    if (LoginGuard.checkLoginAndRegistration(mContext)) {
                        return;
                    }

                    if (!exhibit.isInvite()) {
                        String exhibitorName = exhibit.getExhibitorName();
                        String exhibitorId = String.valueOf(exhibit.getExhibitorId());
                        ExhibitorListData data = new ExhibitorListData();
                        data.setLogoImage(exhibit.getIconUrl());
                        data.setName(exhibitorName);
                        data.setId(exhibitorId);
                        FuncNavigator.inviteExhibitor(getActivity(), data);
                    }
                });
    }

}
