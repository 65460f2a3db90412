/*
 * Sends one image URL to the endpoint that returns a face-identify result. create is the factory
 * that sets the URL, and this class adds no other field.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class FaceVerifyRequest extends ExhIdRequest {
    @Expose
    private String imgUrl;

    public static FaceVerifyRequest create(String imgUrl) {
        FaceVerifyRequest request = new FaceVerifyRequest();
        request.imgUrl = imgUrl;

        return request;

    }

    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/userInfo/getFaceIdentify";
    }
}
