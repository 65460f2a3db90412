// 腾讯云 LiteAV 播放器（com.tencent.rtmp）的本地替身：点播播放事件监听。
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
