/*
 * One exhibitor employee who receives visitors, with contact data and the account used for instant
 * messaging. Ids are strings, and every field is read through getters only.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 展商员工（接待员）
 */
public class EmployeeDetailData {
    /**
     * 员工 id
     */
    private String id;
    /**
     * 用户账号 id
     */
    private String userAccountId;
    /**
     * 姓名
     */
    private String name;
    /**
     * 名
     */
    private String firstName;
    /**
     * 姓
     */
    private String lastName;
    /**
     * 头像
     */
    private String headImage;
    /**
     * 职位
     */
    private String post;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 座机
     */
    private String telephone;
    /**
     * 邮箱
     */
    private String email;
    /**
     * IM 账号
     */
    private String easemobAccount;

    public String getId() {
        return id;
    }

    /**
     * userAccountId identifies the login account, while id identifies the employee record.
     */
    public String getUserAccountId() {
        return userAccountId;
    }

    /**
     * name is a separate field from firstName and lastName. The getters never combine them, so a
     * view must choose which to show.
     */
    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getPost() {
        return post;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }
}
