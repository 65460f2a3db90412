/*
 * Lists exhibitors in pages of ten and opens the detail screen for a tapped row. A
 * FootprintPresenter built with this fragment as its ExhibitorsView is asked for page pageIndex.
 * Its callbacks replace or extend the exhibitors list, set the load-more footer and move pageIndex
 * forward. loadFirstPage is the single entry point for a fresh load, used at start, on refresh and
 * on retry.
 */
package com.brivomex.imaster.exhibit.mine.footprint.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitorMineAdapter;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.mine.footprint.FootprintContract.ExhibitorsView;
import com.brivomex.imaster.exhibit.mine.footprint.FootprintContract.Presenter;
import com.brivomex.imaster.exhibit.mine.footprint.presenter.FootprintPresenter;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FootPrintExhibitorFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitorsView {

    @BindView(R.id.rv_mine_foot_exhibitor)
    RecyclerView mRecyclerView;
    Unbinder unbinder;

    private ExhibitorMineAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Presenter presenter;
    private List<ExhibitorListData> exhibitors = new ArrayList<>();
    /**
     * Page number for the next loadExhibitors call; it is 1 after any fresh load.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_foot_exhibitor;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View contextView) {
        // Created before binding; loadFirstPage and onLoadMoreRequested rely on it being set.
        presenter = new FootprintPresenter(this);
        unbinder = ButterKnife.bind(this, contextView);
    }

    @Override
    public void initNewLogic() {
        initRecyclerView();
        initAdapter();
        loadFirstPage();
    }

    /**
     * Shows the refresh indicator and resets to page 1 before asking, so a refresh or retry never
     * continues from a later page.
     */
    private void loadFirstPage() {
        showRefreshView();
        pageIndex = 1;
        presenter.loadExhibitors(pageIndex, pageSize);
    }

    @Override
    public void refreshData() {
        loadFirstPage();
    }

    private void initAdapter() {
        // Built on the exhibitors list, which onLoadFirstDataSuccess later clears and refills
        // before calling notifyDataSetChanged.
        adapter = new ExhibitorMineAdapter(exhibitors);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        ExhibitorListData exhibitorListData = (ExhibitorListData) this.adapter.getData().get(position);
        // Rows with no item or no actor id are ignored without any feedback.
        if (exhibitorListData == null) {
            return;
        }
        if (exhibitorListData.getActorId() == null) {
            return;
        }
        FuncNavigator.openExhibitorDetail(mContext, exhibitorListData);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadExhibitors(pageIndex, pageSize);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isEnd) {
        closeRefreshView();
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isEnd, boolean total, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        exhibitors.clear();
        exhibitors.addAll(data);
        adapter.notifyDataSetChanged();
        // total false means there is no further page, so the footer is closed. isEnd separately
        // decides whether pageIndex moves from 1 to 2.
        if (!total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        if (!isEnd) {
            pageIndex++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean isEnd, Collection data) {
        // Example: with pageIndex 2 and ten exhibitors returned, they are appended and pageIndex
        // becomes 3. An empty result ends the footer and keeps 2.
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
            pageIndex++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isEnd, int page, boolean isFirstLoad, String msg) {
        closeRefreshView();
        // isFirstLoad picks between the full-screen error view with a retry and the footer's
        // failed state.
        if (!isEnd) {
            if (isFirstLoad) {
                showNetErrorView(this::onRetryClicked);
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    private void onRetryClicked(View view) {
        loadFirstPage();
    }
}
