/*
 * Sends a phone number and a shareCode to the card receiveShareCode endpoint, both as @Expose
 * string fields.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AddCardOutAppRequest extends ExhIdRequest{

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/card/receiveShareCode";
    }

    @Expose
    public  String phone;
    @Expose
    public  String shareCode;
}
