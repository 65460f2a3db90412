/*
 * Runs three POST requests for identity-card data and relays each outcome to one IdCardListener.
 * updateIdCard sends a name and card number, checkIdCard asks whether they are already filled in,
 * and checkCommercialLimit asks whether a limit is exceeded. Both failure paths of each request,
 * onFailed and onDevFailed, end in the matching failure callback; onDevFailed first runs the base
 * callback's own handling. The listener is called without a null check, so it must be set for as
 * long as requests are in flight.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.contract.IdCardContract;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CheckIdCardRequest;
import com.brivomex.imaster.exhibit.model.request.CommercialLimtRequest;
import com.brivomex.imaster.exhibit.model.request.UpdateIdCardRequest;

import retrofit2.Call;

public class IdCardPresenter implements IdCardContract.View {
    IdCardContract.IdCardListener view;
    private Call call;

    public IdCardPresenter(IdCardContract.IdCardListener idCardListener) {
        this.view = idCardListener;
    }

    @Override
    public void start() {

    }

    public void updateIdCard(String name, String identityCard) {
        UpdateIdCardRequest request = UpdateIdCardRequest.createRequest(name, identityCard);
        // The response body is ignored. Any successful data call, typed as Object, counts as a
        // successful update.
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onFailed(String error) {
                view.onUpdateIdCardFailed(error);
            }

            @Override
            public void onDataSuccess(Object o) {
                view.onUpdateIdCardSuccess();
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                view.onUpdateIdCardFailed(message);
            }
        });
    }

    public void checkIdCard() {
        CheckIdCardRequest request = new CheckIdCardRequest();
        // Each check overwrites call, so the field holds only the latest check request;
        // updateIdCard does not store its call there.
        call = new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean data) {
                handleCheckResult(data);
            }

            @Override
            public void onFailed(String error) {
                view.onCheckIdCardFailed(error);
            }

            public void handleCheckResult(Boolean result) {
                // The Boolean is unboxed into the listener's boolean parameter, so a null result
                // throws NullPointerException here instead of reaching the listener.
                view.onCheckIdCardResult(result);
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                view.onCheckIdCardFailed(message);
            }
        });
    }

    public void checkCommercialLimit() {
        CommercialLimtRequest request = CommercialLimtRequest.createRequest();
        call = new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean data) {
                handleCommercialLimitResult(data);
            }

            @Override
            public void onFailed(String error) {
                view.onCommercialLimitFailed(error);
            }

            public void handleCommercialLimitResult(Boolean result) {
                // The same unboxing happens as in checkIdCard: a null result throws instead of
                // being reported.
                view.onCommercialLimitResult(result);
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                view.onCommercialLimitFailed(message);
            }
        });
    }


}
