package com.brivomex.imaster.exhibit.mine.setting.feedback.contract;

import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * 我的反馈列表
 */
public interface FeedbackListView extends BaseListView<FeedbackListPresenter> {
}
