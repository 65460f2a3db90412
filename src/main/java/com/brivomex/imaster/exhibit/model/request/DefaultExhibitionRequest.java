/*
 * Request with only the inherited fields, addressed to the exhibition/default endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

/**
 * 展览默认
 */
public class DefaultExhibitionRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/exhibition/default";
    }
}
