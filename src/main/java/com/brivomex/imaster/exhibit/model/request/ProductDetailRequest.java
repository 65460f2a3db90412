/*
 * Fetches the details of one product; the caller sets the public id field directly before sending.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 获取展品详情
 */
public class ProductDetailRequest extends ExhIdRequest {
    /**
     * 展品 id
     */
    @Expose
    public String id;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/product/productDetails";
    }
}
