/*
 * Shows a paged, filterable list of visitors and lets the user invite, message, call, favourite or
 * add each one to a client pool. onActivityCreated sets up the RecyclerView, the adapter and the
 * presenter, then asks VisitorListPresenter for page 1. The presenter answers through the
 * VisitorView callbacks, which fill the adapter, move the load-more state and advance pageIndex.
 * onLoadMoreRequested is the one entry point for fetching and picks the request from trackEnabled
 * and filterData. The row indexes clickedPosition, invitePosition and collectPosition tie a tap to
 * the later EventBus event or presenter callback that updates that same row.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.invite.BusinessInviteActivity;
import com.brivomex.imaster.exhibit.main.ActionListener;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ClientPoolRequest;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.phone.TranslucentActivity;
import com.brivomex.imaster.exhibit.staff.visitor.adapter.VisitorAdapter;
import com.brivomex.imaster.exhibit.staff.visitor.VisitorContract;
import com.brivomex.imaster.exhibit.staff.visitor.presenter.VisitorListPresenter;
import com.brivomex.imaster.exhibit.staff.visitor.view.activity.FilterVisitorActivity;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.analytics.StatFlags;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.EFFooterLayout;
import com.brivomex.imaster.exhibit.widget.nestedscroll.ScrollableContainer;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter calls onLoadMoreRequested when the list is scrolled to its end. Host screens call
 * onAction when their filter changes. The presenter reports results through the VisitorView
 * methods. A nested-scroll parent reads getScrollableView and getOtherView.
 */
