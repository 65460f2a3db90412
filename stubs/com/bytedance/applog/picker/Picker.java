// 字节跳动 AppLog 埋点 SDK（com.bytedance.applog.picker）的本地替身：圈选工具（本地替身不显示圈选界面）。
package com.bytedance.applog.picker;

import android.app.Application;

import com.bytedance.applog.InitConfig;

public class Picker {

    private final Application application;
    private final InitConfig config;

    public Picker(Application application, InitConfig config) {
        this.application = application;
        this.config = config;
    }
}
