/*
 * Holds a page of popular search keywords; each item is a PageListBean with one keyword string.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 搜索热词
 */
public class SearchKeywordData {
    /**
     * 热词列表
     */
    private List<PageListBean> pageList;

    /**
     * Returns the stored list or null; there is no paging data beside it.
     */
    public List<PageListBean> getPageList() {
        return pageList;
    }

    /**
     * 一个热词
     */
    public static class PageListBean {
        /**
         * 热词
         */
        private String keyword;

        /**
         * Returns the raw keyword with no trimming.
         */
        public String getKeyword() {
            return keyword;
        }
    }
}
