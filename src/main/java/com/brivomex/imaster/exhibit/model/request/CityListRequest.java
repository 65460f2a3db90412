/*
 * GET request for the cities of one province. getParams adds parentId to whatever parameters the
 * parent class supplies, and getCmd returns the city-list address.
 */
package com.brivomex.imaster.exhibit.model.request;

import java.util.Map;

/**
 * 获取某省份下的城市列表（GET），parentId 为省份 id
 */
public class CityListRequest extends ExhIdRequest {
    /**
     * 上级（省份）id
     */
    private String parentId;

    /**
     * The province id is set only here at construction; there is no setter.
     */
    public CityListRequest(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public Map<String, String> getParams() {
        // Adding to the parent's map keeps its parameters alongside parentId.
        Map<String, String> params = super.getParams();
        params.put("parentId", parentId);
        return params;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/area/cityList";
    }
}
