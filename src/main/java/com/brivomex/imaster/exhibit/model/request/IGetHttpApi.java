package com.brivomex.imaster.exhibit.model.request;

import java.util.Map;

/**
 * GET 请求数据接口：除地址外还提供查询参数
 */
public interface IGetHttpApi extends IHttpApi {

    /**
     * GET 请求的查询参数
     */
    Map<String, String> getParams();
}
