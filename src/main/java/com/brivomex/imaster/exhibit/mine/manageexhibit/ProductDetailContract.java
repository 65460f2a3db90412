/*
 * Declares loading one product's detail: the presenter fetches by product id and can cancel on
 * teardown, and the view gets the response, possibly null, or an error message.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit;

import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;

/**
 * 产品详情（我的产品）的契约类
 */
public interface ProductDetailContract {

    interface Presenter {
        void loadDetail(String productId);

        /**
         * 页面销毁时取消请求
         */
        void cancelRequests();
    }

    interface View2 {
        /**
         * product 可能为 null
         */
        void showDetail(ProductDetailResponse product);

        void showError(String errorMsg);
    }
}
