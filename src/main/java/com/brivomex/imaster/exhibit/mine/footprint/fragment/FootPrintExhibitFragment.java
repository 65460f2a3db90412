/*
 * Lists exhibits page by page, asking for ten per page, and opens an exhibit's detail screen when
 * a row is tapped. initView creates the presenter and binds the list view; initNewLogic then sets
 * up the list and requests page 1. The presenter answers through the ExhibitsView callbacks, which
 * fill or extend the exhibits list, steer the adapter's load-more footer and advance pageIndex.
 * Scrolling to the end calls onLoadMoreRequested, which asks for pageIndex.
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
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitSessionAdapter;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.mine.footprint.FootprintContract.ExhibitsView;
import com.brivomex.imaster.exhibit.mine.footprint.FootprintContract.Presenter;
import com.brivomex.imaster.exhibit.mine.footprint.presenter.FootprintPresenter;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FootPrintExhibitFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, ExhibitsView {

    @BindView(R.id.rv_mine_collection_exhibit)
    RecyclerView mRecyclerView;
    Unbinder unbinder;

    private BaseQuickAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<HomeRecommendExhibit> exhibits = new ArrayList<>();
    /**
     * Next page to request, starting at 1; reset by loadFirstPage and advanced only after a page
     * arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private Presenter presenter;

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_collection_exhibit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View contextView) {
        presenter = new FootprintPresenter(this);
        unbinder = ButterKnife.bind(this, contextView);
    }

    @Override
    public void initNewLogic() {
        // Needs mRecyclerView, which is bound in initView, so this must run after it.
        initRecyclerView();
        initAdapter();
        loadFirstPage();
    }

    private void loadFirstPage() {
        showRefreshView();
        pageIndex = 1;
        presenter.loadExhibits(pageIndex, pageSize);
    }

    @Override
    public void refreshData() {
        loadFirstPage();
    }

    private void initAdapter() {
        adapter = new ExhibitSessionAdapter(exhibits);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field, not the parameter of the same name, and casts the row to
        // the type this fragment stores.
        HomeRecommendExhibit exhibit = (HomeRecommendExhibit) this.adapter.getData().get(position);
        if (exhibit != null) {
            // Deleted and disabled items both show the same toast and open nothing.
            if (exhibit.getDeleted()) {
                showToast("此展品已下架");
                return;
            }
            if (!exhibit.getEnabled()){
                showToast("此展品已下架");
                return;
            }

            ExhibitDetailActivity.start(getContext(), exhibit.getExhibitorId(), exhibit.getProductId());
        }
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
    public void onLoadFirstDataEmpty(boolean isEnd) {
        closeRefreshView();
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isEnd, boolean total, Collection data) {
        closeRefreshView();
        hiddenEmptyView();
        exhibits.clear();
        exhibits.addAll(data);
        adapter.notifyDataSetChanged();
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
        // An empty page ends loading and leaves pageIndex unchanged; a non-empty one is appended
        // and moves pageIndex on, for example from 2 to 3.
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
        // With isEnd set, only the refresh view is closed. A failed first load offers a retry that
        // restarts from page 1, while a failed later page only marks the footer as failed.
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

    @Override
    public void onLoadMoreRequested() {
        presenter.loadExhibits(pageIndex, pageSize);
    }
}
