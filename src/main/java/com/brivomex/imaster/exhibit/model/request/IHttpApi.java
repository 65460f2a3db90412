package com.brivomex.imaster.exhibit.model.request;

/**
 * 请求数据接口：提供请求的完整地址
 */
public interface IHttpApi {

    /**
     * 请求的完整地址（含协议与主机）
     */
    String getCmd();
}
