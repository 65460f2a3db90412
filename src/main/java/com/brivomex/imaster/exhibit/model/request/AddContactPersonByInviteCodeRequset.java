/*
 * Posts inviteCode, exhibitorId and type to the contactPerson addContactPersonByInviteCode
 * endpoint. type has no default and stays null until it is set.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class AddContactPersonByInviteCodeRequset extends ExhIdRequest {

    @Expose
    public String inviteCode; //邀请码

    @Expose
    public String exhibitorId;//添加时传参展商id

    @Expose
    public String type;


    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/contactPerson/addContactPersonByInviteCode";
    }
}
