/*
 * One page of gift cards. Each ListBean holds a card's code, image, validity window in
 * milliseconds, source and owners. ListBean and UserInfoBean both implement Serializable, so a
 * card with its nested users can be serialized as one object.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 礼品卡列表（分页）
 */
public class CardListNewResponse {
    /**
     * 总条数
     */
    private int total;
    /**
     * 礼品卡列表
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一张礼品卡
     */
    public static class ListBean implements Serializable {
        /**
         * 卡 id
         */
        private int id;
        /**
         * 兑换码
         */
        private String cdKey;
        /**
         * 卡名称
         */
        private String cardName;
        /**
         * 卡图片
         */
        private String cardImg;
        /**
         * 使用说明
         */
        private String instruction;
        /**
         * 有效期开始（毫秒）
         */
        private long startTime;
        /**
         * 有效期结束（毫秒）
         */
        private long endTime;
        /**
         * 来源：ACTOR 展商赠送，SPONSOR 主办赠送
         */
        private String source;
        /**
         * 赠送展商名称
         */
        private String exhibitorName;
        /**
         * 赠送人
         */
        private UserInfoBean sourceUserInfo;
        /**
         * 持卡人
         */
        private UserInfoBean userInfo;
        /**
         * 是否已使用
         */
        private boolean status;
        /**
         * 是否已过期
         */
        private boolean timeStatus;

        public int getId() {
            // The id is an int, unlike the String ids in most other models, so convert it wherever
            // a String id is expected.
            return id;
        }

        public String getCdKey() {
            return cdKey;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardImg() {
            return cardImg;
        }

        public String getInstruction() {
            return instruction;
        }

        /**
         * startTime and endTime are millisecond timestamps, so they can be passed straight to Date
         * or compared with System.currentTimeMillis().
         */
        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getSource() {
            return source;
        }

        public String getExhibitorName() {
            return exhibitorName;
        }

        /**
         * Both user objects can be null when they are absent from the response.
         */
        public UserInfoBean getSourceUserInfo() {
            return sourceUserInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * status true means the card has been used, not that it is active.
         */
        public boolean isStatus() {
            return status;
        }

        /**
         * timeStatus true means expired, so a card is usable only when both flags are false.
         */
        public boolean isTimeStatus() {
            return timeStatus;
        }
    }

    /**
     * 赠送人或持卡人
     */
    public static class UserInfoBean implements Serializable {
        /**
         * 姓名
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
