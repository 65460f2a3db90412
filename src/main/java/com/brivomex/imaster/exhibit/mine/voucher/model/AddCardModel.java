/*
 * Sends an add-card request built from a phone number and share code, then reports the outcome to
 * the view given at construction. The request is posted asynchronously. Success calls
 * onAddCardSuccess, and both ordinary and developer-level failures reach onAddCardFailed with
 * their message.
 */
package com.brivomex.imaster.exhibit.mine.voucher.model;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.AddCardContract;
import com.brivomex.imaster.exhibit.model.request.AddCardOutAppRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;

/**
 * @描述: 添加卡券
 */
public class AddCardModel implements AddCardContract.Presenter {

    private AddCardContract.View2 view;

    public AddCardModel(AddCardContract.View2 view) {
        this.view = view;
    }

    @Override
    public void addCard(String phone, String shareCode) {
        // 发起添加请求
        AddCardOutAppRequest request = new AddCardOutAppRequest();
        request.phone = phone;
        request.shareCode = shareCode;
        BaseNewRequest<AddCardOutAppRequest> baseNewRequest = new BaseNewRequest<>(request);
        // Typed as Object because the response body is never read; any successful reply only
        // triggers the success callback.
        baseNewRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.onAddCardSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                view.onAddCardFailed(message);
            }

            @Override
            public void onDevFailed(String message) {
                // The base handling runs first, then the view gets the same message as for an
                // ordinary failure.
                super.onDevFailed(message);
                view.onAddCardFailed(message);
            }
        });
    }
}
