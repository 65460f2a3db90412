/*
 * Describes a membership or add-on package and also serves as an order record, so some fields
 * matter only in one of the two roles. Most fields can only be read, while check, orderState and
 * tradeType also have setters so that code outside can change them on the object it holds. content
 * lists the benefits the package includes.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 会员或增值套餐，也用作订单
 */
public class IncrementOrMembersListBean {
    /**
     * 套餐或订单 id
     */
    private String id;
    /**
     * 套餐名称
     */
    private String functionPackageName;
    /**
     * 套餐图标
     */
    private String membershipIcon;
    /**
     * 金额
     */
    private double amountPaid;
    /**
     * 有效周期数
     */
    private int cycleNumber;
    /**
     * 周期单位
     */
    private String cycleUnit;
    /**
     * 订单类型：0 会员套餐，其他为增值套餐
     */
    private int orderType;
    /**
     * 订单状态：SIGNED 待支付，PAID 已支付
     */
    private String orderState;
    /**
     * 支付方式
     */
    private String tradeType;
    /**
     * 生效时间
     */
    private String packageBeginTime;
    /**
     * 到期时间
     */
    private String packageEndTime;
    /**
     * 套餐包含的权益
     */
    private List<IncrementOrMembersContentBean> content;
    /**
     * 列表中是否选中，只在本地使用
     */
    private boolean check;

    /**
     * Named get rather than is, so tools that look for isCheck for a boolean will not find it; it
     * is false until setCheck is called.
     */
    public boolean getCheck() {
        return check;
    }

    /**
     * Changes only this object's selection state; any rule that only one item is selected has to
     * be kept by the caller.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getFunctionPackageName() {
        return functionPackageName;
    }

    public String getMembershipIcon() {
        return membershipIcon;
    }

    /**
     * The amount is a double, so sums of several amounts can pick up binary rounding errors.
     */
    public double getAmountPaid() {
        return amountPaid;
    }

    public int getCycleNumber() {
        return cycleNumber;
    }

    public String getCycleUnit() {
        return cycleUnit;
    }

    /**
     * Zero marks a membership package and any other value an add-on package, so an unknown code is
     * treated as an add-on.
     */
    public int getOrderType() {
        return orderType;
    }

    /**
     * Returns the state as text, such as SIGNED while waiting for payment or PAID once paid.
     */
    public String getOrderState() {
        return orderState;
    }

    /**
     * Replaces the stored state with no check, so any string, including null, is accepted.
     */
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * Like orderState, tradeType is a free string with no check on what is stored.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getPackageBeginTime() {
        return packageBeginTime;
    }

    public String getPackageEndTime() {
        return packageEndTime;
    }

    /**
     * Returns the stored benefit list itself or null.
     */
    public List<IncrementOrMembersContentBean> getContent() {
        return content;
    }
}
