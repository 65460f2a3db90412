/*
 * Updates one exhibitor employee. Every field is public and exposed, and the caller sets each one
 * directly. The name is sent both whole and split into first and last name, and countryCode goes
 * together with mobile. Fields left unassigned are null.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 修改接待员（展商员工）信息
 */
public class ReceptionistEditRequest extends ExhIdRequest {
    /**
     * 员工 id
     */
    @Expose
    public String id;
    /**
     * 用户账号 id
     */
    @Expose
    public String userAccountId;
    /**
     * 姓名
     */
    @Expose
    public String name;
    /**
     * 名
     */
    @Expose
    public String firstName;
    /**
     * 姓
     */
    @Expose
    public String lastName;
    /**
     * 座机
     */
    @Expose
    public String telephone;
    /**
     * 头像
     */
    @Expose
    public String headImage;
    /**
     * 职位
     */
    @Expose
    public String post;
    /**
     * 国家区号
     */
    @Expose
    public String countryCode;
    /**
     * 手机号
     */
    @Expose
    public String mobile;
    /**
     * 邮箱
     */
    @Expose
    public String email;

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/exhibitorEmployee/manager/update";
    }
}
