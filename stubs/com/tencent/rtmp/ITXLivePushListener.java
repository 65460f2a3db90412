// 腾讯云 LiteAV 推流器（com.tencent.rtmp）的本地替身：推流事件监听。
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
