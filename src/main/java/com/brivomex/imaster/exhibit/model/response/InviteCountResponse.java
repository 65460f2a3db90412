/*
 * Pairs a SendInvite and a ReceiveInvite object in one response holder. Both stay null until their
 * setters are called, and the class only stores and returns the two references.
 */
package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.base.data.invite.model.ReceiveInvite;
import com.brivomex.imaster.base.data.invite.model.SendInvite;

public class InviteCountResponse {

    private SendInvite sendInvite;
    private ReceiveInvite receiveInvite;

    public ReceiveInvite getReceiveInvite() {
        return receiveInvite;
    }

    public void setReceiveInvite(ReceiveInvite receiveInvite) {
        this.receiveInvite = receiveInvite;
    }

    public SendInvite getSendInvite() {
        return sendInvite;
    }

    public void setSendInvite(SendInvite sendInvite) {
        this.sendInvite = sendInvite;
    }
}
