// 字节跳动 AppLog 埋点 SDK（com.bytedance.applog）的本地替身：日志输出接口。
package com.bytedance.applog;

public interface ILogger {

    void log(String msg, Throwable t);
}
