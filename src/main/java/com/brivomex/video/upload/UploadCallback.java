package com.brivomex.video.upload;

/**
 * 文件上传回调 (可能在后台线程回调)
 */
public interface UploadCallback {

    void onFailure(String code, String message);

    /**
     * @param url 上传后的文件地址
     */
    void onSuccess(String url);
}
