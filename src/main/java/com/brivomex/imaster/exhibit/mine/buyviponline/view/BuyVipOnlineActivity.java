/*
 * Lists membership products or value-added services for a single choice and opens the order form
 * for it. onCreate reads the tag, registers a receiver that closes the page when an order
 * finishes, sets up the list and loads page 1 through the presenter. The presenter reports back
 * through the PageView callbacks, which reset the list and select its first entry. mCheckedIndex
 * ties the adapter's checked item, the price label and the buy button together.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.BuyVipOnlinePageContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.adapter.BuyVipOnlineAdapter;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.VipProductPresenter;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.utils.MoneyFormatter;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 在线购买会员 / 增值服务：单选一个套餐，进入填写订单页面
 * extra buyVipOnlineTag：""（或无）为会员套餐，"valueAdded" 为增值服务
 */
public class BuyVipOnlineActivity extends EFBaseActivity implements BuyVipOnlinePageContract.PageView {

    public static final String EXTRA_TAG = "buyVipOnlineTag";
    public static final String TAG_VALUE_ADDED = "valueAdded";

    private RecyclerView mRecyclerView;
    private TextView mMoneyView;
    private TextView mBuyView;

    private BuyVipOnlinePageContract.PagePresenter mPresenter;
    private BuyVipOnlineAdapter mAdapter;
    private List<IncrementOrMembersListBean> mDataList = new ArrayList<>();
    /**
     * 当前选中的套餐，-1 为未选中
     */
    private int mCheckedIndex = -1;
    private boolean isValueAdded;

    /**
     * 下单完成（FillOrderVipActivity 发出）后关闭本页
     */
    private BroadcastReceiver mOrderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.buy.order.finish", intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_online);
        // Any tag other than valueAdded, including a missing extra, selects the membership list.
        isValueAdded = TextUtils.equals(TAG_VALUE_ADDED, getIntent().getStringExtra(EXTRA_TAG));
        BroadcastSender.getInstance().register(this, mOrderReceiver, "com.buy.order.finish");
        // Views and adapter come before loadData because the result callbacks fill mAdapter.
        initViews();
        mPresenter = new VipProductPresenter(this);
        loadData();
    }

    private void initViews() {
        initToolbar(R.drawable.back_navigate, getString(isValueAdded ? R.string.buy_vip_online_value_added : R.string.buy_vip_online_package), true)
                .setNavigationOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.rv_buy_vip_online_list);
        mMoneyView = findViewById(R.id.tv_buy_vip_online_money);
        mBuyView = findViewById(R.id.tv_buy_vip_online_buy_now);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BuyVipOnlineAdapter(this, mDataList);
        mAdapter.setItemClickListener(position -> onItemChecked(position));
        mRecyclerView.setAdapter(mAdapter);
        mBuyView.setOnClickListener(v -> onBuyClick());
    }

    private void loadData() {
        showLoadingView();
        if (isValueAdded) {
            //增值服务列表
            mPresenter.loadIncrements(1);
        } else {
            //会员商品列表
            mPresenter.loadMemberProducts(1);
        }
    }

    private void onItemChecked(int position) {
        // Ignores out-of-range positions and repeat taps on the current item. The adapter gets the
        // old index, which may be -1 when nothing was selected, along with the new one.
        if (position < 0 || position >= mDataList.size() || position == mCheckedIndex) return;
        mAdapter.updateChecked(mCheckedIndex, position);
        mCheckedIndex = position;
        showCheckedMoney();
    }

    private void showCheckedMoney() {
        // With no valid selection the price label is cleared.
        if (mCheckedIndex < 0 || mCheckedIndex >= mDataList.size()) {
            mMoneyView.setText("");
            return;
        }
        mMoneyView.setText(MoneyFormatter.formatMoney(String.valueOf(mDataList.get(mCheckedIndex).getAmountPaid())));
    }

    private void onBuyClick() {
        // Taps that ClickUtils.isFastClick flags are ignored, so the order page is not opened
        // twice.
        if (ClickUtils.isFastClick()) return;
        if (mCheckedIndex < 0 || mCheckedIndex >= mDataList.size()) return;
        FillOrderVipActivity.start(this, mDataList.get(mCheckedIndex));
    }

    /**
     * 默认选中第一个套餐
     */
    private void showData(Collection data) {
        // Requires at least one item, since index 0 is selected unconditionally; empty results
        // arrive through onLoadFirstDataEmpty instead. All check flags are cleared first so only
        // the first item is marked.
        mDataList.clear();
        mDataList.addAll(data);
        for (IncrementOrMembersListBean bean : mDataList) {
            bean.setCheck(false);
        }
        mCheckedIndex = 0;
        mDataList.get(0).setCheck(true);
        mAdapter.setNewData(mDataList);
        showCheckedMoney();
    }

    @Override
    public void onLoadFirstDataSuccess(boolean isRefresh, boolean hasNext, Collection data) {
        hiddenEmptyView();
        showData(data);
    }

    @Override
    public void onLoadFirstDataEmpty(boolean isRefresh) {
        mDataList.clear();
        // Resetting the index to -1 keeps onBuyClick and showCheckedMoney from reading a stale
        // position.
        mCheckedIndex = -1;
        mAdapter.setNewData(mDataList);
        showCheckedMoney();
        showNoneDataView();
    }

    @Override
    public void onLoadMoreDataSuccess(int page, boolean hasNext, Collection data) {
        // 两个接口都一次返回全部数据，不会有下一页
    }

    @Override
    public void onLoadDataFailed(boolean isRefresh, int page, boolean firstPage, String info) {
        // The retry button repeats loadData for the same list type.
        showNetErrorView(v -> loadData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the receiver does not outlive the page.
        BroadcastSender.getInstance().unregister(mOrderReceiver);
    }
}
