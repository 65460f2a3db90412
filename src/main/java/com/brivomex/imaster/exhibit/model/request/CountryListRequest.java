/*
 * GET request for the country list; it adds nothing to the parent class except its own request
 * address.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 获取国家列表（GET）
 */
public class CountryListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/area/countryList";
    }
}
