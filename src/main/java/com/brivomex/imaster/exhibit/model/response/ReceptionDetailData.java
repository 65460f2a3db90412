/*
 * Holds one page of an exhibitor's staff who receive visitors, with the page size and whether more
 * pages follow. Each staff member is a ListBean with an id, name, post, avatar, messaging account
 * and user account id.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 参展商员工(接待人员)分页列表
 */
public class ReceptionDetailData {

    /**
     * Starts as an empty list at construction, so getList returns an empty list rather than null
     * until the field is replaced.
     */
    private List<ListBean> list = new ArrayList<>();
    private int size;
    /**
     * This flag, not a total count, tells whether to request another page.
     */
    private boolean hasNextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * Describes one staff member; every field is a read-only string.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String post;
        private String headImage;
        private String easemobAccount;
        private String userAccountId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPost() {
            return post;
        }

        public String getHeadImage() {
            return headImage;
        }

        /**
         * The messaging account and the user account id are separate values, so use the one that
         * matches the service being called.
         */
        public String getEasemobAccount() {
            return easemobAccount;
        }

        public String getUserAccountId() {
            return userAccountId;
        }
    }
}
