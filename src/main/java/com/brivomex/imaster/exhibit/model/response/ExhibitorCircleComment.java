/*
 * Plain data holder for a single comment, holding nine String fields with getter and setter pairs
 * and a debug toString. The comment* fields describe the side that wrote it, and the receive*
 * fields describe the side it answers.
 */
package com.brivomex.imaster.exhibit.model.response;

public class ExhibitorCircleComment {

    /**
     * Every field is a String with no default value, so it stays null until its setter runs. No
     * setter checks or trims its argument.
     */
    private String commentId;
    private String commentSubjectId;
    private String commentName;
    private String commentSubjectType;
    /**
     * The receive* fields are set independently of the comment* fields. Nothing here checks that
     * both sides are filled in or that they differ.
     */
    private String receiveCommentSubjectId;
    private String receiveCommentSubjectType;
    private String commentContent;
    private String receiveCommentName;
    /**
     * Kept apart from commentContent, so the original text and this second text can both be held
     * at the same time.
     */
    private String translateContent;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentSubjectId() {
        return commentSubjectId;
    }

    public void setCommentSubjectId(String commentSubjectId) {
        this.commentSubjectId = commentSubjectId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentSubjectType() {
        return commentSubjectType;
    }

    public void setCommentSubjectType(String commentSubjectType) {
        this.commentSubjectType = commentSubjectType;
    }

    public String getReceiveCommentSubjectId() {
        return receiveCommentSubjectId;
    }

    public void setReceiveCommentSubjectId(String receiveCommentSubjectId) {
        this.receiveCommentSubjectId = receiveCommentSubjectId;
    }

    public String getReceiveCommentSubjectType() {
        return receiveCommentSubjectType;
    }

    public void setReceiveCommentSubjectType(String receiveCommentSubjectType) {
        this.receiveCommentSubjectType = receiveCommentSubjectType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getReceiveCommentName() {
        return receiveCommentName;
    }

    public void setReceiveCommentName(String receiveCommentName) {
        this.receiveCommentName = receiveCommentName;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example commentId='null'. The
        // output puts receiveCommentName before receiveCommentSubjectType, which is not the order
        // in which the fields are declared.
        return "ExhibitorCircleComment{" +
                "commentId='" + commentId + '\'' +
                ", commentSubjectId='" + commentSubjectId + '\'' +
                ", commentName='" + commentName + '\'' +
                ", commentSubjectType='" + commentSubjectType + '\'' +
                ", receiveCommentSubjectId='" + receiveCommentSubjectId + '\'' +
                ", receiveCommentName='" + receiveCommentName + '\'' +
                ", receiveCommentSubjectType='" + receiveCommentSubjectType + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", translateContent='" + translateContent + '\'' +
                '}';
    }
}
