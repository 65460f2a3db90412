/*
 * Sends one image URL to the face-identify update endpoint. create is the factory that sets the
 * URL, and this class adds no other field.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class FaceVerifyCardRequest extends ExhIdRequest {
    @Expose
    private String imgUrl;

    public static FaceVerifyCardRequest create(String imgUrl) {
        FaceVerifyCardRequest request = new FaceVerifyCardRequest();
        request.imgUrl = imgUrl;

        return request;

    }

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/personJoin/updateFaceIdentify";
    }
}
