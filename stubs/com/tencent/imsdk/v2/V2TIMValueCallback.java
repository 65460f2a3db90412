// 腾讯云 IM SDK（com.tencent.imsdk.v2）的本地替身：带返回值操作的回调。
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
