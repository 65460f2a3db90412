/*
 * Lists invitations page by page, fetched from InviteListPresenter with the arguments APPROVE and
 * ACTOR and shown through ConfirmedAdapter inside a ReceiveInviteActivity host. initView binds the
 * view, registers for title selections and creates the presenter. initNewLogic builds the adapter
 * and list, reads the session from the host title and asks for page 1. Results return through the
 * ListView2 callbacks, which replace or extend inviteList, advance pageIndex and drive the
 * load-more footer. onUpdateSuccess removes a row once an update on it succeeds.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.kotlin.invite.EmployeeListLauncher;
import com.brivomex.imaster.exhibit.kotlin.widget.StringSelectListener;
import com.brivomex.imaster.exhibit.mine.manageinvite.InviteListContract;
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.ReceiveInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.ConfirmedAdapter;
import com.brivomex.imaster.exhibit.mine.manageinvite.presenter.InviteListPresenter;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConfirmedReceiveFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, StringSelectListener, InviteListContract.ListView2 {
    private Unbinder unbinder;
    @BindView(R.id.rv_confirmed)
    RecyclerView mRecyclerView;


    private ConfirmedAdapter adapter;
    private LinearLayoutManager layoutManager;

    private InviteListContract.BaseInviteListPresenter presenter;
    private List<InviteListData> inviteList = new ArrayList<>();
    /**
     * Next page to request; it is 1 after loadFirstPage and goes up only when a page is taken in.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String sessionTag;
    /**
     * Given to the adapter as the advisory flag before each data update; it stays true until a
     * title is read.
     */
    private boolean currentSession = true; // 是否为本届: true/false

    @Override
    public void initView(View view) {
        // Must run before initNewLogic, which uses mRecyclerView; onDestroyView releases the
        // Unbinder.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() instanceof ReceiveInviteActivity){
            ((ReceiveInviteActivity)getActivity()).addListener(this);
        }
        // The presenter reports load and update results back to this fragment through the
        // callbacks below.
        presenter = new InviteListPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initNewLogic() {
        // setupRecyclerView attaches the adapter made here, and readSessionTag sets currentSession
        // before page 1 is requested.
        setupAdapter();
        setupRecyclerView();
        readSessionTag();
        loadFirstPage();
    }

    @Override
    public void refreshData() {
        loadFirstPage();
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_invite_confirmed;
    }

    /**
     * 请求第一页的数据
     */
    private void loadFirstPage() {
        showRefreshView();
        // Going back to page 1 makes a refresh or a session change restart paging from the top.
        pageIndex = 1;
        presenter.loadInviteList(pageIndex, pageSize, "APPROVE", "ACTOR");
    }

    private void readSessionTag() {
        if (getActivity() instanceof ReceiveInviteActivity){
            sessionTag = ((ReceiveInviteActivity)getActivity()).getTitleText();
            applySession(sessionTag);
        }
    }

    private void applySession(String sessionTag){
        // A null title also fails TextUtils.equals and counts as not the current session.
        if (TextUtils.equals(sessionTag, "本届")){
            currentSession = true;
        } else {
            currentSession = false;
        }
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    private void setupAdapter() {
        adapter = new ConfirmedAdapter(getActivity(), inviteList);
        adapter.openLoadAnimation();
        // Turns load-more on explicitly and lets the end footer be clicked even after loadMoreEnd.
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, mRecyclerView);


        //点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read through the outer adapter field at the clicked position; a null
                // row is ignored.
                InviteListData data = (InviteListData) ConfirmedReceiveFragment.this.adapter.getData().get(position);
                if (data != null) {
                    FuncNavigator.openExhibitorDetailFromInvite(mContext, data);
                }
            }
        });
        //咨询按钮点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_invite_advisory:
                        // The click is recorded first, so it counts even when IM is disabled and
                        // the toast path returns early.
                        ActivityNavigator.recordInviteAdvisoryClick(mContext);
                        if (!AppConfigManager.isImEnabled()) {
                            showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                            return;
                        }
                        InviteListData data = (InviteListData) ConfirmedReceiveFragment.this.adapter.getData().get(position);
                        if (data == null) {
                            return;
                        }
                        // 跳转至咨询页面
                        EmployeeListLauncher.Companion.launch(mContext, data);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses pageIndex as the last success left it, e.g. 2 after page 1 came back with isCurPage
        // false.
        presenter.loadInviteList(pageIndex, pageSize, "APPROVE", "ACTOR");
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
        closeRefreshView();
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isCurPage, boolean hasMore, Collection dataList) {
        closeRefreshView();
        hiddenEmptyView();

        // Clearing first means a refresh or a session switch shows only the new page.
        inviteList.clear();
        inviteList.addAll(dataList);
        adapter.setAdvisoryEnabled(currentSession);
        adapter.setNewData(inviteList);
        if (!hasMore){
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // Only an isCurPage of false moves pageIndex from 1 to 2; when it is true, the next
        // load-more repeats the same page.
        if (!isCurPage){
            pageIndex ++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int type, boolean isCurPage, Collection dataList) {
        // An empty page ends paging without touching pageIndex; otherwise the rows are appended
        // and pageIndex rises, e.g. from 2 to 3.
        if (CollectionUtils.isEmpty(dataList)){
            adapter.loadMoreEnd();
        } else {
            adapter.setAdvisoryEnabled(currentSession);
            adapter.addData(dataList);
            adapter.loadMoreComplete();
            pageIndex++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isRefresh, int action, boolean onNetwork, String message) {
        closeRefreshView();
        // A refresh failure only closes the indicator. A network failure shows an error view whose
        // retry reloads page 1, and any other failure marks the footer as failed.
        if (!isRefresh){
            if (onNetwork){
                showNetErrorView(this::retryLoad);
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Matches the retry listener's signature; the clicked view is ignored.
     */
    private void retryLoad(View view){
        loadFirstPage();
    }

    @Override
    public void onUpdateSuccess(String message,int position) {
        // Skips results that arrive before the adapter exists; the success message is not shown.
        if (adapter == null){
            return;
        }

        adapter.remove(position);
        // Emptying the list shows the no-data view; the update-count broadcast is sent in every
        // case that gets past the guard.
        if (adapter.getData().size() <= 0){
            showNoneDataView();
        }

        BroadcastSender.getInstance().sendBroadcast(getContext(), "com.invite.update.count");
    }

    @Override
    public void onUpdateFailed(String message) {
        showToast(message);
    }

    @Override
    public void onSelect(String tag) {
        // The host activity passes a new title here; the flag changes before page 1 is fetched
        // again.
        applySession(tag);
        loadFirstPage();
    }
}
