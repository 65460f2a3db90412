/*
 * Request for manager/resigned naming the employee record and its user account.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 员工解绑
 */
public class EmployeeUnbindRequest extends ExhIdRequest {



    @Expose
    private String id;
    @Expose
    private String userAccountId;

    /**
     * Maps exhibitorEmployeeId to id and uid to userAccountId. Both are Strings, so swapped
     * arguments still compile but name the wrong record.
     */
    public static EmployeeUnbindRequest create(String exhibitorEmployeeId, String uid) {
        EmployeeUnbindRequest request = new EmployeeUnbindRequest();
        request.id = exhibitorEmployeeId;
        request.userAccountId = uid;
        return request;
    }

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/exhibitorEmployee/manager/resigned";
    }
}
