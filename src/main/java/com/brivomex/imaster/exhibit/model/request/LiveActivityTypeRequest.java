/*
 * Queries the list of activity types, filtered by the exposed useType, which stays 0 unless the
 * caller sets it.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class LiveActivityTypeRequest extends ExhIdRequest{
    @Expose
    public int useType;

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/activityType/queryList";
    }
}
