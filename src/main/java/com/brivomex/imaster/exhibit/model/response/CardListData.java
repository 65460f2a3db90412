/*
 * One gift card transfer record: the card name, the transfer time as a millisecond long, and the
 * nested ToUserInfo recipient.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 礼品卡转赠记录
 */
public class CardListData {
    /**
     * 卡名称
     */
    private String cardName;
    /**
     * 转赠时间（毫秒）
     */
    private long createTime;
    /**
     * 受赠人
     */
    private ToUserInfo toUserInfo;

    public String getCardName() {
        return cardName;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * May be null if the response has no recipient object, so check it before reading name or
     * mobile.
     */
    public ToUserInfo getToUserInfo() {
        return toUserInfo;
    }

    /**
     * 受赠人信息
     */
    public static class ToUserInfo {
        /**
         * 姓名
         */
        private String name;
        /**
         * 手机号
         */
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
