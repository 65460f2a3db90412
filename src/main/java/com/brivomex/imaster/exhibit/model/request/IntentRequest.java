/*
 * Carries a free-text description to the endpoint that adds a membership intention.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class IntentRequest extends ExhIdRequest {
    @Expose
    public String description;

    /**
     * Convenience factory that stores the description as given, null included.
     */
    public static IntentRequest createRequest(String description) {
        IntentRequest intentRequest = new IntentRequest();
        intentRequest.description = description;
        return intentRequest;
    }

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/membershipIntention/membershipIntentionAdd";
    }
}
