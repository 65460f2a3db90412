package com.brivomex.imaster.exhibit.model.response;

/**
 * 观众信息（二维码页加载，暂不读取字段）
 */
public class AudienceInfo {
}
