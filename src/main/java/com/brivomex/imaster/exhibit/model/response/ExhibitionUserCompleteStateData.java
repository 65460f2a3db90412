/*
 * Response model holding six independent boolean completion flags for one user. Each flag has its
 * own getter and setter, and no flag is derived from or kept in step with another, so any
 * combination of values can be set.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 用户各模块完成情况
 */

public class ExhibitionUserCompleteStateData {

    //观众完善信息
    private boolean completeVisitorRegister ;
    //参展商信息完善
    private boolean completeExhibitorRegister;
    //参展登记
    private boolean completeExhibitionRegistration ;
    //问卷调查
    private boolean completeQuestionnaire;
    //缴费通知
    private boolean completePaid;
    //专业观众
    private boolean completeVisitor ;

    /**
     * The no-argument constructor leaves every flag at the Java default of false. Each module
     * therefore reads as not completed until its setter is called with true.
     */
    public ExhibitionUserCompleteStateData() {
    }

    public boolean isCompleteVisitorRegister() {
        return completeVisitorRegister;
    }

    public void setCompleteVisitorRegister(boolean completeVisitorRegister) {
        this.completeVisitorRegister = completeVisitorRegister;
    }

    public boolean isCompleteExhibitorRegister() {
        return completeExhibitorRegister;
    }

    public void setCompleteExhibitorRegister(boolean completeExhibitorRegister) {
        this.completeExhibitorRegister = completeExhibitorRegister;
    }

    public boolean isCompleteExhibitionRegistration() {
        return completeExhibitionRegistration;
    }

    public void setCompleteExhibitionRegistration(boolean completeExhibitionRegistration) {
        this.completeExhibitionRegistration = completeExhibitionRegistration;
    }

    public boolean isCompleteQuestionnaire() {
        return completeQuestionnaire;
    }

    public void setCompleteQuestionnaire(boolean completeQuestionnaire) {
        this.completeQuestionnaire = completeQuestionnaire;
    }

    public boolean isCompletePaid() {
        return completePaid;
    }

    public void setCompletePaid(boolean completePaid) {
        this.completePaid = completePaid;
    }

    /**
     * Backed by its own field, separate from completeVisitorRegister, so setting one of the two
     * never changes the other.
     */
    public boolean isCompleteVisitor() {
        return completeVisitor;
    }

    public void setCompleteVisitor(boolean completeVisitor) {
        this.completeVisitor = completeVisitor;
    }
}
