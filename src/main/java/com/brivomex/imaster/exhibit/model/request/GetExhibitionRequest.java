/*
 * Adds no body fields and only names the endpoint that returns the exhibition.
 */
package com.brivomex.imaster.exhibit.model.request;

public class GetExhibitionRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/exhibition/getExhibition";
    }
}
