/*
 * Drives a product detail screen. loadProductDetail fetches one product by id and hands the detail
 * or any error to the view. toggleCollection sends an AddCollectionRequest with a deleted flag and
 * reports success or failure. Both store their latest Call so cancelRequests can stop them. start
 * does nothing, so the screen must call loadProductDetail itself.
 */
package com.brivomex.imaster.exhibit.exhibit.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibit.ProductDetailContract;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ProductDetailRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;

import retrofit2.Call;

public class ProductDetailPresenterImpl implements ProductDetailContract.ProductDetailPresenter {

    public ProductDetailContract.ProductDetailView view;
    /**
     * Public and overwritten on each load, so it holds only the latest detail request.
     */
    public Call detailCall;
    private Call collectionCall;

    public ProductDetailPresenterImpl(ProductDetailContract.ProductDetailView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void loadProductDetail(String productID) {

        ProductDetailRequest request = new ProductDetailRequest();
        request.id = productID;
        // Storing the Call lets cancelRequests stop this load before it finishes.
        detailCall = new BaseNewRequest(request).post(new EFDataCallback<ProductDetailResponse>(ProductDetailResponse.class) {
            @Override
            public void onDataSuccess(ProductDetailResponse data) {
                onDetailLoaded(data);
            }

            protected void onDetailLoaded(ProductDetailResponse response) {
                view.showProductDetail(response);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                // Dev failures and normal failures both end in showError, so the view sees a
                // single error path.
                view.showError(errorMsg);
            }

        });
    }

    public void toggleCollection(String collectionId, String type, boolean isCancleCollection) {

        AddCollectionRequest request = new AddCollectionRequest();
        request.id = collectionId;
        // The subject type is always PRODUCT, whatever the type argument says.
        request.collectionSubjectType = "PRODUCT";
        // true marks the collection as deleted; the same request type is used for both adding and
        // removing.
        request.deleted = isCancleCollection;
        // The type argument goes into collectionSubjectId, and collectionId goes into id.
        request.collectionSubjectId = type;
        collectionCall = new BaseNewRequest(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
            @Override
            public void onDataSuccess(CollectionResponse data) {
                onCollectionLoaded(data);
            }

            protected void onCollectionLoaded(CollectionResponse response) {
                // The response body is not read; the view is only told that the change succeeded.
                view.onCollectionSuccess();
            }

            @Override
            public void onFailed(String errorMsg) {
                view.onCollectionFailed(errorMsg);
            }
        });
    }

    public void cancelRequests() {
        // Because of this early return, collectionCall is cancelled only when a detail load has
        // been started.
        if (null == detailCall) {
            return;
        }
        detailCall.cancel();
        if (null == collectionCall) {
            return;
        }
        collectionCall.cancel();
    }

}
