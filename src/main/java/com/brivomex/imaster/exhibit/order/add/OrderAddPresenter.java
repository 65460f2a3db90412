/*
 * Sends an add-order request built from unit and contact fields and passes its outcome to the
 * view. A parsed response goes to the success callback, while both ordinary and development
 * failures go to the failure callback with their message. The request handle is kept so cancel can
 * abort it.
 */
package com.brivomex.imaster.exhibit.order.add;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.OrderAddRequest;
import com.brivomex.imaster.exhibit.model.response.AddOrderResponse;

import retrofit2.Call;

public class OrderAddPresenter implements OrderAddContract.Presenter {

    private final OrderAddContract.View2 view;
    /**
     * Holds only the latest request; a second addOrder call replaces it, so cancel then aborts
     * just the newer one and does nothing before the first addOrder.
     */
    private Call call;

    public OrderAddPresenter(OrderAddContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void addOrder(String unitId, String unitName, String contacts, String fixPhone, String mobile) {
        BaseNewRequest request = new BaseNewRequest<>(OrderAddRequest.createRequest(unitId, unitName, contacts, fixPhone, mobile));
        call = request.post(new EFDataCallback<AddOrderResponse>(AddOrderResponse.class) {
            @Override
            public void onDataSuccess(AddOrderResponse result) {
                onOrderAddSuccess(result);
            }

            @Override
            public void onFailed(String failMsg) {
                view.onOrderAddFailed(failMsg);
            }

            public void onOrderAddSuccess(AddOrderResponse result) {
                view.onOrderAddSuccess(result);
            }

            @Override
            public void onDevFailed(String failMsg) {
                // The base handling runs first, then the view is still told, so the screen hears
                // of this failure kind too.
                super.onDevFailed(failMsg);
                view.onOrderAddFailed(failMsg);
            }
        });
    }


    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
