/*
 * Carries the outcome of an invite request: a remaining count in lastNumber, a boolean
 * functionState and a message string. Any field that is never set reads as 0, false or null.
 */
package com.brivomex.imaster.exhibit.model.response;

public class InviteResponse {
    private int lastNumber;
    private boolean functionState;
    private String message;

    public int getLastNumber() {
        return lastNumber;
    }

    public void setLastNumber(int lastNumber) {
        this.lastNumber = lastNumber;
    }

    public boolean isFunctionState() {
        return functionState;
    }

    public void setFunctionState(boolean functionState) {
        this.functionState = functionState;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
