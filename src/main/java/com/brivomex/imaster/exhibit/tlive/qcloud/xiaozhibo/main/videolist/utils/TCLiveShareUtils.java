/*
 * Builds the share-page URL for a live item by appending query parameters for UI language, content
 * type, current exhibition id, live id, live or replay mode, display type, theme and the app's
 * primary colour.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.liu.languagelib.LanguageUtils;

/**
 * 直播分享链接
 */
public class TCLiveShareUtils {

    private static final String SHARE_PAGE = "http://share.example/sharepage/index.html";

    /**
     * @param liveId    直播id
     * @param liveParty 1 直播 2 回播
     */
    public static String createShareUrl(Context context, String liveId, int liveParty) {
        StringBuilder builder = new StringBuilder(SHARE_PAGE);
        // A Chinese UI gives "cn"; every other language falls back to "en".
        builder.append("?languageType=").append(LanguageUtils.isChinese(context) ? "cn" : "en");
        builder.append("&type=live");
        builder.append("&exhibitionId=").append(UserHelper.getInstance().getExhibitionId());
        builder.append("&id=").append(liveId);
        builder.append("&liveParty=").append(liveParty);
        builder.append("&showType=LIVE_DETAILS");
        builder.append("&theme=mianliao");
        builder.append("&bgcolor=").append(ThemeUtils.getPrimaryColorHex());
        return builder.toString();
    }
}
