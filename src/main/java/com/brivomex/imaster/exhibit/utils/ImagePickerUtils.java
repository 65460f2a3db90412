/*
 * Configures the shared ImagePicker singleton, then opens its image grid screen for a result; it
 * also compresses a picked image with Luban when the image is large. Each pick method sets some
 * options before launching. Options a method does not set here, such as output size or the tip
 * dialog, keep any value an earlier call gave them. Results reach the caller's onActivityResult
 * under the request code passed in, or under 100 for pickImageWithCrop and pickAvatar.
 * compressImage reports through CompressCallback with the original file, the compressed file, or
 * null on failure.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.widget.popwindow.FacePopWindow;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片选择工具类
 */
public class ImagePickerUtils {

    /**
     * 挑选图片（裁剪）
     *
     * @param activity      activity
     * @param multiMode     单选 或多选
     * @param selectLimit   限制
     * @param focusHeight   裁剪高
     * @param focusWidth    裁剪宽
     * @param requestCode   返回码
     */
    public static void pickImage(Activity activity, boolean multiMode, int selectLimit,
                                 float focusHeight, float focusWidth, int requestCode) {
        //挑选
        ImagePicker imagePicker = ImagePicker.getInstance();
        // A new GlideImageLoader is installed on every call, and the picker uses it to load
        // images.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(multiMode);
        imagePicker.setShowCamera(true);
        // This method always turns cropping on. The focus width and height set the crop frame and
        // are truncated from float to int, so 300.9 becomes 300.
        imagePicker.setCrop(true);//裁剪
        imagePicker.setSelectLimit(selectLimit);
        imagePicker.setFocusWidth((int) focusWidth);
        imagePicker.setFocusHeight((int) focusHeight);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The result is delivered to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 挑选图片（裁剪并按裁剪尺寸输出）
     *
     * @param activity      activity
     * @param multiMode     单选 或多选
     * @param selectLimit   限制
     * @param focusHeight   裁剪高
     * @param focusWidth    裁剪宽
     */
    public static void pickImageWithCrop(Activity activity, boolean multiMode, int selectLimit,
                                        float focusHeight, float focusWidth) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(multiMode);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);//裁剪
        imagePicker.setSelectLimit(selectLimit);
        imagePicker.setFocusWidth((int) focusWidth);
        imagePicker.setFocusHeight((int) focusHeight);
        // Unlike pickImage, the output size is also set to the crop frame size, so a 300 by 200
        // frame gives a 300 by 200 image.
        imagePicker.setOutPutX((int) focusWidth);
        imagePicker.setOutPutY((int) focusHeight);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The request code is fixed at 100, so callers must check for 100 in onActivityResult.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 挑选图片
     *
     * @param activity      activity
     * @param multiMode     单选 或多选
     * @param selectLimit   限制
     * @param focusHeight   裁剪高
     * @param focusWidth    裁剪宽
     * @param requestCode   返回码
     */
    public static void pickImageForResult(Activity activity, boolean multiMode, int selectLimit,
                                           float focusHeight, float focusWidth, int requestCode) {

        //挑选
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Same configuration and launch as pickImage.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(multiMode);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);//裁剪
        imagePicker.setSelectLimit(selectLimit);
        imagePicker.setFocusWidth((int) focusWidth);
        imagePicker.setFocusHeight((int) focusHeight);

        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 挑选图片
     *
     * @param activity           activity
     * @param multiMode          单选 或多选
     * @param crop               裁剪
     * @param selectLimit        限制
     * @param requestCode        返回码
     */
    public static void pickImages(Activity activity, boolean multiMode, boolean crop, int
            selectLimit, int requestCode) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(multiMode);
        imagePicker.setShowCamera(true);
        // Cropping follows the crop argument, and this method sets no focus or output size.
        imagePicker.setCrop(crop);
        imagePicker.setSelectLimit(selectLimit);

        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 挑选图片（正方形裁剪区域）
     *
     * @param activity      activity
     * @param multiMode     单选 或多选
     * @param crop          裁剪
     * @param selectLimit   限制
     * @param defaultWidth  未使用
     * @param defaultHeight 未使用
     */
    public static void pickAvatar(final Activity activity, final boolean multiMode, final boolean crop, final int selectLimit, int defaultWidth, int
            defaultHeight) {

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        // 裁剪边长为屏幕宽度的 4/5
        int width = dm.widthPixels * 4 / 5;
        //裁剪
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(multiMode);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(crop);
        imagePicker.setSelectLimit(selectLimit);
        // The output and the crop frame are both a square whose side is four fifths of the screen
        // width. For example, a screen 1080 pixels wide gives 1080 * 4 / 5 = 864; multiplying
        // before dividing keeps integer truncation to the final step.
        imagePicker.setOutPutX(width);
        imagePicker.setOutPutY(width);
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(width);
        //添加提示框
        imagePicker.setShowTipDialog(true);
        // setShowTipDialog turns the tip dialog on, and a new FacePopWindow supplies it.
        imagePicker.setTipDialog(new FacePopWindow());
        // The request code is fixed at 100, the same as pickImageWithCrop, so a caller that uses
        // both cannot tell the results apart by code.
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), 100);
    }

    /**
     * 压缩
     *
     * @param context  上下文
     * @param bean     ImageItem
     * @param callback CompressCallback
     */
    public static void compressImage(final Context context, final ImageItem bean, final CompressCallback callback) {
        // Without a callback there is nowhere to report a result, so the method does nothing.
        if (callback == null) {
            return;
        }
        int heightL;
        int widthL;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // 屏幕尺寸
        wm.getDefaultDisplay().getMetrics(dm);
        // The screen size in pixels is the largest an image may be without being compressed.
        heightL = dm.heightPixels;
        widthL = dm.widthPixels;

        File file = new File(bean.path);
        long size = bean.size;
        // When the picker gave no size, the file length on disk is used instead; that length is 0
        // for a missing file.
        if (size <= 0) {
            size = file.length();
        }
        // 不超过 100KB 且不超过屏幕尺寸时不压缩
        if (size <= 1024 * 100 && bean.width <= widthL && bean.height <= heightL) {
            // Example: on a 1080 by 1920 screen, an 80 KB image of 720 by 1280 passes all three
            // checks and the original file is returned unchanged, while a 150 KB image goes to
            // Luban.
            callback.onCompressFinish(file);
            return;
        }
        // Luban compresses in the background and reports back through this listener.
        Luban.with(context)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The size is logged only for a non-null file, but the callback still
                        // receives the file even if it is null.
                        if (file != null) {
                            LogUtils.debug("压缩后的大小：" + file.length());
                        }
                        callback.onCompressFinish(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported as null, so callers must check the file before using
                        // it.
                        callback.onCompressFinish(null);
                    }
                }).launch();
    }

    /**
     * Receives the file to use: the original, the compressed copy, or null after a compression
     * error.
     */
    public interface CompressCallback {
        void onCompressFinish(File file);
    }

}
