/*
 * Fetches the tourist user signature from a fixed live endpoint and sends no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

public class LoginSingRequest extends ExhIdRequest{

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/live/getUserSigTourist";
    }
}
