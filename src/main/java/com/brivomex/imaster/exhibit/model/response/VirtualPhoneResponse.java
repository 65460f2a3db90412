/*
 * Holds a virtual phone result: the phone string, a subscription id and the flag for the visitor
 * customer pool, with toString printing all three.
 */
package com.brivomex.imaster.exhibit.model.response;

public class VirtualPhoneResponse {
    /**
     * 表示开启了访客客户池功能
     */
    private boolean customerPoolFlag;
    private String virtualPhone;
    private String subsId;

    public boolean isCustomerPoolFlag() {
        return customerPoolFlag;
    }

    public void setCustomerPoolFlag(boolean customerPoolFlag) {
        this.customerPoolFlag = customerPoolFlag;
    }

    public String getVirtualPhone() {
        return virtualPhone;
    }

    public void setVirtualPhone(String virtualPhone) {
        this.virtualPhone = virtualPhone;
    }

    public String getSubsId() {
        return subsId;
    }

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }

    @Override
    public String toString() {
        // Builds the text in the order virtualPhone, subsId, customerPoolFlag, quoting both
        // strings, so a null string prints as 'null' inside the quotes.
        return "VirtualPhoneResponse{" +
                "virtualPhone='" + virtualPhone + '\'' +
                ", subsId='" + subsId + '\'' +
                ", customerPoolFlag=" + customerPoolFlag +
                '}';
    }
}
