/*
 * Reports events to the AppLog SDK and builds the common header parameters attached to them. Each
 * trackEvent overload wraps its arguments in a JSONObject and hands it to AppLog.onEventV3. The
 * many onEvent, track and log methods just forward to one of the two overloads. init and
 * trackCommonParams fill a fresh map with app, user and login fields through addCommonParams and
 * install it with AppLog.setHeaderInfo, so the header reflects the user state at the moment of
 * that call.
 */
package com.brivomex.imaster.exhibit.utils.analytics;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private AnalyticsTracker() {

    }

    /**
     * Lazily creates the one shared instance. The inner check stops two threads that both saw null
     * from each creating their own.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if(instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 上报事件
     *
     * @param event 事件名称
     */
    public void trackEvent(String event) {
        // 参数只放一个空的键值对
        JSONObject json = new JSONObject();
        try {
            json.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(event, json);
    }

    public void trackEvent(String event, String key, String parameter) {
        JSONObject json = new JSONObject();
        try {
            // A JSONException here is only printed, and the event is still sent with whatever the
            // object holds.
            json.put(key, parameter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(event, json);
    }

    /**
     * Adds entries to the map passed in and returns that same map. User fields come from the
     * temporary user, labelled visitor, when it has a non-empty account id. Otherwise they come
     * from UserHelper, with an empty account id if no user is cached. Login fields are added only
     * when logged in. Tourists get state 1, and audience users get 2, or 5 once visitor
     * registration is complete. Everyone else is an exhibitor with name and id and the same 2 or 5
     * rule.
     */
    public HashMap<String, Object> addCommonParams(HashMap<String, Object> eventParam) {
        try{
            eventParam.put("App_id", "1");
            eventParam.put("version", "Android3.5.15");
            eventParam.put("client", "Android");
            if (UserTemHelper.getInstance().getTemUserInfo() != null && !TextUtils.isEmpty(UserTemHelper.getInstance().getTemUserInfo().getUserAccountId())) {
                eventParam.put("useraccount_id", UserTemHelper.getInstance().getTemUserInfo().getUserAccountId());
                eventParam.put("exhibition_id", UserTemHelper.getInstance().getTemUserInfo().getExhibitionId());
                eventParam.put("project_id", UserTemHelper.getInstance().getTemUserInfo().getProjectId());
                eventParam.put("role_id", UserTemHelper.getInstance().getTemUserInfo().getSubjectId());
                eventParam.put("login_role", "visitor");
            } else {
                if(UserHelper.getInstance().getUserInfo()!=null) {
                    eventParam.put("useraccount_id", UserHelper.getInstance().getUserInfo().getUserAccountId());
                    eventParam.put("project_id", UserHelper.getInstance().getUserInfo().getProjectId());
                    eventParam.put("role_id", UserHelper.getInstance().getUserInfo().getSubjectId());
                }else {
                    eventParam.put("useraccount_id", "");
                }
                eventParam.put("exhibition_id", UserHelper.getInstance().getExhibitionId());
            }


            if(SharePreferHelper.getLoginState()){
                if (UserHelper.getInstance().isTouristUser()) { //游客
                    eventParam.put("login_role", "visitor");
                    eventParam.put("login_state", 1);

                } else if (UserHelper.getInstance().isAudience()) {
                    eventParam.put("login_role", "visitor");
                    if(UserInfoHelper.getCurrentUserInfo().getCompleteVisitorRegister()){
                        eventParam.put("login_state", 5);
                    }else {
                        eventParam.put("login_state", 2);
                    }
                } else {
                    eventParam.put("login_role", "exhibitors");
                    eventParam.put("exhibitors_name", UserHelper.getInstance().getUserInfo().getExhibitorName());
                    eventParam.put("exhibitors_id", UserHelper.getInstance().getUserInfo().getExhibitorId());
                    if(UserInfoHelper.getCurrentUserInfo().getCompleteVisitorRegister()){
                        eventParam.put("login_state", 5);
                    }else {
                        eventParam.put("login_state", 2);
                    }
                }
            }
        }catch (Exception e){
            // Any exception stops the filling at that point, so the map keeps only the keys put
            // before it.
            e.printStackTrace();
        }
        LogUtils.debug("eventParam : " + eventParam);
        return eventParam;
    }

    public static void trackCommonParams(){
        // Replaces the AppLog header with a newly built map. Calling it again after the user
        // changes picks up the new user fields.
        AppLog.setHeaderInfo(getInstance().addCommonParams(new HashMap<String, Object>()));
    }

    /**
     * 初始化：上报公共参数
     */
    public static void init() {
        trackCommonParams();
    }

    /**
     * Alias of trackEvent(String). The other wrappers below likewise forward their arguments
     * unchanged.
     */
    public void onEvent(String event) {
        trackEvent(event);
    }

    public void onEvent(String event, String key, String parameter) {
        trackEvent(event, key, parameter);
    }

    public void track(String event) {
        trackEvent(event);
    }

    public void track(String event, String key, String parameter) {
        trackEvent(event, key, parameter);
    }

    public void logEvent(String event, String key, String parameter) {
        trackEvent(event, key, parameter);
    }

    public void onEventValue(String event, String key, String parameter) {
        trackEvent(event, key, parameter);
    }

    public void onEventWithParam(String event, String key, String parameter) {
        trackEvent(event, key, parameter);
    }

    public void onEventWithValue(String event, String key, String parameter) {
        trackEvent(event, key, parameter);
    }

    public void trackEventParams(String event, String key, String parameter) {
        trackEvent(event, key, parameter);
    }

    public void trackEventWithParam(String event, String key, String parameter) {
        trackEvent(event, key, parameter);
    }

    public void trackEventWithValue(String event, String key, String parameter) {
        trackEvent(event, key, parameter);
    }
}
