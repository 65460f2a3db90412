/*
 * Sends phone and a raw idList to the card receiveApp endpoint. Gson writes the list elements
 * according to their runtime types.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AddCardCodeRequest extends ExhIdRequest{

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/card/receiveApp";
    }
    @Expose
    public String phone;

    @Expose
    public List idList;
}
