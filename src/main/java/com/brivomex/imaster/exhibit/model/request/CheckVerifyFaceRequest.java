/*
 * Request with only the inherited fields, addressed to the personJoin/checkVerifyFace endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * @ClassName CheckVerifyFaceRequest
 */
public class CheckVerifyFaceRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/personJoin/checkVerifyFace";
    }



}
