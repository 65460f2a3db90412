/*
 * Request that logs in again under another role. subjectType carries the string VISITOR or ACTOR,
 * and all other data comes from the parent.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 切换身份（观众 / 展商）登录；展会和用户取父类的 exhibitionId、personJoinId
 */
public class SubjectLoginRequest extends ExhIdRequest {
    /**
     * 身份类型：VISITOR 观众，ACTOR 展商
     */
    @Expose
    public String subjectType;

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/account/subjectLogon";
    }
}
