/*
 * Carries a user's profile as plain string fields: company name, post, head image, name and
 * country name, beside the identifiers id, exhibitorId, employeeId and userAccountId; every setter
 * stores its argument and every getter returns it with no checks.
 */
package com.brivomex.imaster.exhibit.model.response;

public class UserInfoResponse {
    private String corporateName;
    private String post;
    /**
     * The identifier fields are independent of one another; nothing here derives one from another,
     * so each must be set on its own.
     */
    private String id;
    private String exhibitorId;
    private String headImage;
    private String name;
    private String countryName;
    private String employeeId;
    private String userAccountId;

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setCorporateName(String corporateName){
        this.corporateName=corporateName;
    }

    public void setPost(String post){
        this.post=post;
    }

    public void setHeadImage(String headImage){
        this.headImage=headImage;
    }

    public void setName(String name){
        this.name=name;
    }

    public void setCountryName(String countryName){
        this.countryName=countryName;
    }

    public String getCorporateName(){
        return corporateName;
    }

    public String getPost(){
        return post;
    }

    public String getHeadImage(){
        return headImage;
    }

    public String getName(){
        return name;
    }

    public String getCountryName(){
        return countryName;
    }

}
