/*
 * Fetches application data from a fixed endpoint and sends no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

public class NextRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/application/get";
    }
}
