/*
 * Sends mobile credentials (country code, number, SMS code or password) or a tourist token to a
 * logon, register or tourist endpoint chosen by type.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.google.gson.annotations.Expose;

public class LoginRequest extends ExhIdRequest {
    /**
     * Not exposed, so it is not part of the request body. 1 selects logon, 2 register and 3
     * tourist logon, and any other value, including the default 0, gives an empty URL.
     */
    public int type;

    @Expose
    public String countryCode;
    @Expose
    public String mobile;
    @Expose
    public String smsCode;
    @Expose
    public String password;
    /**
     * Captured at construction, so getCurrentUserInfo() must already return an object when the
     * request is created.
     */
    @Expose
    public String subjectType = UserInfoHelper.getCurrentUserInfo().getSubjectType();
    @Expose
    public String touristToken;

    @Override
    public String getCmd() {
        switch (type) {
            case 1:
                // flag is read, but the login endpoint does not depend on it
                FeatureFlags.RELEASE_ENABLED.booleanValue();
                return "https://exhibit-api.example/visitor/v2/account/version3/appLogon";
            case 2:
                return "https://exhibit-api.example/visitor/v2/account/version3/appRegister";
            case 3:
                return "https://exhibit-api.example/visitor/v2/account/touristLogon";
        }
        return "";
    }

}
