/*
 * Base request that each request shown here extends; it stamps every body with the signed-in user,
 * current exhibition, app version, terminal, app id and language. These exposed fields are set by
 * initializers at construction, so a request keeps the user, exhibition and language that held
 * when it was created, even if they change before it is sent. getParams instead reads the
 * exhibition and language each time it is called. Subclasses override getCmd to choose their
 * endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.google.gson.annotations.Expose;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class ExhIdRequest implements IGetHttpApi {
    @Expose
    public String personJoinId = getPersonJoinId();
    @Expose
    public String exhibitionId = getExhibitionId();
    @Expose
    public String androidVersion = ClickUtils.getVersionName(App.getInstance());

    @Expose
    public String terminal = "app";
    @Expose
    public String appId = AppConstants.APP_SECRET;

    @Expose
    public String languageType = convertLanguageParam();

    public static final String CHINESE = "cn";

    public static final String ENGLISH = "en";
    /**
     * Language code 1 maps to "cn", and any other value maps to "en".
     */
    private String convertLanguageParam() {
        return LanguageUtils.getLanguage(App.getInstance()) == 1?CHINESE:ENGLISH;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        params.put("languageType", convertLanguageParam());
        return params;
    }

    /**
     * Yields null when no user info is stored, and personJoinId is then sent as null.
     */
    private String getPersonJoinId() {
        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            return userInfo.getUserAccountId();
        }
        return null;
    }

    public void setPersonJoinId(String personJoinId) {
        this.personJoinId = personJoinId;
    }

    /**
     * Reads a different helper than getPersonJoinId, and likewise yields null when it has no user.
     */
    private String getExhibitionId() {
        UserInfoNew userInfo = UserInfoHelper.getCurrentUserInfo();
        if (userInfo != null) {
            return userInfo.getExhibitionId();
        }
        return null;
    }

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/appConfig/getAppConfig";
    }





}
