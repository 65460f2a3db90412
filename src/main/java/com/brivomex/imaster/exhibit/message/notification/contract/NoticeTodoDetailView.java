package com.brivomex.imaster.exhibit.message.notification.contract;

import com.brivomex.imaster.exhibit.message.notification.NoticeTodoContract;

/**
 * 待办详情页面: 接收待办详情的加载结果 (onTodoDetailLoaded / onTodoError)
 */
public interface NoticeTodoDetailView extends NoticeTodoContract.NoticeTodoPresenter {
}
