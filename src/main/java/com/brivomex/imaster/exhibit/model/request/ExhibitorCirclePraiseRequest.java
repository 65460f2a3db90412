/*
 * Request for addCommercialDistrictLike. The single constructor requires the commercial district
 * id, which is then fixed, since the field is private and has no setter.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * @dest 点赞
 */
public class ExhibitorCirclePraiseRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/commercialDistrictLike/addCommercialDistrictLike";
    }

    // 商圈ID
    @Expose
    private String commercialDistrictId;


    public ExhibitorCirclePraiseRequest(String commercialDistrictId) {
        this.commercialDistrictId = commercialDistrictId;
    }
}
