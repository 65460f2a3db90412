/*
 * Downloads an image URL to a local file through Glide on a background thread. Back on the main
 * thread, it decodes that file and reports the result to a BitmapLoadCallback. The URL is the
 * first argument to execute. When a callback is set, onLoadFailed is the last call in every
 * outcome.
 */
package com.brivomex.imaster.exhibit.message.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.BaseApp;

import java.io.File;

/**
 * 图片加载task
 */

public class BitmapLoadTask extends AsyncTask {
    private BitmapLoadCallback callback;
    private Context context;

    public BitmapLoadTask(Context context, BitmapLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Only the first execute argument is read, and it is taken as the URL.
        return loadBitmapFile((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverBitmap((java.io.File) o);
    }

    protected File loadBitmapFile(String... params) {
        String url = params[0];
        File file = null;
        try {
            // get() blocks until the download finishes, which is why it runs in doInBackground.
            // Any exception leaves file null.
            file = Glide.with(BaseApp.getContext()).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            // 下载失败时返回 null
        }
        return file;
    }

    protected void deliverBitmap(File file) {
        if (callback == null) {
            return;
        }
        // A missing file still calls onBitmapLoaded, with null, so implementations must accept a
        // null bitmap.
        if (file == null) {
            callback.onBitmapLoaded(null);
            callback.onLoadFailed();
        } else {
            String filePath = file.getAbsolutePath();
            // An empty path skips onBitmapLoaded and goes straight to onLoadFailed.
            if (TextUtils.isEmpty(filePath)) {
                callback.onLoadFailed();
            } else {
                // The file is decoded at full size without sampling. decodeFile gives null for an
                // undecodable file, and that null is passed on as is.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                callback.onBitmapLoaded(bitmap);
                callback.onLoadFailed();
            }
        }
    }

    /**
     * 加载位图回调
     */
    public interface BitmapLoadCallback {

        /**
         * 位图加载成功
         *
         * @param bitmap
         */
        void onBitmapLoaded(Bitmap bitmap);

        /**
         * 加载结束时调用（成功或失败后均会调用）
         */
        void onLoadFailed();

    }

}