public class VistorFragment extends BaseTitleFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        ActionListener,
        VisitorContract.VisitorView,
        ScrollableContainer {


    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, and the bound
     * views below must not be touched after that.
     */
    Unbinder unbinder;

    @BindView(R.id.rv_main_exhibitor_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_main_exhibitor_count)
    TextView mTextCount;

    @BindView(R.id.ev_main_exhibitor_state)
    EFEmptyView mEmptyView;

    @BindView(R.id.ll_audience_root)
    AutoLinearLayout llAudienceRoot;

    @BindView(R.id.line)
    View mLineView;

    /**
     * Bar for inviting many visitors at once; onActivityCreated makes it visible only when the
     * host is BusinessActivity.
     */
    @BindView(R.id.rl_mutil_invite)
    RelativeLayout mLlMutilInvite;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.ll_title)
    AutoLinearLayout mLl_title;
    /**
     * Filter header row; hideFilterRoot can hide it, but only once onCreateView has bound it.
     */
    @BindView(R.id.rl_filter_root)
    AutoRelativeLayout mRlFilterRoot;

    /**
     * Created once in initAdapter. Every row lookup in this class goes through its getData(), so
     * indexes always refer to what is currently shown.
     */
    private VisitorAdapter visitorAdapter;

    private LinearLayoutManager layoutManager;
    /**
     * Starts as the adapter's backing list, but setNewData in onLoadFirstDataSuccess hands the
     * adapter the presenter's list, so read rows through visitorAdapter.getData() and not this
     * field.
     */
    private List<VisitorListData> visitorList = new ArrayList<>();
    private VisitorListPresenter presenter;

    /**
     * An empty or null list means no filter. initRecyclerView resets it to an empty list, onAction
     * replaces it, and refresh (outside search mode) and onDestroyView clear it.
     */
    private List<FilterExhibitorData> filterData;

    /**
     * The next 1-based page to request. Fresh loads set it to 1, and each successful page that is
     * not the last moves it on; for example, page 1 arriving with more to come makes it 2, so the
     * next scroll asks for page 2.
     */
    private int pageIndex = 1;
    private int listOffset = 0;

    private String lastTag;
    /**
     * Search text; only searchVisitors uses it, so it matters only when trackEnabled is true.
     */
    private String keyword = "";

    /**
     * Search mode. When true, loads go through searchVisitors with the keyword, the adapter shows
     * its header, the divider line hides and extra analytics are recorded. initAdapter reads it
     * only once, so set it before onActivityCreated.
     */
    private boolean trackEnabled;

    /**
     * Row whose favourite request is still waiting for a reply; -1 means none. While it is set,
     * toggleCollect refuses new requests. Both collection callbacks and refresh reset it.
     */
    private int collectPosition = -1;
    /**
     * Row whose invitation flow is open, set in onItemChildClick; -1 means none.
     * onBusinessInviteOk reads it and then clears it.
     */
    private int invitePosition = -1;
    private VisitorListData selectedVisitor;
    /**
     * Row last opened in the detail screen; collectEvent writes the returned favourite state into
     * this index.
     */
    private int clickedPosition;
    /**
     * Registered for the list-update action in onActivityCreated and unregistered in
     * onDestroyView, so the two calls must stay paired.
     */
    private BroadcastReceiver collectUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @BindString(R.string.dialog_loding)
    String mDialogLoading;

    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;

    @BindString(R.string.title_im)
    String spliceImTitle;

    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;

    @BindString(R.string.word_invite_unable)
    String mInviteUnable;

    /**
     * Format string for the count label; setVisitorCount passes the count as a string.
     */
    @BindString(R.string.visitor_count_stat)
    String mVisitorCountStat;

    /**
     * Error text used when a first-page load fails but rows are already on screen.
     */
    @BindString(R.string.toast_none_netword_has_cache)
    String mNetWorkUnused;
    /**
     * Error text used when a first-page load fails on an empty list, and when the retry tap still
     * finds no network.
     */
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    /**
     * Nothing to do here; loading starts in onActivityCreated.
     */
    @Override
    public void initData() {
    }

    /**
     * Posts a ClientPoolRequest built from the account id and type. On success it shows the
     * generic added toast, on failure the server's message. The row itself is not changed either
     * way.
     */
    public void addClientPool(String type, String userAccountId) {
        new BaseNewRequest<>(ClientPoolRequest.createRequest(userAccountId, type)).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                showToast(App.getInstance().getString(R.string.base_add_success_done));
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_exhibitor2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registers with the host screens whose filter panels deliver their results through
        // onAction.
        if (getActivity() instanceof FindActorActivity) {
            ((FindActorActivity) getActivity()).registerListener(this);
        }
        if (getActivity() instanceof BusinessActivity) {
            ((BusinessActivity) getActivity()).addFilterListener(this);
        }
        // Created here so the presenter exists before onActivityCreated starts the first load.
        presenter = new VisitorListPresenter(this);
        AnalyticsTracker.getInstance().track("buyerListPage_view");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subscribed before the first request, so collect and invite events sent while it loads
        // are not missed. onDestroyView unsubscribes.
        registerEventBus();
        // Must run before initAdapter: it gives mRecyclerView its layout manager and resets
        // filterData to an empty list, which the load below then passes on.
        initRecyclerView();
        initAdapter();
        initPresenter();
        mEmptyView.showLoading();
        pageIndex = 1;
        // Audience users get no request here, so their empty view stays in the loading state.
        if (!UserHelper.getInstance().isAudience()) {
            // In search mode the first page is a keyword search; otherwise it is the plain list
            // without filters.
            if (trackEnabled) {
                presenter.searchVisitors(pageIndex, keyword, filterData);
            } else {
                presenter.loadVisitorList(pageIndex, false);
            }
        }
        BroadcastSender.getInstance().register(mContext, collectUpdateReceiver, "com.exhibitors.list.update");
        // Tints the batch-invite button with the app's primary theme colour.
        mTvInvite.setBackground(ThemeUtils.createPrimaryDrawable(getActivity()));
        if (getActivity() instanceof BusinessActivity) {
            mLlMutilInvite.setVisibility(View.VISIBLE);
        } else {
            mLlMutilInvite.setVisibility(View.GONE);
        }
    }

    private void initPresenter() {
        presenter.checkGuideShown(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the divider stays hidden in search mode even after the view
        // is redrawn.
        if (trackEnabled) {
            mLineView.setVisibility(View.GONE);
        }
        // Records a list view on each resume; onHiddenChanged covers the case where the fragment
        // is shown again without resuming.
        ActivityNavigator.recordVisitorListShow(mContext);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 观众收藏状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectEvent(CollectEvent event) {
        LogUtils.debug("dev collectEvent : " + event);
        // Only visitor-type favourite events touch this list; other types are ignored.
        if (event.getType().equals("TYPE_VISTOR")) {
            // clickedPosition is set only when a row opens the detail screen, so this update lands
            // on that row; if the list was reloaded meanwhile, the index may point at another
            // visitor, and an index past the end is ignored.
            if (clickedPosition < 0 || clickedPosition >= visitorAdapter.getData().size()) {
                return;
            }
            visitorAdapter.getData().get(clickedPosition).setCollected(event.isAdd());
            visitorAdapter.getData().get(clickedPosition).setCollectionId(event.getCollectId());
            visitorAdapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        visitorAdapter = new VisitorAdapter(getActivity(), visitorList);
        visitorAdapter.openLoadAnimation();
        visitorAdapter.enableLoadMoreEndClick(true);
        visitorAdapter.setEnableLoadMore(true);
        // The header is shown only in search mode.
        visitorAdapter.setHeaderVisible(trackEnabled);
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the last row
        // scrolls into view.
        visitorAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(visitorAdapter);
        // The lambdas only forward to the private handlers below, which hold all the checks.
        visitorAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        visitorAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    /**
     * 条目点击事件
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tracking runs before the gates below, so a profile view is recorded even when the tap is
        // then blocked.
        if (visitorAdapter.getData().get(position) != null) {
            AnalyticsTracker.getInstance().track("buyerProfile_view", "buyer_id", visitorAdapter.getData().get(position).getId());
        }
        //判断是否限制该功能
        if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isVisitorDetail()) {
            showToast(getString(R.string.msg_tip_limit_func));
            return;
        }
        if (LoginGuard.checkExhibitorRegister(mContext)) {
            return;
        }
        if (!(NetworkCheck.checkNetwork(mContext))) {
            return;
        }
        VisitorListData data = visitorAdapter.getData().get(position);
        if (data == null) {
            return;
        }
        ActivityNavigator.recordVisitorDetailClick(mContext);
        // Stored just before navigating so that the favourite change made in the detail screen
        // comes back to this row through collectEvent.
        clickedPosition = position;
        FuncNavigator.openAudienceDetail(mContext, data.getId());
    }

    /**
     * 条目内子控件点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Debounces every child control at once, so a fast double tap cannot start two invites or
        // two favourite requests.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The invitation path passes the same limit and registration gates, then refuses visitors
        // already invited with a repeat toast.
        if (view.getId() == R.id.ll_exhibitor_item_invite || view.getId() == R.id.tv_exhibitor_item_call) {
            AnalyticsTracker.getInstance().track("searchBuyer_inviteBtn_click");
            //判断是否限制该功能
            if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isInvitation()) {
                showToast(mContext.getString(R.string.msg_tip_limit_func));
                return;
            }
            if (LoginGuard.checkExhibitorRegister(mContext)) {
                return;
            }
            if (trackEnabled) {
                ActivityNavigator.recordInviteClick(App.getInstance());
            }
            selectedVisitor = visitorAdapter.getData().get(position);
            if (!selectedVisitor.isInvite()) {
                if (trackEnabled) {
                    ActivityNavigator.recordInviteSend(App.getInstance());
                }
                FuncNavigator.inviteVisitor(getActivity(), visitorAdapter.getData().get(position));
                // Remembered so that onBusinessInviteOk can mark this row invited when the
                // invitation flow reports back.
                invitePosition = position;
            } else {
                showToast(getString(R.string.str_invite_repeat));
            }

        } else if (view.getId() == R.id.ll_exhibitor_item_im) {
            AnalyticsTracker.getInstance().track("searchBuyer_imBtn_click");
            //判断是否限制该功能
            if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isIm()) {
                showToast(mContext.getString(R.string.msg_tip_limit_func));
                return;
            }
            if (LoginGuard.checkExhibitorRegister(mContext)) {
                return;
            }
            VisitorListData data = visitorAdapter.getData().get(position);
            // Rows with IM disabled ignore the tap without any message.
            if (!data.disableIm()) {
                ActivityNavigator.recordImClick(data.getId());

                //直接调去IM聊天界面
                String easemobAccount = data.getEasemobAccount();
                // A visitor without an IM account cannot be chatted with, so an offline toast is
                // shown instead.
                if (TextUtils.isEmpty(easemobAccount)) {
                    showToast(getResources().getString(R.string.exhibitor_consulting_offline));
                    return;
                }
                String visitorName = data.getVisitorName();
                String corporateName = data.getCorporateName();
                //本地持久化
                EFDBHelper.updateOrInsertIMConversation(data.getHeadPortrait(),
                        String.format(spliceImTitle, visitorName, corporateName), easemobAccount);
                // The chat is opened with the user account id, not the IM account checked above.
                TUIC2CChatActivity.startChatActivity(data.getUserAccountId(), visitorName, "NoAudience");
            }
        } else if (view.getId() == R.id.rl_collection) {
            AnalyticsTracker.getInstance().track("searchBuyer_favoriteBtn_click");
            if (trackEnabled) {
                ActivityNavigator.recordCollectClick(App.getInstance());
            }
            toggleCollect(position);
        } else if (view.getId() == R.id.tv_third_label) {
            // The match-degree label shows a centred custom-view toast instead of an action.
            View toastView = LayoutInflater.from(getContext()).inflate(R.layout.layout_toast_match_degree, null);
            ToastUtils.showViewToast(toastView, Gravity.CENTER, 0);
        } else if (view.getId() == R.id.tv_exhibitor_item_call) {
            //判断是否限制该功能
            if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isPhone()) {
                showToast(mContext.getString(R.string.msg_tip_limit_func));
                return;
            }
            if (LoginGuard.checkExhibitorRegister(mContext)) {
                return;
            }
            selectedVisitor = visitorAdapter.getData().get(position);
            if (trackEnabled) {
                ActivityNavigator.recordCallClick(App.getInstance());
                StatFlags.callFlag.enabled = true;
            }
            TranslucentActivity.Companion.startWithAccount(getActivity(), 4, visitorAdapter.getData().get(position).getUserAccountId());
        } else if (view.getId() == R.id.ll_exhibitor_item_client_pool) {
            AnalyticsTracker.getInstance().track("searchBuyer_buyerPoolBtn_click");
            //判断是否限制该功能
            if (SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isAddContactPersion()) {
                showToast(mContext.getString(R.string.msg_tip_limit_func));
                return;
            }
            if (LoginGuard.checkExhibitorRegister(mContext)) {
                return;
            }
            if (trackEnabled) {
                ActivityNavigator.recordClientPoolClick(App.getInstance());
            }
            // The row is read when OK is pressed, not when the dialog opened, so addClientPool
            // sends whatever visitor sits at that index then.
            DialogHelper.showConfirm(mContext, getString(R.string.string_client_pool_add), new DialogHelper.OnDialogOkListener() {
                @Override
                public void onClickok(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    addClientPool("NEWCUSTOMER", visitorAdapter.getData().get(position).getUserAccountId());
                }
            }, new DialogHelper.OnDialogCancelListener() {
                @Override
                public void onClickcancel(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessInviteOk(MessageEvent event) {
        // Code 16 marks the pending row invited and then offers to jump to the main index tab;
        // code 18 only drops the pending row.
        if (event.getmFrom() == 16) {
            if (invitePosition != -1) {
                // Guards against the list having shrunk since the invite began. The confirm dialog
                // below is shown whenever a row was pending, even if this update threw.
                try {
                    Object item = visitorAdapter.getData().get(invitePosition);
                    if (item instanceof VisitorListData) {
                        ((VisitorListData) item).setInvite(true);
                    }
                    visitorAdapter.notifyItemChanged(invitePosition);
                    invitePosition = -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DialogHelper.showMessageConfirm(getActivity(), getString(R.string.str_toast_invite_success),
                        getString(R.string.invite_confirm_goto), getString(R.string.btn_cancel),
                        new DialogHelper.OnDialogOkListener() {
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

    /**
     * 收藏与取消收藏
     */
    private void toggleCollect(int position) {
        // The favourite click is recorded before the network check, so it is counted even when
        // offline.
        ActivityNavigator.recordCollect(visitorAdapter.getData().get(position).getId());
        if (NetworkUtils.isNetworkAvailable(App.getInstance().getApplicationContext())) {
            // Only one favourite request may be in flight. For example, a tap on row 3 sets
            // collectPosition to 3; a tap on row 5 before the reply gets the wait toast; the reply
            // resets the field to -1.
            if (collectPosition == -1) {
                VisitorListData data = visitorAdapter.getData().get(position);
                // The current state decides the direction: an already favourited row asks for
                // removal with its collection id. The presenter replies through onCollectionAdded
                // or onCollectionRemoved.
                presenter.toggleCollection(!data.getCollected(), data.getCollectionId(), "VISITOR", data.getId());
                collectPosition = position;
            } else {
                showToast(getString(R.string.toast_collect_wait));
            }
        } else {
            showToast(getString(R.string.toast_nouse));
        }
    }

    /**
     * 初始化观众列表
     */
    private void initRecyclerView() {
        // Resets any filter on each view creation, so a list passed to setFilterData earlier is
        // replaced here.
        filterData = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not depend on its adapter contents, so changes in the
        // rows skip re-measuring the list itself.
        mRecyclerView.setHasFixedSize(true);
    }

    private void setVisitorCount(int visitorCount) {
        // For example, a count of 120 fills the format with "120".
        mTextCount.setText(String.format(mVisitorCountStat, String.valueOf(visitorCount)));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Records a list view when the fragment is shown again after being hidden.
            ActivityNavigator.recordVisitorListShow(mContext);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released first; everything after this line must not touch bound views.
        unbinder.unbind();
        BroadcastSender.getInstance().unregister(collectUpdateReceiver);
        EventBus.getDefault().unregister(this);
        // Cancelling pending requests keeps presenter callbacks from arriving after the view is
        // gone.
        presenter.cancelRequest();
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).removeActionListener(this);
        }
        // Clears the filter screen's saved label choice for the person list, so the next visit
        // starts without a filter.
        FilterV2Activity.clearLabelSelection("PERSON_LIST");
        lastTag = "";
        if (filterData != null) {
            filterData.clear();
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Page 1 means a fresh load, so the count resets to 0 and the loading state shows until
        // the reply arrives.
        if (mEmptyView != null && pageIndex == 1) {
            setVisitorCount(0);
            mEmptyView.showLoading();
        }

        // Search mode always uses searchVisitors. Otherwise an empty filter loads the plain list
        // and a non-empty one uses loadVisitorsV2.
        if (trackEnabled) {
            presenter.searchVisitors(pageIndex, keyword, filterData);
        } else {
            if (ListUtils.isEmpty(filterData)) {
                presenter.loadVisitorList(pageIndex, false);
            } else {
                presenter.loadVisitorsV2(pageIndex, filterData);
            }
        }

    }

    /**
     * 筛选
     */
    @OnClick(R.id.tv_filter)
    public void onHandleFilter(View view) {
        AnalyticsTracker.getInstance().track("searchBuyer_filter");
        // A null context means the fragment is not attached, so there is no host to open a filter.
        if (mContext == null) {
            return;
        }
        // Each host type opens its own filter panel, and the result comes back through onAction.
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

    /**
     * 批量邀请
     */
    @OnClick(R.id.tv_invite)
    public void onClickInvite(View view) {
        // Collects the rows the user ticked. With none ticked, a toast asks for a selection
        // instead of opening the invite screen.
        ArrayList<Parcelable> list = new ArrayList<>();
        List<VisitorListData> data = visitorAdapter.getData();
        if (data != null) {
            for (VisitorListData visitorListData : data) {
                if (visitorListData.isSelect()) {
                    list.add(visitorListData);
                }
            }
        }

        if (list.size() > 0) {
            BusinessInviteActivity.start(getActivity(), list);
        } else {
            showToast(getString(R.string.str_toast_invite_un_select_visitor));
        }

    }

    @Override
    public void showGuide(boolean isRefreshing) {

    }

    @Override
    public void onAction(String parentTag, int viewID, List<FilterExhibitorData> relist) {
        // Only the filter button of the visitor tab triggers a reload. The new filter replaces the
        // old one, and loading restarts from page 1.
        if (!TextUtils.isEmpty(parentTag)
                && parentTag.equals("TAG_INDEX_VISTOR")
                && viewID == R.id.iv_main_tool_filter) {
            filterData = relist;
            pageIndex = 1;
            onLoadMoreRequested();
        }
    }

    @Override
    public void onAction(String parentTag, int viewId, String datas) {

    }

    @Override
    public void onLoadFirstDataEmpty(boolean isCache) {
        // MessageEvent(3) is posted from every result callback, before the validity check, so
        // subscribers hear about the finished load even when this view is gone.
        EventBus.getDefault().post(new MessageEvent(3));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // An empty result from cache leaves the current view as it is; only an empty network
        // result shows the no-data state.
        if (!isCache) {
            if (mEmptyView != null) {
                mEmptyView.showNoData();
            }
        }
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isLoadComplete, boolean loadMore, Collection data) {
        EventBus.getDefault().post(new MessageEvent(3));
        // Hiding the empty view is null-checked, so it can run before the validity check.
        hideEmptyView();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // Old footers are removed before the new page goes in, so the end footer is never shown
        // twice.
        visitorAdapter.removeAllFooterView();
        visitorAdapter.notifyDataSetChanged();
        // A null collection becomes an empty list, so setNewData never receives null.
        List<VisitorListData> temp = (List<VisitorListData>) ListUtils.orEmpty(data);
        visitorAdapter.setNewData(temp);
        // A complete load ends paging without a footer and leaves pageIndex unchanged. A page with
        // no more to come ends paging and adds the end footer, smaller-margined outside
        // FilterVisitorActivity. A page with more to come keeps load-more open.
        if (isLoadComplete) {
            visitorAdapter.loadMoreEnd(true);
        } else {
            if (!loadMore) {
                visitorAdapter.loadMoreEnd(true);
                if (getActivity() instanceof FilterVisitorActivity) {
                    visitorAdapter.addFooterView(new EFFooterLayout(App.getInstance()));
                } else {
                    visitorAdapter.addFooterView(new EFFooterLayout(App.getInstance()).setFooterMarginBottom(4));

                }
            } else {
                visitorAdapter.loadMoreComplete();
            }
            pageIndex++;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLoadMoreDataSuccess(int count, boolean hasMore, Collection data) {
        EventBus.getDefault().post(new MessageEvent(3));
        hideEmptyView();
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        visitorAdapter.removeAllFooterView();
        // An empty page ends paging and shows the end footer without advancing pageIndex; a
        // non-empty page is appended and moves pageIndex to the next page.
        if (ListUtils.isEmpty(data)) {
            visitorAdapter.loadMoreEnd(true);
            if (getActivity() instanceof FilterVisitorActivity) {
                visitorAdapter.addFooterView(new EFFooterLayout(App.getInstance()));
            } else {
                visitorAdapter.addFooterView(new EFFooterLayout(App.getInstance()).setFooterMarginBottom(4));
            }
        } else {
            List<VisitorListData> temp = (List<VisitorListData>) ListUtils.orEmpty(data);
            visitorAdapter.addData(temp);
            visitorAdapter.loadMoreComplete();
            pageIndex++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isLoadingMore, int errorCode, boolean loadFirst, final String errorMessage) {
        EventBus.getDefault().post(new MessageEvent(3));
        if (FragmentStateUtils.isInvalid(this)) {
            return;
        }
        // A failure during load-more shows nothing here. A first-page failure shows a toast or the
        // empty state. Any other failure switches the load-more view to its failed state, which
        // the user can tap to retry.
        if (!isLoadingMore) {
            if (loadFirst) {
                // 第一次 如果列表有数据 显示已无网络提示即可,如果没数据就显示没网状态
                if (ListUtils.isEmpty(visitorAdapter.getData())) {
                    if (mEmptyView != null) {
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            // With no network, a retry view is shown; its tap checks again and
                            // reloads through onLoadMoreRequested at the current pageIndex.
                            mEmptyView.showNetworkErrorText(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                                        mEmptyView.showLoading();
                                        onLoadMoreRequested();
                                    } else {
                                        showErrorToast(TextUtils.isEmpty(errorMessage) ? mNoneNetWorkStr : errorMessage);
                                    }
                                }
                            });
                        } else {
                            mEmptyView.showNoData();
                            showErrorToast(TextUtils.isEmpty(errorMessage) ? mNoneNetWorkStr : errorMessage);
                        }
                    }
                } else {
                    // Rows are already on screen, so they stay and only a toast reports the error.
                    showErrorToast(TextUtils.isEmpty(errorMessage) ? mNetWorkUnused : errorMessage);
                }
            } else {
                visitorAdapter.enableLoadMoreEndClick(true);
                visitorAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Skips empty messages and detached fragments, so no toast appears for an empty message or
     * after the fragment has left its activity.
     */
    private void showErrorToast(final String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }
        if (isDetached()) {
            return;
        }
        showToast(errorMessage);
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.hide();
        }
    }

    /**
     * Updates the count label, and also the hosting filter screen's count when there is one.
     */
    @Override
    public void showTotal(int visitorCount) {
        setVisitorCount(visitorCount);
        if (getActivity() instanceof FilterVisitorActivity) {
            ((FilterVisitorActivity) getActivity()).updateExhibitCount(visitorCount);
        }
    }

    @Override
    public void onCollectionAdded(boolean success, String collectionId, String error) {
        LogUtils.debug("dev onCallbackAddCollection success: " + success + " id: " + collectionId + " msg: " + error);
        if (success) {
            try {
                // Writes into the row saved by toggleCollect. The try guards against that index
                // being gone after a reload, and collectPosition is reset in every case so
                // toggling unblocks.
                visitorAdapter.getData().get(collectPosition).setCollected(true);
                visitorAdapter.getData().get(collectPosition).setCollectionId(collectionId);
                visitorAdapter.notifyItemChanged(collectPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        collectPosition = -1;
    }

    @Override
    public void onCollectionRemoved(boolean success, String collectionId, String error) {
        LogUtils.debug("dev onCallbackCancleCollection success: " + success + " id: " + collectionId + " msg: " + error);
        if (success) {
            try {
                // A removal only clears the flag; the old collection id stays on the row.
                visitorAdapter.getData().get(collectPosition).setCollected(false);
                visitorAdapter.notifyItemChanged(collectPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.toast_collection_failed));
        }
        collectPosition = -1;
    }


    @Override
    public View getScrollableView() {
        // The nested-scroll parent scrolls this list.
        return mRecyclerView;
    }

    @Override
    public View getOtherView() {
        // The title bar is the view the nested-scroll parent treats as the other, non-list part.
        return mLl_title;
    }


    /**
     * Restarts from page 1. Outside search mode the filter is cleared too, while search mode keeps
     * its filter. Resetting collectPosition lets the user toggle favourites again at once.
     */
    public void refresh() {
        pageIndex = 1;
        if (!trackEnabled) {
            if (filterData != null) {
                filterData.clear();
            }
        }
        onLoadMoreRequested();
        collectPosition = -1;
    }

    /**
     * Only stored; the new keyword is used by the next request, since this does not reload.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
    }

    /**
     * Has effect only after onActivityCreated, because initRecyclerView replaces the field with an
     * empty list.
     */
    public void setFilterData(List<FilterExhibitorData> filterData) {
        this.filterData = filterData;
    }

    public void hideFilterRoot() {
        // Needs the bound view, so it must be called after onCreateView.
        mRlFilterRoot.setVisibility(View.GONE);

    }
}
