/*
 * Shows the user's collected meetings as a paged vertical list, fetched through
 * CollectionPresenterImpl and returned through the MeetingCollectionView callbacks. The first page
 * comes from a dedicated presenter call. Later pages use pageIndex, which loadFirstPage resets to
 * 1 and each successful network first page or non-empty later page advances. Tapping a row opens
 * MeetingDetailActivity with every loaded meeting regrouped by day, not only the tapped one.
 */
package com.brivomex.imaster.exhibit.mine.collection.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseFragment;
import com.brivomex.imaster.exhibit.index.meeting.MeetingTimeAdapter;
import com.brivomex.imaster.exhibit.meeting.MeetingGrouper;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.mine.collection.CollectionContract;
import com.brivomex.imaster.exhibit.mine.collection.presenter.CollectionPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 收藏会议
 *
 */
public class CollectionMeetingFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, CollectionContract.MeetingCollectionView {
    private Unbinder unbinder;
    @BindView(R.id.ll_none_data_root)
    AutoLinearLayout llNoneDataRoot;
    @BindView(R.id.rv_mine_collection_meeting)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private CollectionContract.CollectionPresenter presenter;
    private MeetingTimeAdapter adapter;
    private int pageIndex = 1;
    /**
     * Given to the adapter in initAdapter; first-page results clear and refill this same list in
     * place.
     */
    private List<MeetingResponse.DataListBean.ListDayBean.ListBean> meetingList = new ArrayList<>();

    @Override
    public int layoutResId() {
        return R.layout.fragment_mine_collection_meeting;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new CollectionPresenterImpl(this);
        setTopSpaceVisible(View.GONE);
    }

    @Override
    public void initNewLogic() {
        initRecyclerView();
        initAdapter();
        loadFirstPage();
    }

    @Override
    public void refreshData() {
        loadFirstPage();
    }

    private void loadFirstPage() {
        showRefreshView();
        pageIndex = 1;
        // The first page request carries no page number, but pageIndex is still reset so its
        // success moves it to 2.
        presenter.loadMeetingFirstPage();
    }

    private void initAdapter() {
        adapter = new MeetingTimeAdapter(meetingList, true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Rapid repeat taps are dropped, so the detail screen is not started twice.
                if (ClickUtils.isFastClick()) return;
                // Builds the argument from the whole meetingList grouped by day; the tapped
                // position i is not used.
                MeetingDetailActivity.start(getActivity(),
                        MeetingGrouper.buildResponse(MeetingGrouper.groupByDay(meetingList)),1);

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This screen registers no broadcast receiver, so unbinding is the only teardown.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMeetingPage(pageIndex);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isUseCache) {
        // Callbacks that arrive after onDestroyView find the bound views nulled and are dropped
        // here.
        if (mRecyclerView == null) return;
        closeRefreshView();
        llNoneDataRoot.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isUseCache, boolean hasNextPage, Collection data) {
        if (mRecyclerView == null) return;
        closeRefreshView();
        hiddenEmptyView();
        llNoneDataRoot.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        meetingList.clear();
        meetingList.addAll(data);
        // Called whenever the list is replaced, before the full redraw.
        adapter.resetLastDate();
        adapter.notifyDataSetChanged();
        if (!hasNextPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Cached results do not advance the page, so a later network first page still moves
        // pageIndex from 1 to 2.
        if (!isUseCache) {
            pageIndex++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean isUseCache, Collection data) {
        if (mRecyclerView == null) return;
        if (CollectionUtils.isEmpty(data)) {
            // loadMoreEnd with no argument ends paging and leaves the end footer visible.
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
            // Advances the field; the same-named argument is not read here.
            this.pageIndex++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isUseCache, int code, boolean isRefresh, String msg) {
        if (mRecyclerView == null) return;
        closeRefreshView();
        if (isUseCache) {
            // 缓存方式加载成功失败，不展示错误界面
            return;
        }
        // A refresh failure on an empty list shows the error view with a retry that reloads page
        // 1. Otherwise the loaded meetings stay and a toast appears. A load-more failure shows the
        // adapter's retry footer.
        if (isRefresh) {
            if (CollectionUtils.isEmpty(meetingList)) {
                showNetErrorView(this::onNetRetry);
            } else {
                showToast("刷新数据失败");
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    private void onNetRetry(View view) {
        loadFirstPage();
    }
}
