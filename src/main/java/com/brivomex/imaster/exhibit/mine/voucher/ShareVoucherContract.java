/*
 * Pairs a request to share a card, given card, exhibitor, visitor and tag strings, with success
 * and failure callbacks.
 */
package com.brivomex.imaster.exhibit.mine.voucher;

/**
 * @描述: 分享卡券 协议
 */
public class ShareVoucherContract {
    /**
     * 分享结果回调
     */
    public interface View2 {

        void onShareSuccess();

        void onShareFailed(String message);

    }

    /**
     * 分享请求
     */
    public interface Presenter {

        void shareVoucher(String cardId, String exhibitorId, String isVisitor, String tag);

    }
}
