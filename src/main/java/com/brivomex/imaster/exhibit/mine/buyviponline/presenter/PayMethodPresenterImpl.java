/*
 * Loads the payment methods on offer and submits a new order for a function package with the
 * chosen method, passing results to PayMethodView. Both requests store their Call in one field,
 * and cancelPayment cancels whichever was posted last.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.buyviponline.PayMethodContract;
import com.brivomex.imaster.exhibit.model.request.AddOrderRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PayMethodRequest;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;

import java.util.List;

import retrofit2.Call;

public class PayMethodPresenterImpl implements PayMethodContract.PayMethodPresenter {

    private PayMethodContract.PayMethodView view;
    private Call call;

    public PayMethodPresenterImpl(PayMethodContract.PayMethodView view) {
        this.view = view;
    }

    @Override
    public void loadPayMethods() {
        // Posts a PayMethodRequest and hands the parsed list of methods to showPayMethods.
        PayMethodRequest request = new PayMethodRequest();
        BaseNewRequest baseRequest = new BaseNewRequest(request);
        this.call = baseRequest.post(new EFDataCallback<List<PayMethodBean>>(PayMethodBean.class, true) {
            @Override
            public void onDataSuccess(List<PayMethodBean> data) {
                if (view != null) view.showPayMethods(data);
            }

            @Override
            public void onFailed(String errMsg) {
                if (view != null) view.showPaymentUrl(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                if (view != null) view.showPaymentUrl(errMsg);
            }
        });
    }

    @Override
    public void submitPayment(String functionId, String payMethod) {
        // A null or empty package id sends nothing; the method code is sent as the order's
        // tradeType without checks.
        if (TextUtils.isEmpty(functionId)) return;
        AddOrderRequest request = new AddOrderRequest();
        request.functionPackageId = functionId;
        request.tradeType = payMethod;
        BaseNewRequest baseRequest = new BaseNewRequest(request);
        this.call = baseRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) view.showPaymentError(data.toString());
            }

            @Override
            public void onFailed(String errMsg) {
                view.showOrderStatus(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                view.showOrderStatus(errMsg);
            }
        });
    }

    @Override
    public void cancelPayment() {
        // The null check covers the case where neither request has been posted yet.
        if (call != null) call.cancel();
    }

    @Override
    public void start() {

    }
}
