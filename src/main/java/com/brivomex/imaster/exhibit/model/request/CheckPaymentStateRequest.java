/*
 * Request with only the inherited fields, addressed to the getVisitorTicketPaymentStatus endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

public class CheckPaymentStateRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/visitor/getVisitorTicketPaymentStatus";
    }
}
