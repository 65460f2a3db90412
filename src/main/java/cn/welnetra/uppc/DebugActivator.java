/*
 * Turns debug mode on or off both in the given TALocationManager and in the decode thread's shared
 * UppcThread.isDebugging flag.
 */
package cn.welnetra.uppc;

import android.content.Context;

import cn.welnetra.uppc.threads.UppcThread;

/**
 * 调试开关：打开后定位结果不经过滤直接返回，并记录频谱等调试数据
 */
public class DebugActivator {

    private final Context context;

    public DebugActivator(Context context) {
        this.context = context;
    }

    public void active(TALocationManager manager, boolean enabled) {
        // With a null manager the static flag is left unchanged too.
        if (manager == null) {
            return;
        }
        manager.enableOrDisableUppcXcorrInfo(enabled);
        UppcThread.isDebugging = enabled;
    }
}
