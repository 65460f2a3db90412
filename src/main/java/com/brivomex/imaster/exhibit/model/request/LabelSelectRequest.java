/*
 * Asks for the custom questions shown at one site, named by showType, with scope as an extra int.
 * The show types a caller can pass are the string constants declared below.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class LabelSelectRequest extends ExhIdRequest {

    @Expose
    private String showType;
    @Expose
    private int scope;

    /**
     * No getter pairs with this setter, so the value is read only when the exposed field is
     * serialized.
     */
    public void setScope(int scope) {
        this.scope = scope;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * This is the only constructor, so every instance starts with a showType, and scope stays 0
     * until setScope is called.
     */
    public LabelSelectRequest(String showType) {
        this.showType = showType;
    }
    //选择对象
    public static final String ACTOR_PUBLISH = "PERSON_PUBLISH";    //展商发布列表
    public static final String EXHIBIT_FILTER = "PRODUCT_LIST";    //展商产品筛选
    public static final String EXHIBITOR_FILTER = "ACTOR_LIST";    //展商筛选
    public static final String PERSON_LIST = "PERSON_LIST";    //其他特邀嘉宾发布列表
    public static final String PERSON_PUBLISH = "ACTOR_PUBLISH";    //其他特邀嘉宾发布列表
    public static final String EXHIBITOR_DETAIL_PUDUCT_FILTER = "PRODUCT_DETAILS";
    public static final String PRODUCT_PUBLISH = "PRODUCT_PUBLISH";
    public static final String ACTOR_DETAILS = "ACTOR_DETAILS"; // 展商详情

    @Override
    public String getCmd() {
        return  "https://exhibit-api.example/visitor/v2/customQuestions/questionSite";
    }
}
