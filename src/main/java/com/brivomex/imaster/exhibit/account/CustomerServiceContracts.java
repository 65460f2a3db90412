/*
 * Pairs a request for the customer-service list with a callback that receives the list of
 * CustomerServiceNewResponse items or an error message.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;

import java.util.List;

/**
 * 客服分配契约
 */
public class CustomerServiceContracts {

    public interface CustomerServiceCallback {

        void showCustomerServices(List<CustomerServiceNewResponse> customerServices);

        void showError(String message);
    }

    /**
     * Extends BasePresenter and adds only fetchCustomerServices.
     */
    public interface CustomerServiceView2 extends BasePresenter {

        void fetchCustomerServices();
    }
}
