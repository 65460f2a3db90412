/*
 * Pairs a presenter that uploads one image file and submits product JSON with a view that receives
 * the uploaded image URL, tagged with the caller's requestCode, or an upload failure or error.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit;

import java.io.File;

/**
 * 添加/编辑产品：上传图片、提交产品
 */
public interface ImageUploadContract {

    interface Presenter {
        /**
         * 上传图片，requestCode 原样回传给 onImageUploaded（105 图标，100 视频封面，109 长图）
         */
        void uploadImage(File file, int requestCode);

        /**
         * 提交产品，json 为产品字段组成的 JSON 对象
         */
        void addProduct(String json);
    }

    interface View2 {
        void onImageUploaded(String imageUrl, int requestCode);

        void onUploadFailed();

        void onProductAdded();

        void showError(String error);
    }
}
