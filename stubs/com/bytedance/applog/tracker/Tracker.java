// 字节跳动 AppLog 埋点 SDK（com.bytedance.applog.tracker）的本地替身：点击自动埋点，把点击记成一个事件。
package com.bytedance.applog.tracker;

import android.content.res.Resources;
import android.view.View;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Tracker {

    public static void onClick(View view) {
        if (view == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("element_id", idName(view));
            params.put("page", view.getContext().getClass().getName());
        } catch (JSONException e) {
            return;
        }
        AppLog.onEventV3("click", params);
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }
}
