/*
 * Declares the WeChat account binding screen: the presenter loads the current binding info and
 * unbinds, and each call reports back to the view through its own success and failure callbacks.
 */
package com.brivomex.imaster.exhibit.mine.setting;

import com.brivomex.imaster.exhibit.model.response.GetBindInfoResponse;

/**
 * 账号绑定（微信）页面的契约类
 */
public interface BindAccountContract {

    interface Presenter {
        /**
         * 查询微信绑定信息
         */
        void loadBindInfo();

        /**
         * 解除微信绑定
         */
        void unbindAccount();
    }

    interface View2 {
        void onBindInfoLoaded(GetBindInfoResponse response);

        void onBindInfoFailed(String msg);

        void onUnbindSuccess();

        void onUnbindFailed(String msg);
    }
}
