/*
 * Declares the presenter contract whose onReset is called to reset it.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * 账号会话相关契约
 */
public class AccountContracts {

    /**
     * 页面销毁时重置（取消未完成的请求）
     */
    public interface ResetContract extends BasePresenter {

        void onReset();
    }
}
