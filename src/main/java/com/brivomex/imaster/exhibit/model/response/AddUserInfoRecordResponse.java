/*
 * Contact added by scanning a code. isActor and isVisitor compare subjectType case-sensitively,
 * and both return false when it is null or any other value.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 扫码添加的联系人记录
 */
public class AddUserInfoRecordResponse {
    /**
     * 对方 id
     */
    private String id;
    /**
     * 对方身份：ACTOR 展商，VISITOR 观众
     */
    private String subjectType;

    public boolean isActor() {
        return "ACTOR".equals(subjectType);
    }

    public boolean isVisitor() {
        return "VISITOR".equals(subjectType);
    }

    public String getId() {
        return id;
    }
}
