/*
 * Generic envelope around every API result, where T is the type of data and success and code
 * report the outcome. setCode is the only setter, so callers can overwrite the code after parsing.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 接口返回的统一格式：{"success":true,"code":"200","message":"","data":{...}}
 */
public class BaseResponse<T> {

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 状态码
     */
    private String code;

    /**
     * 提示信息
     */
    private String message;

    /**
     * 数据
     */
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
