package com.brivomex.imaster.exhibit.model.response;

/**
 * 手机号校验结果：isRepeat 为手机号是否已注册
 */
public class MobileCheckResponse extends RepeatResponse {
}
