/*
 * Shows one VIP order as a one-row OrderDetailsAdapter list and lets the user pay, switch payment
 * method, cancel or buy again. start puts the order in the intent as JSON. onCreate parses it
 * back, uses the order's own id when no orderId was passed, and then asks the presenter for data
 * through loadOrders and deleteOrder(orderId). The presenter callbacks swap in the fresh order,
 * fill the payment methods and keep tradeType in step with the user's choice, and createOrder
 * later sends that value. Each tap that starts a request opens a progress dialog, and most
 * callbacks close it.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.mine.buyviponline.VipOrderContract;
import com.brivomex.imaster.exhibit.mine.buyviponline.adapter.OrderDetailsAdapter;
import com.brivomex.imaster.exhibit.mine.buyviponline.presenter.OrderDetailPresenter;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员订单详情：查看订单、待支付订单去支付或更换支付方式、取消订单、再次购买
 * 订单以 JSON 放在 extra 中，打开后按 orderId 向服务器取最新的订单信息
 */
public class VipOrderDetailsActivity extends EFBaseActivity implements VipOrderContract.VipOrderView {
    /**
     * Intent extra keys. ORDER holds the order as JSON text, so any IncrementOrMembersListBean
     * field that JsonUtils cannot serialize is lost on the way in.
     */
    private static final String ORDER = "VipOrderDetailsExtraInfo";
    private static final String PAGE_ID = "pageId";
    private static final String ORDER_ID = "orderId";

    /**
     * OrderDetailsAdapter 的点击：998 去支付，999 再次购买，其余为选中的支付方式序号
     */
    private static final int CLICK_PAY = 998;
    private static final int CLICK_BUY_AGAIN = 999;

    private RecyclerView mRecyclerView;
    private TextView mCancelView;

    private VipOrderContract.VipOrderPresenter presenter;
    private OrderDetailsAdapter adapter;
    private IncrementOrMembersListBean vipOrder;
    private String orderId;
    private String pageId;
    /**
     * Filled from the same list that is handed to the adapter, so an adapter position can index
     * straight into it in onOrderClick.
     */
    private List<PayMethodBean> payMethods = new ArrayList<>();
    /**
     * 当前选择的支付方式（code），未选择时用订单原来的支付方式
     */
    private String tradeType;

