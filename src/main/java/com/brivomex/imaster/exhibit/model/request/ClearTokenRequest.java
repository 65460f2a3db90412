/*
 * Request with only the inherited fields, addressed to the account/cleanToken endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

public class ClearTokenRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/account/cleanToken";
    }


}
