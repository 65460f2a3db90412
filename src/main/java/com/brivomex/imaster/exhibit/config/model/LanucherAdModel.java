package com.brivomex.imaster.exhibit.config.model;

/**
 * 启动页广告的本地缓存（暂不读取字段）
 */
public class LanucherAdModel {
}
