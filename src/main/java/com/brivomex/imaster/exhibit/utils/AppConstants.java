/*
 * Holds process-wide static state that other code reads and writes: placeholder credentials, media
 * type tags, live-stream addresses, login and user details, a switch time window and flags.
 * Nothing here is saved, so every field goes back to its initializer when the process starts
 * again. Most fields are public and non-final, so any class can replace them.
 */
package com.brivomex.imaster.exhibit.utils;

import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;

public class AppConstants {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * Short tags that tell image media from video media; they are not final, so they can be
     * reassigned.
     */
    public static class MediaType {
        public static String IMAGE="img";
        public static String VIDEO="video";
    }
    /** 直播推流、拉流地址 */
    public static class LiveInfo {
        public static String pushUrl = "";
        public static String pullUrl = "";
        public static String anchorId = "";
    }
    /** 默认值配置 */
    public static class DefaultValues {
        public static String valueA = "";
        public static String valueB = "";
        public static String valueC = "";
    }
    public static String userToken ="";
    public static SourceObtainManualResponse manualSourceResponse;
    public static String userId="";
    public static Boolean isFirstLaunch= false;
    public static Boolean isLoggedIn=false;
    public static Boolean isDebug=false;
    /**
     * startTime and endTime are boxed Longs that stay null until assigned, so unboxing them before
     * then throws a NullPointerException.
     */
    public static class SwitchConfig {
        public static Boolean enabled = true;
        public static Long startTime;
        public static Long endTime;
    }
    public static String phone ="";
    public static boolean fairFlag = false;
}
