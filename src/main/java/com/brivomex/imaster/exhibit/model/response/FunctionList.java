/*
 * Describes one feature in a membership package, with its per-cycle quota, amount used, total and
 * package end time. It can be built empty and filled from outside, or built with six of its values
 * through the second constructor. Every field can be read but none can be changed after
 * construction.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 会员套餐中的一项功能及额度
 */
public class FunctionList {
    /**
     * 功能编码
     */
    private String code;
    /**
     * 功能名称
     */
    private String name;
    /**
     * 每周期额度，-1 表示不限
     */
    private int cycleLimit;
    /**
     * 周期单位
     */
    private String cycleUnit;
    /**
     * 已使用
     */
    private int expend;
    /**
     * 总额度，-1 表示不显示
     */
    private int total;
    /**
     * 套餐到期时间（毫秒数的字符串）
     */
    private String packageEndTime;

    /**
     * Leaves every field at its default: null strings and zero counts.
     */
    public FunctionList() {
    }

    /**
     * The parameters run code, cycleLimit, cycleUnit, name, expend, total, which is not the field
     * order, because name comes fourth. packageEndTime is never set here and stays null.
     */
    public FunctionList(String code, int cycleLimit, String cycleUnit, String name, int expend, int total) {
        this.code = code;
        this.cycleLimit = cycleLimit;
        this.cycleUnit = cycleUnit;
        this.name = name;
        this.expend = expend;
        this.total = total;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * A value of -1 marks an unlimited quota, so check for it before doing arithmetic such as
     * cycleLimit minus expend.
     */
    public int getCycleLimit() {
        return cycleLimit;
    }

    public String getCycleUnit() {
        return cycleUnit;
    }

    public int getExpend() {
        return expend;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Holds milliseconds as text, so a caller must parse it to a long, and null is possible when
     * the second constructor was used.
     */
    public String getPackageEndTime() {
        return packageEndTime;
    }
}
