/*
 * Request whose endpoint depends on the user type at the moment getCmd is called.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.data.UserHelper;

public class ExhibitionLoginRequest extends ExhIdRequest {

    /**
     * Tourist users get touristSwitchExhibition and all other users get exhibitionLogon; the same
     * check is logged first.
     */
    @Override
    public String getCmd() {
        LogUtils.debug("uuuuuuuuuuu "+ UserHelper.getInstance().isTouristUser());
        if(UserHelper.getInstance().isTouristUser()) {
            return "https://api.example/visitor/v2/account/touristSwitchExhibition";
        }
           else
        return "https://api.example/visitor/v2/account/exhibitionLogon";

    }
}
