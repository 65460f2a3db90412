/*
 * Requests notice types, choosing between two endpoints each time getCmd is called.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.FeatureFlags;

/**
 * 通知类型
 */

public class NotifyListV2Request extends ExhIdRequest{

    @Override
    public String getCmd() {
        // The flag is read on every call, so the URL follows its value at that moment: true
        // selects listType/v1 and false selects the older listType.
        if (FeatureFlags.RELEASE_ENABLED) {
            //新消息
            return "https://exhibit-api.example/visitor/v2/notice/listType/v1";
        } else {
            //旧消息
            return "https://exhibit-api.example/visitor/v2/notice/listType";
        }
    }
}
