/*
 * Read-only holder for the fields recognized from a business card. Nothing in the class assigns
 * its fields, so they are filled from outside, and any that are not filled read as null.
 */
package com.brivomex.imaster.exhibit.entity;

/**
 * 名片识别出的用户信息
 */
public class CardUserInfo {
    /**
     * 姓名
     */
    private String name;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 电话
     */
    private String telephone;
    /**
     * 职位
     */
    private String post;
    /**
     * 公司名称
     */
    private String corporateName;
    /**
     * 地址
     */
    private String address;
    /**
     * 名片图片地址
     */
    private String businessCardUrl;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Kept as a String, so leading zeros and separators survive.
     */
    public String getTelephone() {
        return telephone;
    }

    public String getPost() {
        return post;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessCardUrl() {
        return businessCardUrl;
    }
}
