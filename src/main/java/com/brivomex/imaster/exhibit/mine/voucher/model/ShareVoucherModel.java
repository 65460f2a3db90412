/*
 * Shares one card by posting a request built from the card id, exhibitor id and tag, then reports
 * success or failure to the view given at construction. The response body is ignored; only whether
 * the post succeeded matters to the view.
 */
package com.brivomex.imaster.exhibit.mine.voucher.model;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.ShareVoucherContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ShareVoucherRequest;

/**
 * @描述: 分享卡券
 */
public class ShareVoucherModel implements ShareVoucherContract.Presenter {

    private ShareVoucherContract.View2 view;

    public ShareVoucherModel(ShareVoucherContract.View2 view) {
        this.view = view;
    }

    @Override
    public void shareVoucher(String cardId, String exhibitorId, String isVisitor, String tag) {
        // 发起分享请求，isVisitor 未被使用
        ShareVoucherRequest request = new ShareVoucherRequest();
        request.cardId = cardId;
        request.exhibitorId = exhibitorId;
        // Share target and card count are fixed at 1, so every call shares exactly one card with
        // the same target kind, and callers cannot change either.
        request.shareTarget = 1;
        request.cardNum = 1;
        request.tag = tag;
        BaseNewRequest<ShareVoucherRequest> baseNewRequest = new BaseNewRequest<>(request);
        baseNewRequest.post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                view.onShareSuccess();
            }

            @Override
            public void onFailed(String message) {
                view.onShareFailed(message);
            }

            @Override
            public void onDevFailed(String message) {
                // The base onDevFailed is not called here; the message goes straight to the view,
                // as for an ordinary failure.
                view.onShareFailed(message);
            }
        });
    }
}
