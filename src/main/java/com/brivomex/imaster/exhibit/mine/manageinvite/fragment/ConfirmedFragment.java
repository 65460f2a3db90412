/*
 * Lists invitations page by page, fetched from InviteListPresenter with the arguments APPROVE and
 * VISITOR and shown in a RecyclerView through ConfirmedAdapter. initView binds the view, registers
 * with a SendInviteActivity host for title selections and creates the presenter. initNewLogic then
 * builds the adapter and list, reads the session from the host title and asks for page 1. Results
 * return through the ActionView callbacks, which replace or extend inviteList, move pageIndex and
 * drive the adapter's load-more footer. Tapping a row opens its details, and the advisory button
 * opens a consultation screen when IM is enabled.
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
import com.brivomex.imaster.exhibit.mine.manageinvite.activity.SendInviteActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.ConfirmedAdapter;
import com.brivomex.imaster.exhibit.mine.manageinvite.presenter.InviteListPresenter;
import com.brivomex.imaster.exhibit.model.response.InviteListData;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConfirmedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, StringSelectListener, InviteListContract.ActionView {
    private Unbinder unbinder;
    @BindView(R.id.rv_confirmed)
    RecyclerView mRecyclerView;

    private ConfirmedAdapter adapter;
    private LinearLayoutManager layoutManager;

    private InviteListContract.BaseInviteListPresenter presenter;
    private List<InviteListData> inviteList = new ArrayList<>();
    /**
     * Page number sent with the next request; loadFirstPage resets it to 1, and it goes up after a
     * page is added.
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
        // Binding happens here because initNewLogic later uses mRecyclerView; onDestroyView
        // releases the Unbinder.
        unbinder = ButterKnife.bind(this, view);
        // Only a SendInviteActivity host registers this fragment, so onSelect can only be reached
        // there.
        if (getActivity() instanceof SendInviteActivity){
            ((SendInviteActivity)getActivity()).addListener(this);
        }
        presenter = new InviteListPresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initNewLogic() {
        // Order matters: setupRecyclerView attaches the adapter built here, and readSessionTag
        // sets currentSession before the first request goes out.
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
        // Resetting to 1 restarts paging, so a refresh or a session change starts again from the
        // top.
        pageIndex = 1;
        presenter.loadInviteList(pageIndex, pageSize, "APPROVE", "VISITOR");
    }

    private void readSessionTag() {
        if (getActivity() instanceof SendInviteActivity){
            sessionTag = ((SendInviteActivity)getActivity()).getTitleText();
            applySession(sessionTag);
        }
    }

    private void applySession(String sessionTag){
        // TextUtils.equals also accepts null, so a missing title counts as not the current
        // session.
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
        // setOnLoadMoreListener needs mRecyclerView, which initView has already bound.
        adapter = new ConfirmedAdapter(getActivity(), inviteList);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);


        //点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read through the outer adapter field at the clicked position; a null
                // row is ignored.
                InviteListData data = (InviteListData) ConfirmedFragment.this.adapter.getData().get(position);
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
                        // With IM disabled the tap only shows a toast and returns before the row
                        // is read.
                        if (!AppConfigManager.isImEnabled()) {
                            showToast(getResources().getString(R.string.exhibitor_consulting_unused));
                            return;
                        }
                        InviteListData data = (InviteListData) ConfirmedFragment.this.adapter.getData().get(position);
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
        // pageIndex already points past the last page added, e.g. it is 2 after page 1 came back
        // with isCurPage false.
        presenter.loadInviteList(pageIndex, pageSize, "APPROVE", "VISITOR");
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

        // Replaces rather than appends, so a refresh or a session switch shows only the new page.
        inviteList.clear();
        inviteList.addAll(dataList);
        // The flag is set before setNewData so the newly bound rows use the current session.
        adapter.setAdvisoryEnabled(currentSession);
        adapter.setNewData(inviteList);
        if (!hasMore){
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // pageIndex goes from 1 to 2 only when isCurPage is false; otherwise the next load-more
        // asks for the same page again.
        if (!isCurPage){
            pageIndex ++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int type, boolean isCurPage, Collection dataList) {
        // An empty page ends paging and leaves pageIndex as it is; a non-empty page is appended
        // and moves pageIndex on, e.g. from 2 to 3.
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
        // When isRefresh is true, closing the indicator is all that happens. A network failure
        // shows an error view whose retry reloads page 1, and any other failure marks the footer
        // as failed.
        if (!isRefresh){
            if (onNetwork){
                showNetErrorView(view -> loadFirstPage());
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onCancelSuccess(int position) {
        // Guards against a result that arrives before initNewLogic has built the adapter.
        if (adapter == null){
            return;
        }

        adapter.remove(position);
        // Removing the last row shows the no-data view; the update-count broadcast is sent either
        // way.
        if (adapter.getData().size() <= 0){
            showNoneDataView();
        }

        BroadcastSender.getInstance().sendBroadcast(getContext(), "com.invite.update.count");
    }

    @Override
    public void onCancelFailed(String message) {
        showToast(message);
    }

    @Override
    public void onSelect(String tag) {
        // The host activity calls this with a new title; the flag is updated before page 1 is
        // reloaded.
        applySession(tag);
        loadFirstPage();
    }
}
