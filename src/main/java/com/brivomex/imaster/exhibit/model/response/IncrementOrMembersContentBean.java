/*
 * Value object carrying a name, a code, a numeric cycle limit and the unit that limit is counted
 * in, with plain accessors for each. It implements Serializable, so instances can go through Java
 * serialization as long as their String and int fields do.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

public class IncrementOrMembersContentBean implements Serializable {

    private String name;
    private String code;//代码
    private int cycleLimit; //数量
    private String cycleUnit;//单位

    /**
     * This is the only constructor, so the implicit no-argument one does not exist and every
     * instance starts with all four values. cycleLimit is only meaningful together with cycleUnit,
     * e.g. a limit of 3 paired with its unit string.
     */
    public IncrementOrMembersContentBean(String name, String code, int cycleLimit, String cycleUnit) {
        this.name = name;
        this.code = code;
        this.cycleLimit = cycleLimit;
        this.cycleUnit = cycleUnit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCycleLimit() {
        return cycleLimit;
    }

    public void setCycleLimit(int cycleLimit) {
        this.cycleLimit = cycleLimit;
    }

    public String getCycleUnit() {
        return cycleUnit;
    }

    public void setCycleUnit(String cycleUnit) {
        this.cycleUnit = cycleUnit;
    }
}
