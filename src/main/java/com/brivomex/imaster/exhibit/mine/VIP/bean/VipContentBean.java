/*
 * Data holder for one VIP content section: a title, a tips line and the list of FunctionList
 * entries shown under it. All three fields are plain getters and setters with no checks.
 */
package com.brivomex.imaster.exhibit.mine.VIP.bean;

import com.brivomex.imaster.exhibit.model.response.FunctionList;

import java.util.List;

public class VipContentBean {
    private String title;
    private String title_tips;
    /**
     * Null until set. The setter stores the given reference directly, so the caller and this bean
     * share one list.
     */
    private List<FunctionList> functionPackageList;

    public String getTitle_tips() {
        return title_tips;
    }

    public void setTitle_tips(String title_tips) {
        this.title_tips = title_tips;
    }

    public List<FunctionList> getFunctionPackageList() {
        return functionPackageList;
    }

    public void setFunctionPackageList(List<FunctionList> functionPackageList) {
        this.functionPackageList = functionPackageList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
