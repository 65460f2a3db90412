/*
 * Pairs a parameterless request for transfer records with callbacks that deliver the CardListData
 * list or a failure message.
 */
package com.brivomex.imaster.exhibit.mine.voucher;

import com.brivomex.imaster.exhibit.model.response.CardListData;

import java.util.List;

/**
 * @描述: 卡券转增记录 协议
 */
public class TransferRecordContract {
    /**
     * 转赠记录结果回调
     */
    public interface View2 {

        void onTransferRecordsLoaded(List<CardListData> list);

        void onTransferFailed(String message);

    }

    /**
     * 转赠记录请求
     */
    public interface Presenter {

        void loadTransferRecords();

    }
}
