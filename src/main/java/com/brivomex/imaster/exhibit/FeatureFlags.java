package com.brivomex.imaster.exhibit;

/**
 * 编译开关
 */
public class FeatureFlags {

    /**
     * 调试日志版本：隐藏展商入口、会员入口、虚拟号通话和商脉圈发布
     */
    public static final boolean LOG_ENABLED = false;

    /**
     * 正式环境
     */
    public static final Boolean RELEASE_ENABLED = Boolean.TRUE;

    /**
     * 统计版本：隐藏切换展会
     */
    public static final boolean ANALYTICS_ENABLED = false;
}
