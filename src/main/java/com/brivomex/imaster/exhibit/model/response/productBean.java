package com.brivomex.imaster.exhibit.model.response;

/**
 * 直播间展示的展品，字段同 LiveProductListData
 */
public class productBean extends LiveProductListData {
}
