/*
 * Profile form sent to the account/completeUserInfo endpoint. Every field is public and exposed,
 * so callers fill in what they have before sending.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 完善用户信息
 */
public class CompleteUserInfoRequest extends ExhIdRequest {
    @Expose
    public String headImage;
    @Expose
    public String name;
    @Expose
    public String corporateName;
    @Expose
    public String post;
    @Expose
    public String mobile;
    @Expose
    public String telephone;
    @Expose
    public String email;
    @Expose
    public String address;
    /**
     * The region ids are primitives, so any left unset go out as 0.
     */
    @Expose
    public int countryId;
    @Expose
    public int provinceId;
    @Expose
    public int cityId;
    @Expose
    public String validateCode;

    @Expose
    public String firstName;
    @Expose
    public String lastName;
    @Expose
    public String identificationNumber;
    @Expose
    public String wechat;
    @Expose
    public String qq;
    @Expose
    public String enAddress;
    @Expose
    public String corporateEnName;
    /**
     * These boxed Booleans stay null unless set, which lets them be left out, since Gson skips
     * null fields by default.
     */
    @Expose
    public Boolean editEmail;
    @Expose
    public Boolean editMobile;

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/account/completeUserInfo";
    }


}
