/*
 * Carries free-text content to the endpoint that adds a suggestion; callers set the public content
 * field directly.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class FeedBackRequest extends ExhIdRequest {
    @Expose
    public String content;

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/suggest/addSuggest";
    }
}
