/*
 * Adds no body fields and only names the endpoint that returns the receptionist.
 */
package com.brivomex.imaster.exhibit.model.request;

public class GetReceptionistRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "http://server.example/visitor/v2/invite/getReceptionist";
    }
}
