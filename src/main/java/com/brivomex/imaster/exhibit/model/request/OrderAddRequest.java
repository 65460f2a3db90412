/*
 * Places an intention order for a product, linking the merchant, employee and product ids with a
 * quantity and a remark.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class OrderAddRequest extends ExhIdRequest {
    @Expose
    private String exhibitorId = "";// 商家id
    @Expose
    private String employeeId = "";// 员工id
    @Expose
    private String productId = "";// 产品id
    @Expose
    private String num;
    @Expose
    private String remark;

    /**
     * Overwrites the empty-string defaults with whatever is passed, so a null argument replaces
     * them with null. num is a string, so its format is left to the caller.
     */
    public static OrderAddRequest createRequest(String exhibitorId, String employeeId, String productId, String num, String remark) {
        OrderAddRequest request = new OrderAddRequest();
        request.exhibitorId = exhibitorId;
        request.employeeId = employeeId;
        request.productId = productId;
        request.num = num;
        request.remark = remark;
        return request;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/intention/addOrder";
    }
}
