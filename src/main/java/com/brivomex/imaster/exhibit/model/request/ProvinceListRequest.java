/*
 * GET request for the provinces of one country. getParams adds parentId to the parent's parameter
 * map, and getCmd returns the province-list address.
 */
package com.brivomex.imaster.exhibit.model.request;

import java.util.Map;

/**
 * 获取某国家下的省份列表（GET），parentId 为国家 id
 */
public class ProvinceListRequest extends ExhIdRequest {
    /**
     * 上级（国家）id
     */
    private String parentId;

    /**
     * The country id is set only here at construction; there is no setter.
     */
    public ProvinceListRequest(String parentId) {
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
        return "http://api.example/visitor/v2/area/provinceList";
    }
}
