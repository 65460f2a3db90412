/*
 * Shows the add-on packages in a list under a swipe-refresh layout and opens the purchase screen
 * when a row's buy button is tapped. onCreate binds the views, then builds the presenter, adapter
 * and list in that order before the first load, so the result callbacks find the adapter ready.
 * The VipView callbacks below fill the shared data list, set the adapter's load-more state and
 * advance the page index. Each callback first clears the spinner and the empty view through
 * hideRefreshing.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.VIP.VipContract;
import com.brivomex.imaster.exhibit.mine.VIP.adapter.PackageListVIPAdapter;
import com.brivomex.imaster.exhibit.mine.VIP.presenter.PackageListVipPresenter;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.model.response.PackageListVipResponse;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Description: 加时包列表
 * 配置列表
 * 显示提供的加时包，点击跳转下单页面
 */
public class PackageListVIPActivity extends EFBaseActivity implements SwipeRefreshLayout.OnRefreshListener, VipContract.VipView {

    private Unbinder mUnbinder;
    private VipContract.VipPresenter mPresenter;
    private PackageListVIPAdapter mAdapter;
    @BindView(R.id.rv_buy_vip_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_buy_vip_refresh)
    SwipeRefreshLayout mRefreshView;
    /**
     * Next page to request; starts at 1 and grows by one after each non-local first page and each
     * non-empty later page.
     */
    private int mPageIndex = 1;
    /**
     * Handed to the adapter; a first-page result replaces its contents.
     */
    private List<PackageListVipResponse> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_list);
        mUnbinder = ButterKnife.bind(this);
        initViews();
        initPresenter();
        initAdapter();
        initRecyclerView();
        loadFirstPage();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAdapter() {
        mAdapter = new PackageListVIPAdapter(this, mDataList);
        mAdapter.openLoadAnimation();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_buy_vip){
            if (ClickUtils.isFastClick()) return;
            ActivityNavigator.trackValueAddedClick(App.getInstance());
            Intent intent = new Intent(this,BuyVipOnlineActivity.class);
            // The purchase screen gets the buyVipOnlineTag extra set to valueAdded, which sets
            // this entry apart from the membership screen's, which sends no extra.
            intent.putExtra("buyVipOnlineTag","valueAdded");
            startActivity(intent);
        }
    }

    private void initViews() {
        initToolbar(R.drawable.back_navigate, getString(R.string.mine_vip_text_added_package_recharge), true)
                .setNavigationOnClickListener(v -> onBackClick(v));
        initThemeColor(Color.parseColor("#000000"), 0);
        StatusBarUtils.setupStatusBar(this);
        mRefreshView.setOnRefreshListener(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initPresenter() {
        mPresenter = new PackageListVipPresenter(this);

    }

    /**
     * The spinner shown here is turned off by every result callback through hideRefreshing.
     */
    private void loadFirstPage() {
        showRefreshing();
        mPresenter.loadPackages(mPageIndex);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * Also hides the empty-state view, so each callback starts from a clean state before showing
     * its own outcome.
     */
    private void hideRefreshing() {
        if (null != mRefreshView) {
            mRefreshView.setRefreshing(false);
        }
        hiddenEmptyView();
    }

    private void showRefreshing() {
        if (null != mRefreshView) {
            mRefreshView.setRefreshing(true);
        }
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isLocal) {
        hideRefreshing();
        View contentView = getContentView();
        if (null != contentView) {
            contentView.setVisibility(View.VISIBLE);
        }
        showNoneDataView();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isLocal, boolean local, Collection data) {
        hideRefreshing();
        mDataList.clear();
        // The unchecked cast requires every element to be a PackageListVipResponse.
        mDataList.addAll((Collection<? extends PackageListVipResponse>) data);
        mAdapter.setNewData(mDataList);
        if (isLocal) {
            mAdapter.loadMoreEnd();
        } else {
            if (local) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
        if (!isLocal) {
            mPageIndex++;
        }
    }


    @Override
    public void onLoadMoreDataSuccess(int pageIndex, boolean isLocal, Collection data) {
        hideRefreshing();
        // An empty page ends load-more and leaves the index unchanged; otherwise the page is
        // appended and the index moves on.
        if (CollectionUtils.isEmpty(data)) {
            mAdapter.loadMoreEnd();
        } else {
            mDataList.addAll((Collection<? extends PackageListVipResponse>) data);
            mAdapter.addData(mDataList);
            mAdapter.loadMoreComplete();
            mPageIndex++;
        }
    }

    @Override
    public void onLoadDataFailed(boolean isLoadMore, int pageIndex, boolean isLocal, String msg) {
        hideRefreshing();
        // The error view appears only for a failed first page with isLocal set; other failures
        // just stop the spinner.
        if (!isLoadMore && isLocal) {
            showNetErrorView(this::onRetryClick);
        }
    }

    /**
     * Repeats the first-page request using the current index.
     */
    private void onRetryClick(View view) {
        loadFirstPage();
    }

    @Override
    public void onRefresh() {

    }


}
