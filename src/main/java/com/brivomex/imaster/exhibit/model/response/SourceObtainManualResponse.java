/*
 * Holds exhibitor manual data: identifiers, booth area, company name, a manual address, a customer
 * code and two boolean flags. A toString override prints every field in one line.
 */
package com.brivomex.imaster.exhibit.model.response;

public class SourceObtainManualResponse {
    private String ambergExhId;
    private String boothArea;
    /**
     * The field and its accessors keep the underscore form company_name.
     */
    private String company_name;
    private String dataSouer;
    private String manualUrl;
    /**
     * Reached only through getCustomerCode and setCustomerCode, whose names drop the Contact
     * suffix, so renaming the field or the accessors means keeping the other in mind.
     */
    private String customerCodeContact;

    public String getAmbergExhId() {
        return ambergExhId;
    }

    public void setAmbergExhId(String ambergExhId) {
        this.ambergExhId = ambergExhId;
    }

    public String getBoothArea() {
        return boothArea;
    }

    public void setBoothArea(String boothArea) {
        this.boothArea = boothArea;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDataSouer() {
        return dataSouer;
    }

    public void setDataSouer(String dataSouer) {
        this.dataSouer = dataSouer;
    }

    public String getManualUrl() {
        return manualUrl;
    }

    public void setManualUrl(String manualUrl) {
        this.manualUrl = manualUrl;
    }

    /**
     * Both flags start false until set and are not tied to any other field.
     */
    private boolean whereDivision;
    private boolean whereEnter;

    public boolean isWhereDivision() {
        return whereDivision;
    }

    public void setWhereDivision(boolean whereDivision) {
        this.whereDivision = whereDivision;
    }

    public boolean isWhereEnter() {
        return whereEnter;
    }

    public void setWhereEnter(boolean whereEnter) {
        this.whereEnter = whereEnter;
    }

    public String getCustomerCode() {
        return customerCodeContact;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCodeContact = customerCode;
    }

    @Override
    public String toString() {
        // Lists all eight fields under their field names, so the customer code appears as
        // customerCodeContact; string values are wrapped in single quotes and the two flags are
        // not.
        return "SourceObtainManualResponse{" +
                "ambergExhId='" + ambergExhId + '\'' +
                ", boothArea='" + boothArea + '\'' +
                ", company_name='" + company_name + '\'' +
                ", dataSouer='" + dataSouer + '\'' +
                ", manualUrl='" + manualUrl + '\'' +
                ", customerCodeContact='" + customerCodeContact + '\'' +
                ", whereDivision=" + whereDivision +
                ", whereEnter=" + whereEnter +
                '}';
    }
}
