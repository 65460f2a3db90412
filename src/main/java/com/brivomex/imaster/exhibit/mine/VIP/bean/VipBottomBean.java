/*
 * Holds the list of membership-level packages for the bottom of the VIP page, exposed through a
 * plain getter and setter.
 */
package com.brivomex.imaster.exhibit.mine.VIP.bean;

import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse;

import java.util.List;

/**
 * VIP 页底部的会员等级列表
 */
public class VipBottomBean {
    /**
     * 各会员等级的套餐
     */
    private List<MemberRunctionPackageListResponse> vipBootemInfo;

    public List<MemberRunctionPackageListResponse> getVipBootemInfo() {
        return vipBootemInfo;
    }

    public void setVipBootemInfo(List<MemberRunctionPackageListResponse> vipBootemInfo) {
        this.vipBootemInfo = vipBootemInfo;
    }
}
