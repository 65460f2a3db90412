/*
 * Lazily created singleton, using double-checked locking on a volatile field, whose init prepares
 * ClickUtils and hands FileHelper the application context; init must run before either is used.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Application;
import android.content.Context;

import com.brivomex.imaster.baselib.utils.ClickUtils;

/**
 * 应用启动时初始化工具类
 */
public class AppInitializer {

    private static volatile AppInitializer instance;

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * 读取保存的调试开关等工具类配置, 设置文件目录工具的 Context
     */
    public void init(Context context) {
        ClickUtils.init(context);
        // The application context is kept instead of the caller's, so no activity is held.
        FileHelper.setContext((Application) context.getApplicationContext());
    }
}
