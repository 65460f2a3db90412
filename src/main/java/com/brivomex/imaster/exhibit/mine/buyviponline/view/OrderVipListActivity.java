/*
 * Lists the user's paid membership orders page by page in a RecyclerView, through a presenter that
 * reports back via the BuyVipView callbacks. page is the next page number to request. A first-page
 * success replaces the list and advances page unless the data came from cache; a non-empty
 * load-more page is appended and always advances it. A receiver registered in onCreate and removed
 * in onDestroy resets page to 1 and reloads when an order-finish success action arrives.
 * Swipe-to-refresh is turned off, and the refresh layout only shows the loading spinner.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.BuyVipContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.adapter.OrderVipListAdapter;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.OrderListPresenter;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 支付会员订单列表
 */
public class OrderVipListActivity extends EFBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BuyVipContract.BuyVipView {

    @BindView(R.id.collection_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_collection_recycler_refresh)
    SwipeRefreshLayout mRefreshView;

    private OrderVipListAdapter adapter;

    private BuyVipContract.BuyVipPresenter presenter;
    /**
     * Starts at 1 and is advanced only after a page loads successfully.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; a first-page success clears and refills it.
     */
    private List<IncrementOrMembersListBean> orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_collection);
        ButterKnife.bind(this);
        // Unregistered in onDestroy.
        BroadcastSender.getInstance().registerReceiver(this, orderFinishReceiver, "com.buy.order.finish.success");
        setupToolbar();
        createPresenter();
        loadCurrentPage();
        setupRecyclerView();
        setupAdapter();
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
    }

    private void setupAdapter() {
        adapter = new OrderVipListAdapter(this, orders);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadCurrentPage() {
        showRefreshing();
        presenter.loadOrders(page);
    }

    private void createPresenter() {
        presenter = new OrderListPresenter(this);
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, getString(R.string.buy_vip_online_order_list), true)
                .setNavigationOnClickListener(v -> onNavigateBack(v));
        setSubTitleEnable(true);
        mRefreshView.setOnRefreshListener(this);
        // The gesture is disabled and onRefresh does nothing, but showRefreshing and
        // hideRefreshing still drive the spinner.
        mRefreshView.setEnabled(false);
    }

    @Override
    public void onRefresh() {

    }

    private void onNavigateBack(View v) {
        finish();
    }

    @Override
    public void onLoadFirstDataEmpty(boolean fromCache) {
        // The content view is made visible before the empty-data view is shown.
        hideRefreshing();
        View contentView = getContentView();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean fromCache, boolean hasMore, Collection data) {
        hideRefreshing();
        hiddenEmptyView();
        orders.clear();
        orders.addAll(data);
        // The raw cast lets the untyped collection from the callback become the adapter's new
        // data.
        adapter.setNewData((List) data);
        // Without more pages, loadMoreEnd stops further load-more requests; otherwise
        // loadMoreComplete allows the next one.
        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // A cached page leaves page unchanged, so the next request asks for the same number. For
        // example, page stays 1 after a cache hit and becomes 2 after a network result.
        if (!fromCache) {
            page++;
        }
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean fromCache, Collection data) {
        hideRefreshing();
        // An empty page ends load-more without advancing. The page parameter hides the field, so
        // this.page is what gets incremented.
        if (CollectionUtils.isEmpty(data)) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
            this.page++;
        }
    }

    /**
     * Created with the instance, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver orderFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.buy.order.finish.success", intent.getAction())) {
                // Starts again from page 1, so the first-page path replaces the loaded rows.
                page = 1;
                loadCurrentPage();
            }
        }
    };

    @Override
    public void onLoadDataFailed(boolean fromCache, int code, boolean netError, String message) {
        hideRefreshing();
        // Failures from cache are ignored. A network error shows an error view whose retry reloads
        // the current page, and any other error marks the load-more footer as failed.
        if (!fromCache) {
            if (netError) {
                showNetErrorView(view -> onRetryClick(view));
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    private void onRetryClick(View v) {
        loadCurrentPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current counter, and a successful result advances it.
        presenter.loadOrders(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastSender.getInstance().unregisterReceiver(orderFinishReceiver);
    }

    private void hideRefreshing() {
        // The null check keeps this from throwing if the refresh view is not bound.
        if (mRefreshView != null)
            mRefreshView.setRefreshing(false);
    }

    private void showRefreshing() {
        if (mRefreshView != null)
            mRefreshView.setRefreshing(true);
    }
}
