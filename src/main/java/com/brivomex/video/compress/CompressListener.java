package com.brivomex.video.compress;

/**
 * 视频压缩回调 (在主线程回调)
 */
public interface CompressListener {

    void onStart();

    /**
     * @param outputPath 压缩后的文件路径, 压缩失败时为空串
     */
    void onFinish(String outputPath);
}
