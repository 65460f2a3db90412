/*
 * Adds no body fields and only names the endpoint that returns the visitor configuration item
 * list.
 */
package com.brivomex.imaster.exhibit.model.request;

public class HomeConfigRequest extends ExhIdRequest {


    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/configurationItem/visitor/getConfigurationItemList";
    }
}
