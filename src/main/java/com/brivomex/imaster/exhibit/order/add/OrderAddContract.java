/*
 * Pairs a view that receives an add-order response or a failure message with a presenter interface
 * that adds nothing beyond Startable.
 */
package com.brivomex.imaster.exhibit.order.add;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.AddOrderResponse;

public class OrderAddContract {

    public interface View2 {
        void onOrderAddSuccess(AddOrderResponse response);

        void onOrderAddFailed(String failMsg);
    }

    public interface Presenter extends Startable {
    }

}
