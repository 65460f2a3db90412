/*
 * Requests the pending appointment count from a fixed endpoint and adds no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

public class InviteLogRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/appointment/getPendingNum";
    }
}
