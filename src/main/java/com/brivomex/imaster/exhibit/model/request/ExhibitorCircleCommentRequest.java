/*
 * Request for addCommercialDistrictComment. Its only constructor takes all three values, so every
 * comment names a district entry, a receiving subject and the text.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * @dest 展商圈评论
 */
public class ExhibitorCircleCommentRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/commercialDistrictComment/addCommercialDistrictComment";
    }


    @Expose
    String commercialDistrictId;

    @Expose
    String receiveCommentSubjectId;

    @Expose
    String commentContent;

    /**
     * circleId is stored as commercialDistrictId, and commentSubjectId as receiveCommentSubjectId.
     */
    public ExhibitorCircleCommentRequest(String circleId, String commentSubjectId, String commentContent) {
        this.commercialDistrictId = circleId;
        this.receiveCommentSubjectId = commentSubjectId;
        this.commentContent = commentContent;
    }
}
