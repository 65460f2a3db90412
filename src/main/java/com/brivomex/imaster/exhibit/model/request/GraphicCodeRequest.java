/*
 * Adds no body fields and only names the endpoint that returns a graphic code.
 */
package com.brivomex.imaster.exhibit.model.request;

public class GraphicCodeRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/account/getGraphicCode";
    }

}
