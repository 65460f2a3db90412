/*
 * Contract for payment method selection: the presenter loads methods and submits or cancels
 * payment for an order, and the view receives the method list, a payment URL, an error message or
 * an order status.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.PayMethodBean;

import java.util.List;

public class PayMethodContract {
    public interface PayMethodView {
        void showPayMethods(List<PayMethodBean> list);

        void showPaymentUrl(String payment_url);

        void showPaymentError(String message);

        void showOrderStatus(String orderStatus);
    }

    public interface PayMethodPresenter extends BasePresenter {
        void loadPayMethods();

        /**
         * Both the order id and the payment method are passed as strings.
         */
        void submitPayment(String orderId, String pay_method);

        void cancelPayment();
    }
}
