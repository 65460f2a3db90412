package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivomex.imaster.baselib.utils.BitmapUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.message.util.BitmapLoadTask;

public class ShareImageHelper {
    /**
     * 网页分享，缩略图从url加载
     * @param context 上下文
     * @param url 图片路径
     * @param scene 分享场景
     * @param title 标题
     * @param description 描述
     * @param url1 分享链接
     * @param channel 分享平台
     * @param channelName 平台名称
     */
    public static void shareFromUrl(Context context, String url, int scene, String title, String description, String url1, int channel, String channelName) {
        // Loading is asynchronous; the share happens in the callback, not on return.
        new BitmapLoadTask(context, new BitmapLoadTask.BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // A null bitmap falls back to a bundled image, so the share is still sent.
                if (bitmap != null) {

                    byte[] imageData = BitmapUtils.bitmapToBytes(bitmap, false);
                    WxShareUtils.shareWebpageWithBytes(App.getInstance().getWxApi(), scene, imageData, url1, title, description, channel, channelName);

                } else {
                    Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.zsxq_mrzp_img);
                    WxShareUtils.shareWebpage(App.getInstance().getWxApi(), scene, bitmap1, url1, title, description, channel, channelName);

                }
            }

            @Override
            public void onLoadFailed() {

            }
        }).execute(url); // 启动加载任务
    }

    /**
     * 网页分享，缩略图为传入的位图
     * @param context 上下文
     * @param bitmap 缩略图
     * @param scene 分享场景
     * @param title 标题
     * @param description 描述
     * @param url1 分享链接
     * @param channel 分享平台
     * @param channelName 平台名称
     */
    public static void shareBitmap(Context context, Bitmap bitmap, int scene, String title, String description, String url1, int channel, String channelName) {
        // A provided bitmap is sent as bytes; a null one falls back to the app icon.
        if (bitmap != null) {
            byte[] imageData = BitmapUtils.bitmapToBytes(bitmap, false);
            WxShareUtils.shareWebpageWithBytes(App.getInstance().getWxApi(), scene, imageData, url1, title, description, channel, channelName);

        } else {
            Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
            WxShareUtils.shareWebpage(App.getInstance().getWxApi(), scene, bitmap1, url1, title, description, channel, channelName);

        }
    }
}
