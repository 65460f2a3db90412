/*
 * Loads card transfer records with a request that carries no parameters. It passes the resulting
 * list, or a failure message, to the view given at construction. Ordinary and developer-level
 * failures both go to onTransferFailed.
 */
package com.brivomex.imaster.exhibit.mine.voucher.model;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.TransferRecordContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.TransferRecordRequest;
import com.brivomex.imaster.exhibit.model.response.CardListData;

import java.util.List;

/**
 * @描述: 卡券转赠记录
 */
public class TransferRecordModel implements TransferRecordContract.Presenter {

    private TransferRecordContract.View2 view;

    public TransferRecordModel(TransferRecordContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadTransferRecords() {
        // 发起转赠记录请求
        TransferRecordRequest request = new TransferRecordRequest();
        BaseNewRequest<TransferRecordRequest> baseNewRequest = new BaseNewRequest<>(request);
        // Built with CardListData.class and true; onDataSuccess casts its argument to List, so the
        // parsed data must arrive as a list of CardListData.
        baseNewRequest.post(new EFDataCallback(CardListData.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                // Raw List cast; elements are passed on as CardListData without any per-item
                // check.
                dispatchRecords((List) data);
            }

            public void dispatchRecords(List<CardListData> list) {
                view.onTransferRecordsLoaded(list);
            }

            @Override
            public void onFailed(String message) {
                view.onTransferFailed(message);
            }

            @Override
            public void onDevFailed(String message) {
                // The base onDevFailed is not called; the message goes straight to the view.
                view.onTransferFailed(message);
            }
        });
    }
}
