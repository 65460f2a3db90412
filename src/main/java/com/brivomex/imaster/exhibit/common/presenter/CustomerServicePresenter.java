/*
 * Fetches the customer-service account with a POST request and passes the outcome to a
 * CallCenterAccountListener. A response counts as usable only when it is non-null and its id is
 * not the empty string. Such a response is handed to the listener and then stored through
 * LocalHelper. Every other outcome, including transport failures and developer failures, reaches
 * the listener as a failure message.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.contract.CustomerServiceContract;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerServiceRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;

import retrofit2.Call;

public class CustomerServicePresenter implements CustomerServiceContract.View {
    private CustomerServiceContract.CallCenterAccountListener view;
    private Call call;

    public CustomerServicePresenter(CustomerServiceContract.CallCenterAccountListener callCenterAccountListener) {
        this.view = callCenterAccountListener;
    }

    @Override
    public void start() {

    }

    public void loadCustomerService() {
        CustomerServiceRequest customerServiceRequest = new CustomerServiceRequest();
        call = new BaseNewRequest<>(customerServiceRequest).post(new EFDataCallback<CustomerServiceResponse>(CustomerServiceResponse.class) {
            @Override
            public void onDataSuccess(CustomerServiceResponse data) {
                handleResponse(data);
            }

            public void handleResponse(CustomerServiceResponse customerService) {
                // A null id passes this check, since only "" is rejected. With a null listener,
                // nothing is reported and nothing is stored, because the store call sits inside
                // this branch.
                if (view != null && customerService != null && !"".equals(customerService.getId())) {
                    view.onCallCenterAccountLoadSuccess(customerService);
                    LocalHelper.putCustomerService(customerService);
                } else if (view != null) {
                    // An empty or unusable response reports a fixed message rather than a message
                    // from the server.
                    view.onCallCenterAccountFailed("\u5728\u7ebf\u5ba2\u670d\u529f\u80fd\u4e0d\u53ef\u7528");
                }
            }

            @Override
            public void onFailed(String error) {
                if (view != null) {
                    view.onCallCenterAccountFailed(error);
                }
            }

            @Override
            public void onDevFailed(String message) {
                if (view != null) {
                    view.onCallCenterAccountFailed(message);
                }
            }
        });
    }
}
