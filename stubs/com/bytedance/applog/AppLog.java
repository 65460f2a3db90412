// 字节跳动 AppLog 埋点 SDK（com.bytedance.applog）的本地替身：不上报，初始化后把事件连同用户 ID 与公共参数记在内存里。
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLog {

    private static final List<JSONObject> EVENTS = new ArrayList<>();
    private static volatile InitConfig sConfig;
    private static volatile String sUserUniqueId;
    private static volatile Map<String, Object> sHeader = new HashMap<>();

    /**
     * The context is ignored in this stub; only the config is kept.
     */
    public static void init(Context context, InitConfig config) {
        sConfig = config;
    }

    public static void setUserUniqueID(String id) {
        sUserUniqueId = id;
    }

    /**
     * 设置随每个事件带上的公共参数，替换上一次的设置
     */
    public static void setHeaderInfo(HashMap<String, Object> header) {
        sHeader = header == null ? new HashMap<String, Object>() : new HashMap<>(header);
    }

    /**
     * 记录一个事件；未初始化时丢弃
     */
    public static void onEventV3(String event, JSONObject params) {
        InitConfig config = sConfig;
        if (config == null || event == null) {
            return;
        }
        JSONObject record = new JSONObject();
        try {
            record.put("event", event);
            record.put("params", params == null ? new JSONObject() : new JSONObject(params.toString()));
            record.put("user_unique_id", sUserUniqueId == null ? JSONObject.NULL : sUserUniqueId);
            record.put("header", new JSONObject(sHeader));
            record.put("local_time_ms", System.currentTimeMillis());
        } catch (JSONException e) {
            if (config.getLogger() != null) {
                config.getLogger().log("bad event params: " + event, e);
            }
            return;
        }
        synchronized (EVENTS) {
            EVENTS.add(record);
        }
        if (config.getLogger() != null) {
            config.getLogger().log(record.toString(), null);
        }
    }

    /**
     * 本地替身专用：已记录的事件（按记录顺序）
     */
    public static List<JSONObject> getRecordedEvents() {
        synchronized (EVENTS) {
            return Collections.unmodifiableList(new ArrayList<>(EVENTS));
        }
    }
}
