/*
 * Shows the paged list of pending invitations requested with role "ACTOR", and lets the user
 * confirm one or start a chat about it. initView binds the views, registers with
 * ReceiveInviteActivity when that is the host, and creates the presenter. initNewLogic sets up the
 * adapter and list, reads the host title into the session flag and loads page 1. The
 * InviteListContract.ListView2 callbacks fill or extend inviteList and advance pageIndex. A
 * successful confirm removes that row and broadcasts a count update, and a title picked in the
 * activity reloads from page 1.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.kotlin.invite.EmployeeListLauncher;
import com.brivomex.imaster.exhibit.kotlin.widget.StringSelectListener;
import com.brivomex.imaster.exhibit.mine.manageinvite.InviteListContract;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.UnconfirmedReceiveAdapter;
import com.brivomex.imaster.exhibit.mine.manageinvite.presenter.InviteListPresenter;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 待确认邀约
 *
 */

public class UnconfirmedReceiveFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        StringSelectListener,
        InviteListContract.ListView2 {

    /**
     * Set by ButterKnife.bind in initView and cleared by unbind in onDestroyView.
     */
    @BindView(R.id.rv_unconfirmed)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private UnconfirmedReceiveAdapter adapter;

    @BindString(R.string.dialog_loding)
    String mTipLoading;

    /**
     * True only while the host title equals "本届". It is applied to the adapter each time a page
     * arrives, and defaults to true when there is no ReceiveInviteActivity host.
     */
    private boolean isCurrentSession = true;

    private Unbinder unbinder;
    /**
     * Shared with the adapter; first-page results replace its contents.
     */
    private List<InviteListData> inviteList = new ArrayList<>();

    /**
     * Page number for the next request. It returns to 1 on every reload and rises by one after
     * each page that adds rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private InviteListContract.BaseInviteListPresenter presenter;
    private String sendInviteTitle;

    @Override
    public void initView(View view) {
        // initNewLogic depends on this running first: the adapter's load-more needs mRecyclerView
        // bound, and every load uses presenter.
        unbinder = ButterKnife.bind(this, view);
        // Registering lets the activity call onSelect when its title changes.
        if (getActivity() instanceof ReceiveInviteActivity) {
            // 注册监听
            ((ReceiveInviteActivity) getActivity()).addListener(this);
        }
        presenter = new InviteListPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initNewLogic() {
        // The adapter exists before the RecyclerView takes it, and the session flag is read before
        // the first request so the first page gets the right advisory setting.
        initAdapter();
        initRecyclerView();
        loadRole();
        loadFirstPage();
    }

    @Override
    public void refreshData() {
        loadFirstPage();
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        showRefreshView();

        // A later load-more asks for page 2 only once onLoadFirstDataSuccess has incremented this.
        pageIndex = 1;
        presenter.loadInviteList(pageIndex, pageSize, "PENDING",
                "ACTOR");
    }

    private void loadRole() {
        if (getActivity() instanceof ReceiveInviteActivity) {
            ReceiveInviteActivity activity = (ReceiveInviteActivity) getActivity();
            sendInviteTitle = activity.getTitleText();
            updateSessionFlag(sendInviteTitle);
        }
    }

    /**
     * TextUtils.equals treats null safely, so a missing title simply makes the flag false.
     */
    private void updateSessionFlag(String title) {
        // 是否是本届
        if (TextUtils.equals(title, "本届")) {
            isCurrentSession = true;
        } else {
            isCurrentSession = false;
        }
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_invite_unconfirmed;
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = new UnconfirmedReceiveAdapter(getActivity(), inviteList);
        adapter.openLoadAnimation();
        // Needs mRecyclerView already bound by initView.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // 设置点击事件
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the row in the adapter's own data, which includes rows appended by load-more.
        InviteListData inviteListData = this.adapter.getData().get(position);
        if (inviteListData != null) {
            FuncNavigator.openExhibitorDetailFromInvite(mContext, inviteListData);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_invite_confirmed:// 确认邀约
                // A second tap within the fast-click window is ignored, so only one approve
                // request is sent.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // This runs before the data checks, so it is called even when no request follows.
                ActivityNavigator.onInviteConfirmClick(mContext);
                List<InviteListData> data = this.adapter.getData();
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                String id;
                // A position at or past the end of the data sends nothing and opens no dialog.
                if (data.size() > position) {
                    id = data.get(position).getId();
                    startProgressDialog(mTipLoading);
                    // The tapped position travels with the request and comes back in
                    // onUpdateSuccess, which removes that row. The dialog is closed by
                    // onUpdateSuccess or onUpdateFailed.
                    presenter.updateInviteState("APPROVE", id, "", "", position);
                }
                break;
            case R.id.tv_invite_advisory:// 发起会话
                // This runs before the IM check, so it is called even when only the toast is
                // shown.
                ActivityNavigator.onInviteAdvisoryClick(mContext);
                if (!AppConfigManager.isImEnabled()) {
                    showToast(getResources().getString(R.string.exhibitor_consulting_unused));// 此功能暂未开放
                    return;
                }
                InviteListData inviteListData = this.adapter.getData().get(position);
                if (inviteListData == null) return;
                EmployeeListLauncher.Companion.launch(mContext, inviteListData);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears mRecyclerView; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * 上拉加载监听
     */
    @Override
    public void onLoadMoreRequested() {
        // Uses the current pageIndex. For example, after page 1 loads with isRefresh false it is
        // 2; after page 2 adds rows it is 3.
        presenter.loadInviteList(pageIndex, pageSize, "PENDING", "ACTOR");
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
        closeRefreshView();

        // Earlier rows stay in inviteList; only the empty view is shown.
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isRefresh,
                                       boolean hasMore,
                                       Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        // Clearing first keeps a reload from stacking the new page on top of the old rows.
        inviteList.clear();
        inviteList.addAll(data);
        adapter.setAdvisoryEnabled(isCurrentSession);
        adapter.setNewData(inviteList);

        // loadMoreEnd stops further load-more when no more pages are reported; loadMoreComplete
        // allows the next request.
        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // During a refresh, pageIndex stays at 1.
        if (!isRefresh) {
            pageIndex++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int total, boolean hasMore, Collection data) {

        // An empty page ends load-more without moving pageIndex. Otherwise the rows are appended
        // and pageIndex moves on.
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setAdvisoryEnabled(isCurrentSession);
            adapter.addData(data);
            adapter.loadMoreComplete();
            pageIndex++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isFirst, int total, boolean isNetError, String message) {
        closeRefreshView();

        // A failed first load only hides the refresh view. Later failures show a retry view that
        // reloads page 1 on network errors, or mark load-more as failed otherwise.
        if (!isFirst) {
            if (isNetError) {
                showNetErrorView(this::onRetryClick);
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    private void onRetryClick(View view) {
        loadFirstPage();
    }

    @Override
    public void onUpdateSuccess(String agree, int position) {
        // The agree value is not read here; the row at the returned position is removed in every
        // case.
        stopProgressDialog();

        // Handles a result that arrives before the adapter exists.
        if (adapter == null) {
            return;
        }
        adapter.remove(position);
        // When the last row goes, the empty view is shown.
        if (adapter.getData().size() <= 0) {
            showNoneDataView();
        }
        //发送广播 更新角标
        BroadcastSender.getInstance().sendBroadcast(getContext(), "com.invite.update.count");
    }

    @Override
    public void onUpdateFailed(String message) {
        stopProgressDialog();

        showToast(message);
    }


    /**
     * ReceiveInviteActivity calls this when a title is chosen; the flag is updated before the
     * reload so new pages use it.
     */
    @Override
    public void onSelect(String title) {
        updateSessionFlag(title);
        loadFirstPage();
    }
}
