/*
 * Sends an email and password, or a tourist token, to one of three account endpoints picked by the
 * non-exposed type field, with subjectType taken from the current user info.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.google.gson.annotations.Expose;

public class LoginEnRequest extends ExhIdRequest {
    /**
     * Selects the endpoint only: 1 logs on, 2 registers and 3 logs on as a tourist. Any other
     * value, including the default 0, makes getCmd return an empty string.
     */
    public int type;

    @Expose
    public String email;
    @Expose
    public String password;
    @Expose
    public String touristToken;
    /**
     * Read once when the object is built, so later changes to the current user info do not reach
     * this request.
     */
    @Expose
    public String subjectType = UserInfoHelper.getCurrentUserInfo().getSubjectType();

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
