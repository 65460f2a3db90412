// 字节跳动 AppLog 埋点 SDK（com.bytedance.applog）的本地替身：初始化配置（只记下各项设置，不连网）。
package com.bytedance.applog;

import com.bytedance.applog.picker.Picker;

public class InitConfig {

    private final String aid;
    private final String channel;
    private ILogger logger;
    private Picker picker;
    private int uriConfig;
    private boolean autoStart;
    private boolean abEnable;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ILogger getLogger() {
        return logger;
    }

    public void setPicker(Picker picker) {
        this.picker = picker;
    }

    /**
     * 上报地址配置，0 为默认地址；本地替身不上报
     */
    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    /**
     * In this stub these are only stored, as are abEnable, uriConfig and the picker, and they
     * change nothing, whereas the library acts on them.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }
}
