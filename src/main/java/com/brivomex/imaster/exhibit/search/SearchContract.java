/*
 * Declares the contract between the search page and its presenter. The presenter loads hot
 * keywords page by page and reads or saves search history. View2 receives the keywords, the error
 * for a failed load with no cache, and the notice that history was saved.
 */
package com.brivomex.imaster.exhibit.search;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.SearchKeywordData;

import java.util.List;

/**
 * 搜索页契约：热词与搜索历史
 */
public class SearchContract {

    public interface View2 {

        /**
         * 热词加载失败且没有缓存
         */
        void onError();

        /**
         * @param isHistory 是否为本地缓存的热词
         * @param pageBean  热词
         * @param isHot     是否还有下一页热词（否则“换一批”回到第一页）
         */
        void showKeywords(boolean isHistory, List<SearchKeywordData.PageListBean> pageBean, boolean isHot);

        /**
         * 搜索历史已保存
         */
        void onHistorySaved(String keyword);
    }

    /**
     * History is read and saved under a caller-given key, so each key keeps its own separate list.
     */
    public interface Presenter extends BasePresenter {

        /**
         * 加载一页热词
         */
        void search(int pageIndex);

        /**
         * 读取搜索历史（以 #&&# 分隔）
         */
        String getHistory(Context context, String key);

        /**
         * 保存一条搜索历史
         */
        void saveHistory(Context context, String keyword, String key);
    }
}
