/*
 * Claims a list of coupons for a phone number by posting one request, then reports the outcome to
 * the view given at construction. The success callback fires only when a view is set. Ordinary and
 * developer-level failures both go to receiveCouponFailed with their message.
 */
package com.brivomex.imaster.exhibit.mine.voucher.model;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.ReceiveCouponContract;
import com.brivomex.imaster.exhibit.model.request.AddCardCodeRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;

import java.util.List;

/**
 * @描述: 领取卡券
 */
public class ReceiveCouponModel implements ReceiveCouponContract.Presenter {

    private ReceiveCouponContract.View2 view;

    public ReceiveCouponModel(ReceiveCouponContract.View2 view) {
        this.view = view;
    }

    @Override
    public void receiveCoupon(String phone, List<String> idList) {
        // 发起添加请求
        AddCardCodeRequest request = new AddCardCodeRequest();
        request.phone = phone;
        // The id list is placed on the request as given; this method does no null or empty check
        // of its own.
        request.idList = idList;
        BaseNewRequest<AddCardCodeRequest> baseNewRequest = new BaseNewRequest<>(request);
        baseNewRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.receiveCouponSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                view.receiveCouponFailed(message);
            }

            @Override
            public void onDevFailed(String message) {
                // Base handling runs before the view is told, using the same message as an
                // ordinary failure.
                super.onDevFailed(message);
                view.receiveCouponFailed(message);
            }
        });
    }
}
