/*
 * Request for deleteProduct naming a product id.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 删除产品
 */
public class DeleteProductRequest extends ExhIdRequest {

    /**
     * Preset to true, so a new instance already asks for deletion.
     */
    @Expose
    public Boolean deleted = true;
    @Expose
    public String id;


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/product/deleteProduct";
    }
}
