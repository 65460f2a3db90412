/*
 * Shows a paged, sortable and filterable list of exhibitors in a RecyclerView and serves as the
 * view side of an exhibitor presenter. Each load goes out through onLoadMoreRequested, which picks
 * a plain page request or a filtered one depending on whether filterList has entries. The
 * presenter answers through the first-page, load-more and failure callbacks, which fill the
 * adapter and advance pageIndex. Sort buttons, filter results from the host activity, the
 * business-activity intent and resetList all set pageIndex back to 1 before reloading. Row taps
 * open detail, invite, messaging, image and video screens, and EventBus events plus presenter
 * callbacks write invite and favorite results back into the shown rows.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.UserInfoFragment;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorContract;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;
import com.brivomex.imaster.exhibit.exhibitor.presenter.ExhibitorSearchPresenter;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.BusinessInviteActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.MsgViewHelper;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.brivomex.pagestat.PageStatTracker;
import com.brivomex.video.video.VideoPlayerActivity;
import com.flyco.tablayout.widget.MsgView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's load-more callback so that reaching the list end calls
 * onLoadMoreRequested, the presenter's view contract, ActionListener so host activities can push
 * filter results in, and ScrollableContainer so a nested scroll parent can reach the list and the
 * toolbar.
 */
public class ExhibitorFragment extends UserInfoFragment implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitorContract.ExhibitorView, ActionListener, ScrollableContainer {

    /**
     * Format string that updateCount fills with the total count, passed as text.
     */
    @BindString(R.string.exhibitor_count_statistics)
    String mExhibitorCountStat;

    @BindView(R.id.rv_main_exhibitor_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_main_exhibitor_count)
    TextView mTextCount;

    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;

    @BindView(R.id.mv_filter_used)
    MsgView mFilterDotView;

    @BindView(R.id.tv_main_tool_guanzhudu)
    TextView mTvSortGZD;
    @BindView(R.id.tv_main_tool_video)
    TextView mTvSortVieo;
    @BindView(R.id.tv_main_tool_az)
    TextView mTvSortAz;

    @BindView(R.id.layout_main_toolbar_fun)
    RelativeLayout mMainFuncLayout;
    @BindString(R.string.work_invite_unable)
    String mInviteFunUnable;
    @BindView(R.id.iv_main_tool_export)
    TextView mImgToolExport;
    @BindView(R.id.iv_main_tool_filter)
    TextView mImgToolFilter;

    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;
    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    @BindView(R.id.ll_exhibitor_root)
    AutoLinearLayout llExhibitorRoot;
    @BindView(R.id.rl_mutil_invite)
    RelativeLayout mLlMutilInvite;

    private View rootView;

    /**
     * Sort keys for the three toolbar columns. Each click handler flips its own key between ASC
     * and DESC, and the reset helpers put the other two back to their defaults.
     */
    public String pageViewSort = "EXHIBITOR_PAGE_VIEW_DESC";
    public String videoSort = "EXHIBITOR_ADVERTS_VIDEO_ASC";
    public String initialSort = "EXHIBITOR_INITIAL_ASC";
    /**
     * The sort key actually sent with each request. sortBy and resetList change it; the column
     * keys above only feed it.
     */
    private String currentSort = "EXHIBITOR_PAGE_VIEW_DESC";
    /**
     * Index of the row whose favorite request is in flight, or -1 when none is. toggleCollection
     * refuses a new request while it is set, and showResult and showError set it back to -1.
     */
    private int collectingPosition = -1;
    /**
     * Row whose invite screen was opened. onBusinessInviteOk uses it to mark that row as invited,
     * or clears it.
     */
    private int invitePosition = -1;
    /**
     * Read from the host intent's "TAG_POSITION" extra, defaulting to 0. The value 3 hides the
     * whole sort and filter toolbar.
     */
    private int tabPosition;
    /**
     * This is the last row opened for detail. collectEvent writes the favorite state back to this
     * index only while clickedData is still the row at that index.
     */
    private int clickedPosition = -1;
    private ExhibitorListData clickedData;
    private Unbinder unbinder;
    private ExhibitorV2Adapter exhibitorAdapter;
    private LinearLayoutManager layoutManager;
    private List<ExhibitorListData> exhibitorList = new ArrayList<>();
    /**
     * Page number of the next request, starting at 1. It advances only in the success callbacks,
     * after a non-cached page with rows arrives, so a failed load asks for the same page again.
     */
    private int pageIndex = 1;
    private ExhibitorContract.ExhibitorPresenter presenter;

