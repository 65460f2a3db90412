package com.brivomex.imaster.exhibit.message.notification.contract;

/**
 * 待办详情: 加载某个待办时间点的待办内容
 */
public interface NoticeTodoDetailPresenter {

    /**
     * @param noticeType 通知类型
     * @param todoTime   待办时间
     */
    void loadTodoDetail(String noticeType, String todoTime);

    /**
     * 页面销毁时取消未完成的请求
     */
    void detachView();
}
