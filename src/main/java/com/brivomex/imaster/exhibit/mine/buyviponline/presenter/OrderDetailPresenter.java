/*
 * Sends order and payment requests for the order detail screen and passes each result to the
 * VipOrderView. Every method builds one request object, wraps it in BaseNewRequest, posts it with
 * an EFDataCallback and keeps the returned Call in the single call field; refreshOrders cancels
 * whatever call was stored last. Each callback checks the view for null before forwarding, and the
 * methods that take an orderId send nothing when it is null or empty.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.buyviponline.VipOrderContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancelOrderRequest;
import com.brivomex.imaster.exhibit.model.request.GetOrderInfoRequest;
import com.brivomex.imaster.exhibit.model.request.PayMethodRequest;
import com.brivomex.imaster.exhibit.model.request.PayOrderRequest;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;

import java.util.List;

import retrofit2.Call;

public class OrderDetailPresenter implements VipOrderContract.VipOrderPresenter {

    private VipOrderContract.VipOrderView view;

    /**
     * Holds only the latest request: each post overwrites it, so an earlier request still in
     * flight can no longer be cancelled through this presenter.
     */
    private Call call;

    public OrderDetailPresenter(VipOrderContract.VipOrderView view) {
        this.view = view;
    }

    @Override
    public void loadOrders() {
        // Posts a PayMethodRequest and hands the parsed list of payment methods to
        // showPayMethodList; both failure kinds pass the message to the view.
        PayMethodRequest request = new PayMethodRequest();
        BaseNewRequest baseRequest = new BaseNewRequest(request);
        this.call = baseRequest.post(new EFDataCallback<List<PayMethodBean>>(PayMethodBean.class, true) {
            @Override
            public void onDataSuccess(List<PayMethodBean> data) {
                if (view != null) view.showPayMethodList(data);
            }

            @Override
            public void onFailed(String errMsg) {
                if (view != null) view.showOrderDeleted(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                if (view != null) view.showOrderDeleted(errMsg);
            }
        });
    }

    @Override
    public void cancelOrder(String orderId) {
        // TextUtils.isEmpty covers both null and "", so no request is built for either.
        if (TextUtils.isEmpty(orderId)) return;
        CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
        cancelOrderRequest.orderId = orderId;
        BaseNewRequest baseRequest = new BaseNewRequest(cancelOrderRequest);
        this.call = baseRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) view.onLoadStarted();
            }

            @Override
            public void onFailed(String errMsg) {
                if (view != null) view.showOrderCancelled(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                if (view != null) view.showOrderCancelled(errMsg);
            }
        });
    }

    @Override
    public void createOrder(String orderId, String tradeType, String projectId) {
        // Only orderId is checked; tradeType and projectId are sent as given in a PayOrderRequest,
        // and a success delivers one PayMethodBean to showPayMethod.
        if (TextUtils.isEmpty(orderId)) return;

        PayOrderRequest payOrderRequest = new PayOrderRequest();
        payOrderRequest.orderId = orderId;
        payOrderRequest.tradeType = tradeType;
        payOrderRequest.projectId = projectId;
        BaseNewRequest baseRequest = new BaseNewRequest(payOrderRequest);
        this.call = baseRequest.post(new EFDataCallback<PayMethodBean>(PayMethodBean.class, false) {
            @Override
            public void onDataSuccess(PayMethodBean data) {
                if (view != null) view.showPayMethod(data);
            }

            @Override
            public void onFailed(String errMsg) {
                if (view != null) view.showMessage(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                if (view != null) view.showMessage(errMsg);
            }
        });
    }

    @Override
    public void deleteOrder(String orderId) {
        if (TextUtils.isEmpty(orderId)) return;

        // Posts a GetOrderInfoRequest for the id and passes the returned order to showOrderDetail.
        GetOrderInfoRequest orderInfoRequest = new GetOrderInfoRequest();
        orderInfoRequest.orderId = orderId;
        BaseNewRequest baseRequest = new BaseNewRequest(orderInfoRequest);
        this.call = baseRequest.post(new EFDataCallback<IncrementOrMembersListBean>(IncrementOrMembersListBean.class, false) {
            @Override
            public void onDataSuccess(IncrementOrMembersListBean data) {
                if (view != null) view.showOrderDetail(data);
            }

            @Override
            public void onFailed(String errMsg) {
                if (view != null) view.showOrderCreated(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                if (view != null) view.showOrderCreated(errMsg);
            }
        });
    }

    @Override
    public void refreshOrders() {
        // The null check covers the case where no request has been posted yet.
        if (call != null) call.cancel();
    }

    @Override
    public void start() {

    }
}
