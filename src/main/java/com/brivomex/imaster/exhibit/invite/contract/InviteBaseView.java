package com.brivomex.imaster.exhibit.invite.contract;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * 批量邀约 Presenter
 */
public interface InviteBaseView extends BasePresenter {
}
