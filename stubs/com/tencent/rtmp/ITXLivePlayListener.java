// 腾讯云 LiteAV 直播播放器（com.tencent.rtmp）的本地替身：直播播放事件监听。
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
