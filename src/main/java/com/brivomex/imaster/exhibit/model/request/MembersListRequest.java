/*
 * Requests the membership list from the pay endpoint and carries no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 会员列表
 */
public class MembersListRequest extends ExhIdRequest{
    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/pay/getMemberList";
    }
}
