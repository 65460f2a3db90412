package com.brivomex.imaster.exhibit.mine.setting.feedback.contract;

/**
 * 我的反馈列表
 */
public interface FeedbackListPresenter {

    /**
     * 加载某一页，结果回调到 FeedbackListView
     */
    void loadFeedback(int page);

    /**
     * 页面销毁：取消请求，之后不再回调
     */
    void destroy();
}
