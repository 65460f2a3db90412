package com.brivomex.imaster.exhibit.utils.analytics;

/**
 * 列表操作埋点
 */
public class AnalyticsHelper {

    /**
     * 展商列表点击收藏
     */
    public static void trackCollectExhibitor(String exhibitorId) {
        AnalyticsTracker.getInstance().trackEvent("exhibitorsList_favoriteBtn_click", "exhibitors_id", exhibitorId);
    }
}
