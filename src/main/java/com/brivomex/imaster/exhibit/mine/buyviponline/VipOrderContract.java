/*
 * Contract for the VIP order screen, pairing a presenter that loads, refreshes, creates, cancels
 * and deletes orders with a view that receives order detail, payment methods, messages and the
 * resulting order state.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;

import java.util.List;

public class VipOrderContract {
    public interface VipOrderView {
        void onLoadStarted();

        void showOrderDetail(IncrementOrMembersListBean data);

        void showPayMethodList(List<PayMethodBean> payMethodList);

        void showPayMethod(PayMethodBean payMethodBean);

        void showMessage(String data1);

        /**
         * Each of the create, cancel and delete callbacks receives the order state as a string.
         */
        void showOrderCreated(String order_state);

        void showOrderCancelled(String order_state);

        void showOrderDeleted(String order_state);
    }

    public interface VipOrderPresenter extends BasePresenter {
        void loadOrders();

        void cancelOrder(String OrderId);

        /**
         * The purchase type, the chosen payment method id and the amount due are all passed as
         * strings.
         */
        void createOrder(String buyType, String payMethodID, String amountDue);

        void refreshOrders();

        void deleteOrder(String orderId);
    }
}
