package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;

/**
 * 提供上传图片服务
 */
public interface ImageUploadContract {
    /**
     * Presenter side of the image upload contract.
     */
    interface View extends Startable {

    }

    /**
     * Upload outcome; failure has no message.
     */
    interface UploadListener {
        void onUploadFailed();
        void onUploadSuccess(ImageUploadEntity imageUploadEntity);
    }
}
