/*
 * Declares what a product detail screen is told: the loaded detail, a load error, and the outcome
 * of a collection change. The presenter adds nothing beyond Startable, and its loading methods
 * exist only on ProductDetailPresenterImpl.
 */
package com.brivomex.imaster.exhibit.exhibit;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;

public class ProductDetailContract {

    public interface ProductDetailView {

        void showProductDetail(ProductDetailResponse response);

        void showError(String msg);

        void onCollectionSuccess();

        void onCollectionFailed(String errorMsg);
    }

    public interface ProductDetailPresenter extends Startable {

    }

}
