/*
 * Pairs a single request to add a card by phone and share code with success and failure callbacks.
 */
package com.brivomex.imaster.exhibit.mine.voucher;

/**
 * @描述: 添加卡券 协议
 */
public class AddCardContract {
    /**
     * 添加卡券结果回调
     */
    public interface View2 {

        void onAddCardSuccess();

        void onAddCardFailed(String message);

    }

    /**
     * 添加卡券请求
     */
    public interface Presenter {

        void addCard(String phone, String shareCode);

    }
}
