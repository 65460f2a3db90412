/*
 * Converts between image files, Base64 text and Bitmaps, caches network images by key, and writes
 * a bitmap to a temporary JPEG. cacheImageFromUrl loads asynchronously through Glide and stores
 * the result in CacheManager2, and getCachedBitmap reads it later with the same key. A lookup made
 * before the load finishes gets whatever the cache already holds for that key. saveBitmapToTemp
 * keeps only its latest output in the publish folder. I/O failures are printed and turned into
 * null or empty-string results rather than thrown.
 */
package com.brivomex.imaster.exhibit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.cache.CacheManager2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileUtils {
    private static final String TAG = ImageFileUtils.class.getCanonicalName();

    /**
     * 通过文件 encode Base64
     *
     * @param file file
     * @return Base64
     */
    public static String encodeFileToBase64(File file) {
        InputStream inputStream = null;
        String resultBase64 = null;
        try {
            inputStream = new FileInputStream(file);
            // The buffer size comes from available(), the number of bytes the stream reports it
            // can read without blocking.
            byte[] bytes = new byte[inputStream.available()];
            // byteCount is the number of bytes actually read, and only that many are encoded.
            int byteCount = inputStream.read(bytes);

            // Base64.DEFAULT inserts a line break at least every 76 output characters, so larger
            // files give multi-line text.
            resultBase64 = Base64.encodeToString(bytes, 0, byteCount, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // null when the file cannot be opened or read.
        return resultBase64;
    }

    /**
     * decode bytes
     *
     * @param base64String base64String
     * @return Bitmap
     */
    public static Bitmap decodeBase64ToBitmap(String base64String) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 提取图片并缓存
     *
     * @param imgUrl   图片地址
     * @param imgCacheKey 缓存 key
     */
    public static void cacheImageFromUrl(String imgUrl, final String imgCacheKey) {
        // An empty url or key makes the call do nothing: no request is made and nothing is cached.
        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(imgCacheKey)) {
            // Uses the application context, so the load is not tied to a screen's lifecycle.
            Glide.with(BaseApp.getContext())
                    .asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource == null) {
                                return;
                            }
                            // Stored under the caller's key, where getCachedBitmap looks for it.
                            CacheManager2.getInstance().putBitmap(imgCacheKey, resource);
                        }
                    });// cache the loaded bitmap

        }
    }

    /**
     * 获取缓存图片 Bitmap
     *
     * @param imgCacheKey key
     * @return Bitmap
     */
    public static Bitmap getCachedBitmap(String imgCacheKey) {
        // An empty key returns null without touching the cache.
        if (TextUtils.isEmpty(imgCacheKey)) {
            return null;
        }
        return CacheManager2.getInstance().getBitmap(imgCacheKey);
    }

    /**
     * 保存图片至文件
     *
     * @param img 图片
     * @return 路径
     */
    public static String saveBitmapToTemp(Bitmap img) {
        FileOutputStream fos = null;
        try {
            // Output goes to a publish subfolder of the directory FileHelper returns from
            // getMoviesDir.
            String localPath = FileHelper.getMoviesDir();
            File publishDir = new File(localPath, "publish");
            // An existing folder is emptied first, so each call deletes the file that any earlier
            // call returned.
            if (!publishDir.exists()) {
                publishDir.mkdirs();
            } else {
                // 清空目录
                FileHelper.clearDirectory(publishDir);
            }
            // Name is temp plus the current millis, for example temp12345.jpg when millis is
            // 12345.
            String targetPath = "temp" + System.currentTimeMillis() + ".jpg";
            File target = new File(publishDir, targetPath);
            if (!target.exists()) {
                target.createNewFile();
            }
            fos = new FileOutputStream(target);
            // Quality 100 is the highest JPEG quality, so file size is traded for fidelity.
            img.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Builds the same path as target from the folder path and the name.
            return publishDir.getAbsolutePath() + File.separatorChar + targetPath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Failure is signalled by an empty string, not by null.
        return "";
    }

}
