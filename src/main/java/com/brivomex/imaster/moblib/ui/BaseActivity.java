/*
 * Chat activities register with AppManager on create and unregister on destroy, so that
 * AppManager.exitApp can finish them too.
 */
package com.brivomex.imaster.moblib.ui;

import android.os.Bundle;

import com.brivomex.imaster.baselib.utils.AppManager;
import com.hyphenate.easeui.ui.EaseBaseActivity;

/**
 * 聊天相关页面的基类: 加入页面栈, 以便退出应用时一并结束
 */
public class BaseActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
