/*
 * Creates an order at the pay addOrder endpoint from a functionPackageId and a tradeType. Both are
 * free strings that nothing here checks.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AddOrderRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/pay/addOrder";
    }

    @Expose
    public String functionPackageId;

    @Expose
    public String tradeType;


}
