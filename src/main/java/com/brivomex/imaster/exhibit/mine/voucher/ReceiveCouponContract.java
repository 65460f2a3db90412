/*
 * Pairs a request that claims the coupons in an id list for a phone number with success and
 * failure callbacks.
 */
package com.brivomex.imaster.exhibit.mine.voucher;

import java.util.List;

/**
 * @描述: 领取卡券 协议
 */
public class ReceiveCouponContract {
    /**
     * 领取结果回调
     */
    public interface View2 {

        void receiveCouponSuccess();

        void receiveCouponFailed(String message);

    }

    /**
     * 领取请求
     */
    public interface Presenter {

        void receiveCoupon(String phone, List<String> idList);

    }
}
