package com.brivomex.imaster.exhibit.utils.sound;

import java.util.Timer;

/**
 * 扫码页与支付结果轮询使用的定时器，页面销毁时 release
 */
public class ScanSoundHelper extends Timer {

    public ScanSoundHelper() {
        super("scan-timer", true);
    }

    /**
     * 取消所有未执行的任务
     */
    public void release() {
        cancel();
        purge();
    }
}
