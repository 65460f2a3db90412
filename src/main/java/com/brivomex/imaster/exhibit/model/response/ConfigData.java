/*
 * Plain holder of four configuration strings, returned exactly as set, with no parsing or checks.
 */
package com.brivomex.imaster.exhibit.model.response;

public class ConfigData {

    /**
     * The location frequency is kept as a String, so a caller needing a number has to parse it and
     * handle null or text that is not a number.
     */
    private String locationFrequency;
    private String visitorCardWord;
    /**
     * Both telephone numbers are stored as free strings, and nothing here checks their format.
     */
    private String billTelephone;
    private String customServiceTelephone;

    public String getLocationFrequency() {
        return locationFrequency;
    }

    public void setLocationFrequency(String locationFrequency) {
        this.locationFrequency = locationFrequency;
    }

    public String getVisitorCardWord() {
        return visitorCardWord;
    }

    public void setVisitorCardWord(String visitorCardWord) {
        this.visitorCardWord = visitorCardWord;
    }

    public String getBillTelephone() {
        return billTelephone;
    }

    public void setBillTelephone(String billTelephone) {
        this.billTelephone = billTelephone;
    }

    public String getCustomServiceTelephone() {
        return customServiceTelephone;
    }

    public void setCustomServiceTelephone(String customServiceTelephone) {
        this.customServiceTelephone = customServiceTelephone;
    }
}