    private int pendingCount = 0;
    /**
     * Active filter selections. When this list is non-empty, onLoadMoreRequested switches to the
     * filtered request.
     */
    private List<FilterExhibitorData> filterList = new ArrayList<>();
    /**
     * Filters taken from the BusinessActivity intent. resetList and onAction add them back after
     * clearing, so they stay in force for the life of the fragment.
     */
    private List<FilterExhibitorData> businessFilterList = new ArrayList<>();
    /**
     * Registered in onActivityCreated for the "com.exhibitors.list.update" action and unregistered
     * in onDestroyView.
     */
    private BroadcastReceiver listUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals("com.exhibitors.list.update", intent.getAction())) {
                if (presenter != null) {
                    // Reloads page 1 through refreshPage directly rather than onLoadMoreRequested,
                    // so filterList is not consulted for this reload.
                    pageIndex = 1;
                    presenter.refreshPage(pageIndex, currentSort, keyword);
                }
            }
        }
    };
    private PageStatTracker pageTracker;
    /**
     * Held in a field so setFilterVisibility can be called before the views are bound;
     * onActivityCreated applies it to the filter button.
     */
    private int filterVisibility = View.VISIBLE;
    /**
     * Sent with every request. setKeyword only stores it, and the next load picks it up.
     */
    private String keyword = "";

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, and the fragment registers as a listener with a FindActorActivity
        // or BusinessActivity host. The presenter is created here so it exists before
        // onActivityCreated issues the first request.
        rootView = inflater.inflate(R.layout.fragment_main_exhibitor, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if(getActivity() instanceof  FindActorActivity){
            ((FindActorActivity)getActivity()).registerListener(this);
        }
        if (getActivity() instanceof BusinessActivity) {
            ((BusinessActivity) getActivity()).addFilterListener(this);
        }
        this.presenter = new ExhibitorSearchPresenter(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the layout manager is set before the adapter is attached, the presenter
        // gets its context before any request, and the loading state is shown before the first
        // load starts.
        registerEventBus();
        initLayoutManager();
        initAdapter();
        initListeners();
        initPresenterData();

        pageIndex = 1;
        mEmptyView.showLoading();

        // Registered only once the presenter exists, so a broadcast that arrives from now on can
        // trigger a reload.
        BroadcastSender.getInstance().register(mContext, listUpdateReceiver, "com.exhibitors.list.update");

        updateFilterDot();

        pageTracker = new PageStatTracker("actorlist");

        mImgToolFilter.setVisibility(filterVisibility);

        // With no "TAG_POSITION" extra the value is 0, which keeps the toolbar visible.
        tabPosition = getActivity().getIntent().getIntExtra("TAG_POSITION", 0);
        if (tabPosition == 3) {
            mMainFuncLayout.setVisibility(View.GONE); //隐藏筛选
        } else {
            mMainFuncLayout.setVisibility(View.VISIBLE); //显示筛选
        }

        mTvInvite.setBackground(ThemeUtils.createPrimaryDrawable(getActivity()));
        // Inside BusinessActivity the batch-invite bar is shown, and the first load goes through
        // applyBusinessFilter so the intent's filters apply. Other hosts request page 1
        // unfiltered.
        if (getActivity() instanceof BusinessActivity) {
            mLlMutilInvite.setVisibility(View.VISIBLE);
            applyBusinessFilter();
        } else {
            presenter.refreshPage(pageIndex, currentSort, keyword);
        }
    }


    private void initPresenterData() {
        presenter.attachContext(mContext);
    }

    /**
     * Acts only when hosted by MainActivity. When filters are active it passes 0 to the badge
     * helper on the filter view; otherwise it hides that view, and it skips the hiding if the view
     * is already unbound.
     */
    private void updateFilterDot() {
        if (mContext != null && (mContext instanceof MainActivity)) {
// 筛选按钮的小红点需要筛选列表确定
            if (!ListUtils.isEmpty(filterList)) {
                LogUtils.debug("显示红点提示");
                MsgViewHelper.setBadgeNumber(mFilterDotView, 0);
            } else {
                if (mFilterDotView != null) {
                    mFilterDotView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initListeners() {
    }

    /**
     * Restores the default popularity sort, drops any pending favorite index and the user's
     * filters while keeping the business filters, then loads page 1. If a favorite reply arrives
     * after this, it finds collectingPosition at -1.
     */
    public void resetList() {
        pageIndex = 1;
        currentSort = "EXHIBITOR_PAGE_VIEW_DESC";
        collectingPosition = -1;
        if (filterList != null)
            filterList.clear();
        if (getActivity() instanceof BusinessActivity) {
            filterList.addAll(businessFilterList);
        }
        resetSortLabels();
        onLoadMoreRequested();
    }

    /**
     * Clears the filters without reloading; the next load then takes the unfiltered path.
     */
    public void clearFilter() {
        if (filterList != null)
            filterList.clear();
    }

    /**
     * Each reset helper skips when its view is already unbound, and in that case leaves its sort
     * key unchanged as well.
     */
    private void resetSortLabels() {
        resetGuanZhuDuSortLabel();
        resetVideoSortLabel();
        resetAzSortLabel();
    }

    private void resetVideoSortLabel() {
        if (mTvSortVieo != null) {
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mTvSortVieo.setText(getString(R.string.tool_bar_video));
            videoSort = "EXHIBITOR_ADVERTS_VIDEO_ASC";
        }
    }

    private void resetGuanZhuDuSortLabel() {
        if (mTvSortGZD != null) {
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mTvSortGZD.setText(getString(R.string.tool_bar_guanzhudu_h));
            pageViewSort = "EXHIBITOR_PAGE_VIEW_DESC";
        }
    }

    private void resetAzSortLabel() {
        if (mTvSortAz != null) {
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mTvSortAz.setText(getString(R.string.tool_bar_sort_az));
            initialSort = "EXHIBITOR_INITIAL_ASC";
        }
    }

    /**
     * Any sort change restarts from page 1 and loads through onLoadMoreRequested, so filterList
     * still applies.
     */
    public void sortBy(String sort) {
        pageIndex = 1;
        currentSort = sort;
        onLoadMoreRequested();
    }

    private void initAdapter() {
        // The adapter is built over exhibitorList. Later pages reach it through setNewData and
        // addData in the load callbacks.
        exhibitorAdapter = new ExhibitorV2Adapter(getActivity(), exhibitorList);
        exhibitorAdapter.openLoadAnimation();
        exhibitorAdapter.enableLoadMoreEndClick(true);
        exhibitorAdapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // near the end.
        exhibitorAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(exhibitorAdapter);

        //点击事件
        exhibitorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Without a network connection the tap is ignored, and nothing is recorded for
                // collectEvent.
                if (!NetworkCheck.checkNetwork(mContext)) {
                    return;
                }

                ExhibitorListData model = exhibitorAdapter.getData().get(position);
                if (model == null) {
                    return;
                }
                AnalyticsTracker.getInstance().track("exhibitors_click", "exhibitors_id", model.getActorId());

                ActivityNavigator.openExhibitorDetail(mContext, getUserAccountId(), model.getActorId(), StringUtils.nullToEmpty(model.getAtrName()), getUserMobile());

                // Position and row object are both kept so that collectEvent can check the row has
                // not moved before writing back the favorite state from the detail screen.
                clickedPosition = position;
                clickedData = model;

                FuncNavigator.openExhibitorDetail(mContext, model);
            }
        });

        //控件点击事件
        exhibitorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // One debounce covers every child view of a row, so a fast second tap on any
                // button is dropped.
                if (ClickUtils.isFastClick()) return;

                if (view.getId() == R.id.tv_exhibitor_item_invite) {
                    AnalyticsTracker.getInstance().track("exhibitorsList_inviteBtn_click");
                    // When the guard returns true, the user is not logged in or registered, and
                    // the tap does nothing more.
                    if (LoginGuard.checkLoginAndRegistration(mContext)) {
                        return;
                    }
                    ExhibitorListData model = exhibitorAdapter.getData().get(position);
                    // A row already marked as invited only gets a repeat toast. Otherwise its
                    // position is kept for onBusinessInviteOk, which runs when the invite result
                    // comes back.
                    if (!model.isInvite()) {
                        invitePosition = position;
                        FuncNavigator.inviteExhibitor(getActivity(), exhibitorAdapter.getData().get(position));
                    } else {
                        showToast(getString(R.string.str_invite_repeat));
                    }

                } else if (view.getId() == R.id.tv_exhibitor_item_message) {

                    AnalyticsTracker.getInstance().track("exhibitorsList_imBtn_click");
                    if (LoginGuard.checkLoginAndRegistration(mContext)) {
                        return;
                    }
                    ExhibitorListData model = exhibitorAdapter.getData().get(position);
                    String id = String.valueOf(model.getId());
                    // Uses the row's numeric id, not its actor id, as the key for the employee
                    // list.
                    EmployeeListActivity.Companion.start(App.getInstance(), id, model.getAtrLogo(), "");

                } else if (view.getId() == R.id.tv_item_tag_switch) {

                    AnalyticsTracker.getInstance().track("exhibitorsList_labelMore_click", "exhibitors_id", exhibitorAdapter.getData().get(position).getActorId());
                    exhibitorAdapter.toggleTagOpen(position);

                } else if (view.getId() == R.id.iv_item_image_second || view.getId() == R.id.iv_item_image_third) {
                    ExhibitorListData model = exhibitorAdapter.getData().get(position);
                    List<String> imageUrls = model.getImageUrls();
                    int index = 0;
                    // with a video in the first slot, the image slots show the urls from index 0
                    if (model.isVideoExist()) {
                        if (view.getId() == R.id.iv_item_image_second) {
                            index = 0;
                        } else {
                            index = 1;
                        }
                    } else {
                        // Without a video, the first url fills the video slot. For example, with
                        // urls [a, b, c] the second slot opens b (index 1) and the third opens c
                        // (index 2).
                        if (view.getId() == R.id.iv_item_image_second) {
                            index = 1;
                        } else {
                            index = 2;
                        }
                    }
                    // The size check stops a slot from opening past the list end. With two urls
                    // and no video, the third slot computes index 2 and opens nothing.
                    if (imageUrls != null && imageUrls.size() > index) {
                        String url = imageUrls.get(index);
                        List<String> urls = new ArrayList<>();
                        urls.add(url);
                        PicScanActivity.start(mContext, PhotoInfo.create(urls, null, 0));
                    }
                } else if (view.getId() == R.id.fl_item_video_root) {
                    ExhibitorListData data = exhibitorAdapter.getData().get(position);
                    // The video slot plays the video when there is one; otherwise it opens url 0,
                    // which matches the offset used for the image slots above.
                    if (data.isVideoExist()) {
                        VideoPlayerActivity.start(mContext, data.getAdvertsVideo());
                    } else {
                        List<String> imageUrls = data.getImageUrls();
                        if (!ListUtils.isEmpty(imageUrls)) {
                            String url = imageUrls.get(0);
                            List<String> urls = new ArrayList<>();
                            urls.add(url);
                            PicScanActivity.start(mContext, PhotoInfo.create(urls, null, 0));
                        }
                    }
                } else if (view.getId() == R.id.rl_collection) {
                    AnalyticsTracker.getInstance().track("exhibitorsList_favoriteBtn_click");
                    // A tourist user gets the login popup instead, and the favorite state is not
                    // touched.
                    if (LoginGuard.showLoginPopupIfTourist(mContext)) return;
                    toggleCollection(position);

                }
            }
        });
    }

    /**
     * Reports the tap, then asks the presenter to flip the row's favorite state. It sends the
     * negated collected flag, the current collection id, the type "ACTOR" and the row id. Only one
     * request runs at a time: a second tap while collectingPosition is set only logs a wait
     * message. The reply comes back through showResult for an add or showError for a removal.
     */
    private void toggleCollection(int position) {
        ActivityNavigator.reportCollect(exhibitorAdapter.getData().get(position).getId());

        boolean isNetworkConnected = NetworkUtils.isConnected(App.getInstance().getApplicationContext());
        if (isNetworkConnected) {
            if (collectingPosition == -1) {
                ExhibitorListData exhibitorListData = exhibitorAdapter.getData().get(position);

                presenter.saveFilter(
                        !exhibitorListData.getCollected(),
                        exhibitorListData.getCollectionId(),
                        "ACTOR",
                        exhibitorListData.getId());

                // Stored right after the request is issued, so the callbacks know which row to
                // update.
                collectingPosition = position;
            } else {
                LogUtils.debug(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }

    }

    /**
     * For an event whose source value is 16, marks the pending invite row as invited, redraws it
     * and offers a dialog that can jump to the main index tab; nothing happens if no invite is
     * pending. An event whose source value is 18 drops the pending invite without touching any
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessInviteOk(MessageEvent event) {
        if (event.getmFrom() == 16) {
            if (invitePosition != -1) {
                try {
                    Object data = exhibitorAdapter.getData().get(invitePosition);
                    if (data instanceof ExhibitorListData) {
                        ((ExhibitorListData) data).setInvite(true);
                    }
                    exhibitorAdapter.notifyItemChanged(invitePosition);
                    // This reset sits inside the try, so if the row lookup throws, invitePosition
                    // keeps its value.
                    invitePosition = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DialogHelper.showMessageConfirm(getActivity(), getString(R.string.str_toast_invite_success), getString(R.string.invite_confirm_goto), getString(R.string.btn_cancel), new DialogHelper.OnDialogOkListener() {
                    @Override
                    public void onClickok(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        FuncNavigator.openMainIndexTab(getActivity());
                    }
                }, new DialogHelper.OnDialogCancelListener() {
                    @Override
                    public void onClickcancel(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        } else if (event.getmFrom() == 18) {
            invitePosition = -1;
        }

    }

    private void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Flips popularity order between descending and ascending. Because the key starts as DESC, the
     * first tap sends EXHIBITOR_PAGE_VIEW_ASC with the up icon, and a second tap returns to DESC
     * with the down icon. The other two column labels are then reset before page 1 is reloaded.
     */
    @OnClick(R.id.tv_main_tool_guanzhudu)
    public void onSortGuanZhuDu(View view) {
        AnalyticsTracker.getInstance().track("exhibitorsList_attentionBtn_click");

        // The offline check comes before the toggle, so a failed tap leaves the sort key and the
        // label unchanged.
        if (!NetworkUtils.isConnected(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        if (pageViewSort.equals("EXHIBITOR_PAGE_VIEW_DESC")) {
            pageViewSort = "EXHIBITOR_PAGE_VIEW_ASC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mTvSortGZD.setText(R.string.tool_bar_guanzhudu_h);
        } else {
            pageViewSort = "EXHIBITOR_PAGE_VIEW_DESC";
            mTvSortGZD.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
            mTvSortGZD.setText(R.string.tool_bar_guanzhudu_l);
        }
        resetVideoSortLabel();
        resetAzSortLabel();
        sortBy(pageViewSort);
    }

    @OnClick(R.id.tv_main_tool_video)
    public void onSortVideo(View view) {
        if (!NetworkUtils.isConnected(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }

        // The video key starts as ASC, so the first tap sends EXHIBITOR_ADVERTS_VIDEO_DESC with
        // the down icon, and the next tap returns to ASC.
        if (videoSort.equals("EXHIBITOR_ADVERTS_VIDEO_DESC")) {
            videoSort = "EXHIBITOR_ADVERTS_VIDEO_ASC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mTvSortVieo.setText(R.string.tool_bar_video);
        } else {
            videoSort = "EXHIBITOR_ADVERTS_VIDEO_DESC";
            mTvSortVieo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
            mTvSortVieo.setText(R.string.tool_bar_video_none);
        }
        resetGuanZhuDuSortLabel();
        resetAzSortLabel();
        sortBy(videoSort);
    }

    @OnClick(R.id.tv_main_tool_az)
    public void onSortAz(View view) {
        AnalyticsTracker.getInstance().track("exhibitorsList_azBtn_click");
        if (!NetworkUtils.isConnected(mContext)) {
            showToast(getString(R.string.toast_nouse));
            return;
        }
        // The key starts as ASC, so the first tap switches to EXHIBITOR_INITIAL_DESC with the Z-A
        // label, and the next tap returns to A-Z.
        if (initialSort.equals("EXHIBITOR_INITIAL_DESC")) {
            initialSort = "EXHIBITOR_INITIAL_ASC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
            mTvSortAz.setText(R.string.tool_bar_sort_az);
        } else {
            initialSort = "EXHIBITOR_INITIAL_DESC";
            mTvSortAz.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
            mTvSortAz.setText(R.string.tool_bar_sort_za);
        }
        resetGuanZhuDuSortLabel();
        resetVideoSortLabel();

        sortBy(initialSort);
    }

    private String actorId;

    @OnClick(R.id.iv_main_tool_export)
    public void onExportClick(View view) {

        if (ClickUtils.isFastClick()) return;

        if (!NetworkCheck.checkNetwork(mContext)) {
            return;
        }

        // Passes the actorId field, which onDestroyView sets back to empty, together with pageType
        // 10.
        String id = actorId;

        Intent intent = new Intent(mContext, ExportDataActivity.class);
        intent.putExtra("pageType", 10);
        intent.putExtra("actorId", id);
        startActivity(intent);
    }

    @OnClick(R.id.iv_main_tool_filter)
    public void onHandleFilter(View view) {
        AnalyticsTracker.getInstance().track("exhibitorsList_filterBtn_click");
        // Opens the filter screen of whichever host activity this fragment sits in. For a
        // BusinessActivity host, the chosen filters come back through onAction with
        // "TAG_INDEX_EXHIBITOR".
        if (mContext == null) return;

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

    @Override
    public void showLoading(boolean loading) {
    }

    private void updateCount(int count) {
        // Fills the count format string with the total that the presenter reports through
        // showCount.
        mTextCount.setText(String.format(mExhibitorCountStat, String.valueOf(count)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tear-down: unbinds the views, unregisters the list-update receiver, resets the
        // presenter, detaches from a MainActivity host, clears the stored label selection for
        // "ACTOR_LIST", and empties actorId and the filters.
        unbinder.unbind();
        BroadcastSender.getInstance().unregister(listUpdateReceiver);
        presenter.refresh();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeActionListener(this);
        }
        FilterV2Activity.clearLabelSelection("ACTOR_LIST");

        actorId = "";

        if (filterList != null && !filterList.isEmpty()) {
            filterList.clear();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.debug("tmk onLoadMoreRequested");
        if (ListUtils.isEmpty(filterList))
            presenter.refreshPage(pageIndex, currentSort, keyword);
        else
            presenter.loadFilteredPageBy(pageIndex, filterList, keyword, currentSort);
    }

    @Override
    public void onAction(String action, int data, String appid) {
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("HomePage")) {
            }
        }
    }

    /**
     * On "TAG_INDEX_EXHIBITOR", filterList becomes the list passed in (that same object), the
     * business filters are appended to it, and page 1 is reloaded. The badge is updated
     * afterwards.
     */
    @Override
    public void onAction(String action, int data, List<FilterExhibitorData> appid) {
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("TAG_INDEX_EXHIBITOR")) {
                filterList.clear();
                filterList = appid;
                filterList.addAll(businessFilterList);
                pageIndex = 1;
                onLoadMoreRequested();
                updateFilterDot();
            }
        }
    }

    /**
     * The MessageEvent is posted before the validity check, so subscribers receive it even after
     * the fragment's view is gone. The no-data view is shown only for a non-cached result.
     */
    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        LogUtils.debug("tmk onLoadFirstDataEmpty");
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        hideLoadingState();
        if (!isCache && mEmptyView != null) {
            mEmptyView.showNoData();
        }
    }

    /**
     * Replaces the rows with the first page. For a network result, no further pages end load-more
     * and add a bottom footer; otherwise load-more is marked complete, and in both cases pageIndex
     * moves from 1 to 2. A cached page ends load-more and leaves pageIndex alone, so the next
     * request asks for the same page.
     */
    @Override
    public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection obj) {
        LogUtils.debug("tmk onLoadFirstDataSuccess");
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // Removes any end-of-list footer left from an earlier load before the new data is shown.
        exhibitorAdapter.removeAllFooterView();
        hideLoadingState();
        hideEmptyView();
        exhibitorAdapter.notifyDataSetChanged();
        Collection data = ListUtils.orEmpty(obj);
        exhibitorAdapter.setNewData((List) data);
        if (!isCache) {
            if (!hasMore) {
                exhibitorAdapter.loadMoreEnd(true);
                EFFooterLayout emptyView = new EFFooterLayout(getContext());
                exhibitorAdapter.addFooterView(emptyView.setFooterMarginBottom(4));
            } else {
                exhibitorAdapter.loadMoreComplete();
            }
            pageIndex++;
        } else {
            exhibitorAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes the filter badge each time the fragment becomes visible inside a pager.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateFilterDot();
        }
    }

    /**
     * An empty page ends load-more and adds the footer without advancing pageIndex. A page with
     * rows is appended and advances pageIndex, for example from 2 to 3.
     */
    @Override
    public void onLoadMoreDataSuccess(int totalCount, boolean isCache, Collection obj) {
        LogUtils.debug("tmk onLoadMoreDataSuccess");
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        hideEmptyView();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        exhibitorAdapter.removeAllFooterView();
        if (ListUtils.isEmpty(obj)) {
            exhibitorAdapter.loadMoreEnd(true);
            EFFooterLayout emptyView = new EFFooterLayout(getContext());
            exhibitorAdapter.addFooterView(emptyView.setFooterMarginBottom(4));
        } else {
            Collection data = ListUtils.orEmpty(obj);
            exhibitorAdapter.addData(data);
            exhibitorAdapter.loadMoreComplete();
            pageIndex++;
        }
    }

    /**
     * Cached failures are ignored. When the flag b is set, an empty list shows the network error
     * view with a retry button, and a non-empty list gets a toast with errorMsg, or the cache
     * notice when errorMsg is empty. When b is not set, the adapter's load-more failure footer is
     * shown and can be tapped to retry. Because pageIndex only advances on success, a retry asks
     * for the same page again.
     */
    @Override
    public void onLoadDataFailed(boolean isCache, int code, boolean b, String errorMsg) {
        LogUtils.debug("tmk onLoadDataFailed isCache: " + isCache);
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        if (!isCache) {
            hideLoadingState();
            if (b) {
                if (ListUtils.isEmpty(exhibitorAdapter.getData())) {
                    if (mEmptyView != null) {
                        mEmptyView.showNetworkErrorText(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry runs only with a connection; it shows the loading
                                // state again and re-requests the current page.
                                if (!NetworkCheck.checkNetwork(mContext)) {
                                    return;
                                }
                                mEmptyView.showLoading();
                                onLoadMoreRequested();
                            }
                        });
                    }
                } else {
                    showErrorMessage(TextUtils.isEmpty(errorMsg) ? mNetWorkUnused : errorMsg);
                }
            } else {
                exhibitorAdapter.enableLoadMoreEndClick(true);
                exhibitorAdapter.loadMoreFail();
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
    public void collectEvent(CollectEvent collectEvent) {
        LogUtils.debug("tmk collectEvent : " + collectEvent);
        if (collectEvent.getType().equals("TYPE_EXHIBITOR")) {

            // The state is written back only when the row opened for detail is still at
            // clickedPosition.
            List<ExhibitorListData> rows = exhibitorAdapter.getData();
            // Matching is by object identity. If the list was reloaded while the detail screen was
            // open, the row at that index is a new object, so the event is ignored even when its
            // content is equal.
            if (clickedData == null || clickedPosition < 0 || clickedPosition >= rows.size()
                    || rows.get(clickedPosition) != clickedData) {
                return;
            }
            rows.get(clickedPosition).setCollected(collectEvent.isAdd());
            rows.get(clickedPosition).setCollectionId(collectEvent.getCollectId());
            exhibitorAdapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Callback for a favorite add. On success it marks the pending row as collected and stores the
     * new collection id, which the next toggle sends when removing. Any failure just shows a
     * toast.
     */
    @Override
    public void showResult(boolean isSuccess, String collectionId, String msg) {
        LogUtils.debug("tmk onCallbackAddCollection success: " + isSuccess + " id: " + collectionId + " msg: " + msg);
        if (isSuccess) {
            try {
                exhibitorAdapter.getData().get(collectingPosition).setCollected(true);
                exhibitorAdapter.getData().get(collectingPosition).setCollectionId(collectionId);
                exhibitorAdapter.notifyItemChanged(collectingPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        // Cleared whatever the outcome, so the next favorite tap is accepted.
        collectingPosition = -1;
    }

    /**
     * Callback for a favorite removal. On success it clears the collected flag and redraws the
     * row, leaving the stored collection id in place.
     */
    @Override
    public void showError(boolean isSuccess, String id, String msg) {
        LogUtils.debug("tmk onCallbackCancleCollection success: " + isSuccess + " id: " + id + " msg: " + msg);
        if (isSuccess) {
            try {
                exhibitorAdapter.getData().get(collectingPosition).setCollected(false);
                exhibitorAdapter.notifyItemChanged(collectingPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        collectingPosition = -1;
    }

    private void showErrorMessage(String errorMsg) {
        // Empty messages are dropped, and no toast is shown once the fragment is detached.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        if (!isDetached()) {
            showToast(errorMsg);
        }
    }

    private void hideLoadingState() {
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageTracker is created in onActivityCreated, which runs before onResume, so it is set
        // here.
        pageTracker.reportPageStart();
        ActivityNavigator.reportPageShow(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageTracker.reportPageEnd();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show and hide transactions, where onResume is not called again, so a page show is
        // reported when the fragment reappears.
        pageTracker.setPageHidden(hidden);
        if (!hidden) {
            ActivityNavigator.reportPageShow(mContext);
        }

    }

    public void setFilterVisibility(int filterVisibility) {
        // Applied only in onActivityCreated, so it must be called before the view is created to
        // take effect.
        this.filterVisibility = filterVisibility;
    }

    public void setKeyword(String keyword) {
        // Does not reload; the next onLoadMoreRequested sends the new keyword.
        this.keyword = keyword;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public View getOtherView() {
        return mMainFuncLayout;
    }

    /**
     * Reads the "dataFilter" parcelable list from the host intent and uses it as the business
     * filters, falling back to a new empty list when it is empty. It copies these into filterList,
     * so with any entries the page-1 load goes through the filtered request.
     */
    private void applyBusinessFilter() {
        List<FilterExhibitorData> exhibitorData = new ArrayList<>();

        if (getActivity().getIntent() != null) {
            exhibitorData = getActivity().getIntent().getParcelableArrayListExtra("dataFilter");
        }
        if (!ListUtils.isEmpty(exhibitorData)) {
            businessFilterList = exhibitorData;
        } else {
            businessFilterList = new ArrayList<>();
        }
        filterList.clear();
        filterList.addAll(businessFilterList);

        pageIndex = 1;
        onLoadMoreRequested();
        updateFilterDot();
    }

    @OnClick(R.id.tv_invite)
    public void onClickInvite(View view) {
        // Gathers the selected rows, sent as Parcelables, and starts the batch invite with the
        // host intent's "ID" extra. With no row selected, it shows a toast instead.
        ArrayList<Parcelable> users = new ArrayList<>();
        List<ExhibitorListData> exhibitorListDataList = exhibitorAdapter.getData();
        if (exhibitorListDataList != null) {
            for (ExhibitorListData data : exhibitorListDataList) {
                if (data.isSelect()) {
                    users.add(data);
                }
            }
        }
        if (users.size() > 0) {
            BusinessInviteActivity.startWithSubject(getActivity(), getActivity().getIntent().getStringExtra("ID"), users);
        } else {
            showToast(getString(R.string.str_toast_invite_un_select));
        }

    }
}
