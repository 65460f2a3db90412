/*
 * A user's registration within one exhibition: which exhibition and project, which role, and the
 * profile for that role. subjectType selects the role, subjectId is the id within it, and visitor
 * or exhibitorEmployee carries the matching details.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 用户在展会中的登记信息
 */
public class ExhibitionUserRegisterData {
    /**
     * 展会 id
     */
    private String exhibitionId;
    /**
     * 项目 id
     */
    private String projectId;
    /**
     * 身份类型：VISITOR 观众，ACTOR 展商
     */
    private String subjectType;
    /**
     * 用户账号 id
     */
    private String userAccountId;
    /**
     * 身份 id（观众 id 或展商员工 id）
     */
    private String subjectId;
    /**
     * 语言：cn / en
     */
    private String languageType;
    /**
     * 用户资料
     */
    private UserInfoData userInfo;
    /**
     * 观众登记资料
     */
    private VisitorData visitor;
    /**
     * 展商员工资料
     */
    private ExhibitorEmployeeData exhibitorEmployee;
    /**
     * 各项登记完成情况
     */
    private ExhibitionUserCompleteStateData exhibitionUserCompleteState;

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    /**
     * subjectId is a visitor id when subjectType is VISITOR and an exhibitor employee id when it
     * is ACTOR.
     */
    public String getSubjectId() {
        return subjectId;
    }

    public String getLanguageType() {
        return languageType;
    }

    public UserInfoData getUserInfo() {
        return userInfo;
    }

    /**
     * Either visitor or exhibitorEmployee may be null, so read the one that matches subjectType.
     */
    public VisitorData getVisitor() {
        return visitor;
    }

    public ExhibitorEmployeeData getExhibitorEmployee() {
        return exhibitorEmployee;
    }

    public ExhibitionUserCompleteStateData getExhibitionUserCompleteState() {
        return exhibitionUserCompleteState;
    }
}
