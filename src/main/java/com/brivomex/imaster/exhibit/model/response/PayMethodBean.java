/*
 * Holds one payment option as a code and a display name; both can only be read.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 支付方式
 */
public class PayMethodBean {
    /**
     * 支付方式编码
     */
    private String code;
    /**
     * 支付方式名称
     */
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