    /**
     * @param pageId  来源页面
     * @param orderId 订单id
     */
    public static void start(Context context, IncrementOrMembersListBean bean, String pageId, String orderId) {
        // A null bean starts nothing, because onCreate would close at once without an order.
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, VipOrderDetailsActivity.class);
        intent.putExtra(ORDER, JsonUtils.toJson(bean));
        intent.putExtra(PAGE_ID, pageId);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_order_details);
        // If the JSON is missing or parses to null, the page finishes before any view or presenter
        // is created.
        vipOrder = JsonUtils.fromJson(getIntent().getStringExtra(ORDER), IncrementOrMembersListBean.class);
        pageId = getIntent().getStringExtra(PAGE_ID);
        orderId = getIntent().getStringExtra(ORDER_ID);
        if (vipOrder == null) {
            finish();
            return;
        }
        // An empty orderId extra falls back to the id inside the JSON order, so both ways of
        // starting fetch the same order.
        if (TextUtils.isEmpty(orderId)) {
            orderId = vipOrder.getId();
        }
        // Seeds the selection with the order's own payment method, so tapping pay without picking
        // one reuses it.
        tradeType = vipOrder.getTradeType();
        initViews();
        // The views are built before the presenter and loadData because the callbacks write into
        // adapter and mCancelView.
        presenter = new OrderDetailPresenter(this);
        loadData();
    }

    private void initViews() {
        initToolbar(R.drawable.back_navigate, getString(R.string.vip_order_details_title), true)
                .setNavigationOnClickListener(v -> finish());
        mRecyclerView = findViewById(R.id.rv_vip_order_details);
        mCancelView = findViewById(R.id.tv_vip_order_details_cancel);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a one-item list. showOrderDetail later hands it a new one-item list
        // rather than changing this one.
        List<IncrementOrMembersListBean> orders = new ArrayList<>();
        orders.add(vipOrder);
        adapter = new OrderDetailsAdapter(this, orders);
        // A click carries either one of the two sentinel codes or a payment method index, and
        // onOrderClick tells them apart.
        adapter.setListener(position -> onOrderClick(position));
        mRecyclerView.setAdapter(adapter);
        mCancelView.setOnClickListener(v -> onCancelClick());
        showCancelView();
    }

    /**
     * 只有待支付（SIGNED）的订单可以取消
     */
    private void showCancelView() {
        mCancelView.setVisibility(isSigned() ? View.VISIBLE : View.GONE);
    }

    private boolean isSigned() {
        // The check ignores case, and a null state counts as not pending, so the cancel button
        // stays hidden.
        return vipOrder.getOrderState() != null && vipOrder.getOrderState().toUpperCase().equals("SIGNED");
    }

    private void loadData() {
        // One dialog covers both requests, and showOrderDetail or a failure callback closes it.
        startProgressDialog(getString(R.string.dialog_loding));
        //支付方式列表
        presenter.loadOrders();
        //订单详情
        presenter.deleteOrder(orderId);
    }

    private void onOrderClick(int position) {
        if (position == CLICK_PAY) {
            // Fast repeat taps are dropped, so one tap cannot send two payment requests.
            if (ClickUtils.isFastClick()) return;
            startProgressDialog(getString(R.string.dialog_submit));
            // Sends the current tradeType, which stays the order's original method until the user
            // picks another.
            presenter.createOrder(orderId, tradeType, UserHelper.getInstance().getExhibitionId());
        } else if (position == CLICK_BUY_AGAIN) {
            // When the guard returns true, buying again stops here.
            if (LoginGuard.checkExhibitorRegister(this))
                return;
            Intent intent = new Intent(this, BuyVipOnlineActivity.class);
            // An orderType of 0 sends an empty tag. Any other type sends the tag valueAdded.
            intent.putExtra("buyVipOnlineTag", vipOrder.getOrderType() == 0 ? "" : "valueAdded");
            startActivity(intent);
        } else if (position >= 0 && position < payMethods.size()) {
            tradeType = payMethods.get(position).getCode();
        }
    }

    private void onCancelClick() {
        if (ClickUtils.isFastClick()) return;
        startProgressDialog(getString(R.string.dialog_submit));
        presenter.cancelOrder(orderId);
    }

    /**
     * 取消订单成功
     */
    @Override
    public void onLoadStarted() {
        stopProgressDialog();
        // Receivers of com.buy.order.finish.success are notified before the order is requested
        // again with deleteOrder(orderId).
        BroadcastSender.getInstance().send(this, "com.buy.order.finish.success");
        presenter.deleteOrder(orderId);
    }

    @Override
    public void showOrderDetail(IncrementOrMembersListBean data) {
        stopProgressDialog();
        // A null result only closes the dialog and keeps the order already on screen.
        if (data == null) return;
        vipOrder = data;
        // A non-empty server value overrides the user's pick. An empty one keeps the current
        // selection.
        if (!TextUtils.isEmpty(data.getTradeType())) {
            tradeType = data.getTradeType();
        }
        List<IncrementOrMembersListBean> orders = new ArrayList<>();
        orders.add(data);
        adapter.setOrders(orders);
        // Checks the state again, so the cancel button disappears once the order is no longer
        // SIGNED.
        showCancelView();
    }

    @Override
    public void showPayMethodList(List<PayMethodBean> payMethodList) {
        // A null list keeps the previous methods, while an empty list clears them.
        if (payMethodList == null) return;
        payMethods.clear();
        payMethods.addAll(payMethodList);
        adapter.setPayMethods(payMethodList);
    }

    /**
     * 支付单已生成：支付结果以服务器订单状态为准，重新获取订单详情
     */
    @Override
    public void showPayMethod(PayMethodBean payMethodBean) {
        // The dialog opened by the pay tap stays up until the callback of this follow-up request
        // closes it.
        presenter.deleteOrder(orderId);
    }

    @Override
    public void showMessage(String message) {
        stopProgressDialog();
        showToast(message);
    }

    /**
     * 订单详情获取失败
     */
    @Override
    public void showOrderCreated(String message) {
        stopProgressDialog();
        showToast(message);
    }

    /**
     * 取消订单失败
     */
    @Override
    public void showOrderCancelled(String message) {
        stopProgressDialog();
        showToast(message);
    }

    /**
     * 支付方式获取失败
     */
    @Override
    public void showOrderDeleted(String message) {
        // Unlike the other failure callbacks, this one only closes the dialog and shows no toast.
        stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate finished early for a missing order, which is why it is
        // checked here.
        if (presenter != null) presenter.refreshOrders();
    }
}
