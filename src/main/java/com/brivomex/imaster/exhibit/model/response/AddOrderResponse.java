/*
 * Plain data holder for one order entry, with ids, names, a count, flags and two timestamps. Each
 * field is private, with a setter and a getter that only copy the value. The sample above lists
 * the server's keys; the name fields and userCompany are kept here as well.
 */
package com.brivomex.imaster.exhibit.model.response;

public class AddOrderResponse {

    /**
     * exhibitorId : 65
     * productId : 124
     * productEnName : null
     * orderId : 53
     * num : 0
     * exhibitionId : 673
     * remark :
     * updateTime : 1533373717715
     * userId : 61
     * employeeId : 197
     * deleted : false
     * createTime : 1533373717715
     * exhibitorEnName :
     * assigned : false
     * id : 289
     * status : false
     */

    private String exhibitorId;
    /**
     * employeeName is not in the sample, and neither are userName, productName, exhibitorName or
     * userCompany; these stay null when a response lacks them.
     */
    private String employeeName;
    private String productId;
    private String productEnName;
    private String orderId;
    /**
     * num is an int, so a missing value reads as 0, the same as the sample's explicit zero;
     * callers cannot tell the two cases apart.
     */
    private int num;
    private String exhibitionId;
    private String remark;
    /**
     * Both timestamps are longs, and a missing value reads as 0.
     */
    private long updateTime;
    private String userName;
    private String userId;
    private String productName;
    private String exhibitorName;
    private String employeeId;
    /**
     * deleted, assigned and status default to false when unset.
     */
    private boolean deleted;
    private long createTime;
    private String exhibitorEnName;
    private boolean assigned;
    /**
     * This id and the other ids are typed String even though the sample shows numbers, so code
     * must compare them as text, not as numbers.
     */
    private String id;
    private String userCompany;
    private boolean status;

    /**
     * All setters come first and the getters after them; each setter only assigns, with no check
     * for null or empty values.
     */
    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductEnName(String productEnName) {
        this.productEnName = productEnName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExhibitorEnName(String exhibitorEnName) {
        this.exhibitorEnName = exhibitorEnName;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Getters return the fields unchanged; a String field that was never set returns null, as
     * productEnName is null in the sample.
     */
    public String getExhibitorId() {
        return exhibitorId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductEnName() {
        return productEnName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getNum() {
        return num;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getRemark() {
        return remark;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getProductName() {
        return productName;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    /**
     * deleted is false in the sample and also by default.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExhibitorEnName() {
        return exhibitorEnName;
    }

    public boolean isAssigned() {
        return assigned;
    }

    public String getId() {
        return id;
    }

    public String getUserCompany() {
        return userCompany;
    }

    /**
     * Getter for the status flag, which is false when it was never set.
     */
    public boolean isStatus() {
        return status;
    }
}
