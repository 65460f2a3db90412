package com.brivomex.imaster.exhibit.model.response;

/**
 * 设置密码结果：isSendState 为是否设置成功
 */
public class ModifyPwdResponse extends RepeatResponse {
}
