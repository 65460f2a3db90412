package com.brivomex.imaster.exhibit.point;

/**
 * 功能统计的功能名称
 */
public class StatisticsAction {

    /**
     * 在线沟通（IM）
     */
    public static final String STATISTIC_IM = "im";

    /**
     * 唯一号码电话
     */
    public static final String STATISTIC_CALL = "call";

    /**
     * 邀约
     */
    public static final String STATISTIC_INVITE = "invite";

    /**
     * 收藏
     */
    public static final String STATISTIC_COLLECT = "collect";

    /**
     * 查看展商详情
     */
    public static final String STATISTIC_DETAIL_EXHIBITOR = "detail_exhibitor";

    /**
     * 查看观众详情
     */
    public static final String STATISTIC_DETAIL_VISOTR = "detail_visitor";
}
