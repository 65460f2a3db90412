/*
 * Launches the system camera to take a photo.
 */
package com.brivomex.imaster.baselib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 拍照
 */
public class ImagePickerUtils {

    /**
     * 打开系统相机，结果回到 activity 的 onActivityResult(requestCode)
     */
    public static void openCamera(Activity activity, int requestCode) {
        // No EXTRA_OUTPUT is set, so the camera app returns only a small thumbnail in the result
        // Intent's "data" extra.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no camera app installed, the failure is logged and no result ever arrives.
            LogUtils.logException(e);
        }
    }
}
