/*
 * Request with no fields of its own, whose getCmd returns the live user signature endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

public class getUserSigRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/live/getUserSig";
    }
}
