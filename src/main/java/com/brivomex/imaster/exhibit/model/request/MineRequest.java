/*
 * Fetches the user's collection counts from a fixed endpoint with no extra fields.
 */
package com.brivomex.imaster.exhibit.model.request;

public class MineRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/collection/count";
    }
}
