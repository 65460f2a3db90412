/*
 * Holds two code strings that start as empty strings rather than null. The getters return "" until
 * a setter stores something else, null included.
 */
package com.brivomex.imaster.exhibit.model.response;

public class QrCodeResponse {
    private String admissionCode = "";
    private String printCardCode = "";

    public String getAdmissionCode() {
        return admissionCode;
    }

    public void setAdmissionCode(String admissionCode) {
        this.admissionCode = admissionCode;
    }

    public String getPrintCardCode() {
        return printCardCode;
    }

    public void setPrintCardCode(String printCardCode) {
        this.printCardCode = printCardCode;
    }
}
