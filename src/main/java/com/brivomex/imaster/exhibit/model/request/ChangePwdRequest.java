/*
 * Request for the changePassword endpoint holding the old and new password as exposed private
 * fields.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ChangePwdRequest extends ExhIdRequest {
    @Expose
    private String oldPassword;
    @Expose
    private String newPassword;

    /**
     * Private, so instances are made only through createRequest. Both passwords are stored without
     * any check.
     */
    private ChangePwdRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public static ChangePwdRequest createRequest(String oldPassword, String newPassword) {
        ChangePwdRequest request = new ChangePwdRequest(oldPassword, newPassword);
        return request;
    }

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/account/changePassword";
    }
}
