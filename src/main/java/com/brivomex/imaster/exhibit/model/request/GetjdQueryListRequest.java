/*
 * Requests a paged list from the jdQueryList endpoint. The constructor sets type to 1, and callers
 * set pageNum and pageRows directly.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.startup.StartupInitializer;
import com.google.gson.annotations.Expose;

public class GetjdQueryListRequest extends ExhIdRequest{
    /**
     * Evaluated once, when the class loads: 70 in the release environment and 59 otherwise.
     */
    public static final int TYPE_LUN_TAN = StartupInitializer.isReleaseEnv() ?  70 : 59;

    @Expose
    public int type;
    @Expose
    public int pageNum;
    @Expose
    public int pageRows;

    public GetjdQueryListRequest() {
        this.type = 1;
    }

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/live/jdQueryList";
    }
}
