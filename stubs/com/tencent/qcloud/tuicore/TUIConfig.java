// TUIKit（com.tencent.qcloud.tuicore）的本地替身：取全局的应用 Context。
package com.tencent.qcloud.tuicore;

import android.content.Context;

public class TUIConfig {

    /**
     * 当前进程的 Application；取不到时为 null
     */
    public static Context getAppContext() {
        try {
            // Finds the Application by reflection on ActivityThread, not from a context stored
            // when TUIKit initialises.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
