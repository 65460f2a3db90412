/*
 * Holds shared analytics flags: an invitation flag on a singleton instance and a static call-entry
 * flag in the nested Flag class.
 */
package com.brivomex.imaster.exhibit.utils.analytics;

public class StatFlags {

    public static final StatFlags instance = new StatFlags();

    /** 邀请额度弹窗是否由邀请操作触发，用于埋点 */
    public boolean invitationFlag;

    /** 通话入口点击标记 */
    public static final Flag callFlag = new Flag();

    public static class Flag {
        public static boolean enabled;
    }
}
