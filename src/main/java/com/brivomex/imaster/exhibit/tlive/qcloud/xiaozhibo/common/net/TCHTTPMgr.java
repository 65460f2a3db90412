/*
 * Holds the Callback that live requests use to return either a JSON result or an error code with a
 * message.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.net;

import org.json.JSONObject;

/**
 * 直播业务请求的结果回调
 */
public class TCHTTPMgr {

    public interface Callback {

        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }
}
