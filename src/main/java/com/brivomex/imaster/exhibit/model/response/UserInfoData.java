/*
 * Holds the signed-in user's profile: contact details, company and post, a country, province and
 * city each stored as an id plus a name, identity and photo links, and a nested messaging account.
 * Every field has a getter only, so the object is read-only once filled. Int ids read as 0 when
 * unset, and strings and the nested account read as null.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 用户资料
 */
public class UserInfoData {
    /**
     * 用户 id
     */
    private String id;
    /**
     * 姓名
     */
    private String name;
    /**
     * 性别
     */
    private String gender;
    /**
     * 头像
     */
    private String headImage;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 座机
     */
    private String telephone;
    /**
     * QQ
     */
    private String qq;
    /**
     * 微信
     */
    private String wechat;
    /**
     * 公司名称
     */
    private String corporateName;
    /**
     * 职位
     */
    private String post;
    /**
     * 地址
     */
    private String address;
    /**
     * 国家 id
     */
    private int countryId;
    /**
     * 国家
     */
    private String countryName;
    /**
     * 省份 id
     */
    private int provinceId;
    /**
     * 省份
     */
    private String provinceName;
    /**
     * 城市 id
     */
    private int cityId;
    /**
     * 城市
     */
    private String cityName;
    /**
     * 证件号
     */
    private String identificationNumber;
    /**
     * 名片地址
     */
    private String businessCardUrl;
    /**
     * 人脸照片地址
     */
    private String facePhotoUrl;
    /**
     * IM 账号
     */
    private ImAccountData imAccount;

    /**
     * The user id is a string, unlike the region ids below, which are ints.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getPost() {
        return post;
    }

    public String getAddress() {
        return address;
    }

    /**
     * An unset id reads as 0, the same as a real id of 0, so check the matching name as well
     * before trusting it.
     */
    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * The city id and name are separate fields, so nothing here keeps them consistent.
     */
    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getBusinessCardUrl() {
        return businessCardUrl;
    }

    /**
     * Returns the address of the face photo, not its data.
     */
    public String getFacePhotoUrl() {
        return facePhotoUrl;
    }

    /**
     * Returns the nested account object itself, which can be null, so check it before reading the
     * account or password.
     */
    public ImAccountData getImAccount() {
        return imAccount;
    }
}
