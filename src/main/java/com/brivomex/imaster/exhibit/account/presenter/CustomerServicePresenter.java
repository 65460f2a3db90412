/*
 * Requests the customer service contact list and forwards the outcome to the callback given at
 * construction. fetchCustomerServices posts a CustomerServiceNewRequest; a parsed list goes to
 * showCustomerServices, and both failure hooks go to showError.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.CustomerServiceContracts;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerServiceNewRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;

import java.util.List;

/**
 * 描述: 客服
 */
public class CustomerServicePresenter implements CustomerServiceContracts.CustomerServiceView2 {

    /* view */
    private CustomerServiceContracts.CustomerServiceCallback view;

    /**
     * The callback receives every result; it is kept for the presenter's lifetime and no method
     * here replaces it.
     */
    public CustomerServicePresenter(CustomerServiceContracts.CustomerServiceCallback view) {
        this.view = view;
    }

    @Override
    public void fetchCustomerServices() {
        CustomerServiceNewRequest request = new CustomerServiceNewRequest();
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<List<CustomerServiceNewResponse>>(CustomerServiceNewResponse.class, true) {
                    @Override
                    public void onDataSuccess(List<CustomerServiceNewResponse> response) {
                        handleList(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.showError(msg);
                    }

                    @Override
                    public void onDevFailed(String errMsg) {
                        view.showError(errMsg);
                    }

                    public void handleList(List<CustomerServiceNewResponse> data) {
                        view.showCustomerServices(data);
                    }
                });
    }

    @Override
    public void start() {

    }


}
