/*
 * Asks the exhibitorDetails endpoint for one record by id. showType starts as the same string as
 * FuncEntity.TYPE_CLASS_EXHIBITOR_DETAIL.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ActorDetailRequest extends ExhIdRequest{

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/exhibitor/visitor/exhibitorDetails";
    }
    @Expose
    public String id;

    @Expose
    public String showType = "ACTOR_DETAILS";//展商详情类型 ACTOR_DETAILS,PRODUCT_DETAILS

}
