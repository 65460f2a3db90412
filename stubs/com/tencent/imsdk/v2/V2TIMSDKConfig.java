// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：初始化配置（本地替身不读取任何配置项）。
package com.tencent.imsdk.v2;

/**
 * Carries no settings in this stub, unlike the IM SDK class, which holds options such as the log
 * level.
 */
public class V2TIMSDKConfig {
}
