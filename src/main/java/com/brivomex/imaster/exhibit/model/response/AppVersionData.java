/*
 * Latest app version info for upgrade prompts. androidVersion and androidUrl describe the new
 * build, promptUpgrade says whether to show a prompt, and serviceMobile is a support phone number.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 应用最新版本信息
 */
public class AppVersionData {
    /**
     * 最新版本号
     */
    private String androidVersion;
    /**
     * 下载地址
     */
    private String androidUrl;
    /**
     * 是否提示升级
     */
    private boolean promptUpgrade;
    /**
     * 升级说明
     */
    private String upgrade;
    /**
     * 客服电话
     */
    private String serviceMobile;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public boolean isPromptUpgrade() {
        return promptUpgrade;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }
}
