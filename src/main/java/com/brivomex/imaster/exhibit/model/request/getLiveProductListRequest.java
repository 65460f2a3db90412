/*
 * Paged request for the product list of one live, selected by id. pageRows defaults to 20, while
 * pageNum starts at 0 until the caller sets it.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class getLiveProductListRequest extends ExhIdRequest {

    /**
     * id : 1051194443030589440
     * pageNum : 1
     * pageRows : 20
     */

    @Expose
    public String id;
    @Expose
    public int pageNum;
    @Expose
    public int pageRows = 20;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/liveProduct/getProductList";
    }
}
