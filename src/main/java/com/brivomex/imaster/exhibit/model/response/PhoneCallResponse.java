/*
 * Carries call-related values through plain getters and setters with no logic. Fields are declared
 * between the methods, which Java allows, so their order in the source has no effect on behaviour.
 */
package com.brivomex.imaster.exhibit.model.response;

public class PhoneCallResponse {
    private String accountName;
    private int answerNumber;


    public void setSuccessRate(String successRate) {
        this.successRate = successRate;
    }

    public String getSuccessRate() {
        return successRate;
    }

    /**
     * Kept as a String rather than a number, so any formatting comes from whoever sets it and
     * nothing here parses it.
     */
    private String successRate;
    private String discourse;
    private int type;
    private String lastNumber;
    /**
     * A primitive boolean read through isFunctionState(); it is false until set.
     */
    private boolean functionState;

    public int getAnswerNumber() {
        return answerNumber;
    }

    public void setAnswerNumber(int answerNumber) {
        this.answerNumber = answerNumber;
    }

    public String getDiscourse() {
        return discourse;
    }

    public void setDiscourse(String discourse) {
        this.discourse = discourse;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getLastNumber() {
        return lastNumber;
    }

    public void setLastNumber(String lastNumber) {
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

    private String message;
}
