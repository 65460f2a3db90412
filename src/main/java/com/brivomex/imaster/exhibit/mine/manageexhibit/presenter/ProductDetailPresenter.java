/*
 * Fetches a product's detail with a single BaseNewRequest post and forwards the response or error
 * message to the view. The Call returned by post is kept so that cancelRequests can cancel it, and
 * clearing the view there stops late callbacks from reaching the screen.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.manageexhibit.ProductDetailContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ProductDetailRequest;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;

import retrofit2.Call;

/**
 * 加载产品详情
 */
public class ProductDetailPresenter implements ProductDetailContract.Presenter {

    private ProductDetailContract.View2 view;
    /**
     * Holds only the latest request; each loadDetail call replaces it.
     */
    private Call detailCall;

    public ProductDetailPresenter(ProductDetailContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadDetail(String productId) {
        ProductDetailRequest request = new ProductDetailRequest();
        request.id = productId;
        detailCall = new BaseNewRequest<>(request).post(new EFDataCallback<ProductDetailResponse>(ProductDetailResponse.class) {
            @Override
            public void onDataSuccess(ProductDetailResponse data) {
                // data is passed through even when null, which the contract allows.
                if (view != null) view.showDetail(data);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.showError(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                if (view != null) view.showError(msg);
            }
        });
    }

    @Override
    public void cancelRequests() {
        // The view is cleared before cancelling, so any callback still delivered finds it null and
        // does nothing.
        view = null;
        if (detailCall != null) {
            detailCall.cancel();
        }
    }
}
