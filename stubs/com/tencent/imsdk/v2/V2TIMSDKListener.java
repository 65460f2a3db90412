// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：连接状态监听（本地替身不连网，只在初始化成功时回调一次）。
package com.tencent.imsdk.v2;

/**
 * Only the connect-success callback exists here; the IM SDK listener also reports connecting,
 * connect failure, being kicked offline and an expired UserSig.
 */
public abstract class V2TIMSDKListener {

    public void onConnectSuccess() {
    }
}
