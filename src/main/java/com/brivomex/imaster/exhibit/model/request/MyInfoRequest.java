/*
 * Targets the person-join update endpoint and declares no fields of its own.
 */
package com.brivomex.imaster.exhibit.model.request;

public class MyInfoRequest extends ExhIdRequest{

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/personJoin/updatePersonJoin";
    }
}
