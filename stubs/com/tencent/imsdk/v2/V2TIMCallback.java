// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：无返回值操作的回调。
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
