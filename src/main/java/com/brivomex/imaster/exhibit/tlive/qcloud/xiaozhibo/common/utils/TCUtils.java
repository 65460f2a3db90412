/*
 * Image and text helpers for the live screens. Avatars load through Glide as circles and
 * backgrounds through Glide with a downscale-then-upscale blur, and both fall back to a default
 * drawable for empty or failing URLs. A null context or view makes the loaders return without
 * touching the view. BlurTransformation treats all its instances as equal so Glide can reuse
 * cached blurred results.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;

import java.security.MessageDigest;

/**
 * 直播页面的显示工具
 */
public class TCUtils {

    /**
     * 超过 max 个字符时截断并加省略号
     */
    public static String getLimitString(String source, int max) {
        // Null becomes an empty string; text longer than max keeps its first max chars plus an
        // ellipsis, so "abcdef" with max 4 gives "abcd…".
        if (source == null) {
            return "";
        }
        if (source.length() <= max) {
            return source;
        }
        return source.substring(0, max) + "…";
    }

    /**
     * 加载圆形头像, 地址为空或加载失败时显示默认图
     */
    public static void showPicWithUrl(Context context, ImageView imageView, String url, int defResId) {
        if (context == null || imageView == null) {
            return;
        }
        // An empty URL skips Glide and sets the default drawable directly.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defResId);
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defResId).error(defResId))
                .into(imageView);
    }

    /**
     * 加载模糊的背景图, 地址为空或加载失败时显示默认图
     */
    public static void blurBgPic(Context context, ImageView imageView, String url, int defResId) {
        if (context == null || imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defResId);
            return;
        }
        Glide.with(context).load(url)
                .transform(new BlurTransformation())
                .placeholder(defResId)
                .error(defResId)
                .into(imageView);
    }

    /**
     * 账号在别处登录被踢下线的提示
     */
    public static void showKickOut(Context context) {
        // context must be non-null, since the kick-out text is read from its resources.
        ToastUtils.showShortToast(context, context.getString(R.string.live_kick_out));
    }

    /**
     * 先缩小再放大得到模糊效果
     */
    private static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "com.brivomex.imaster.exhibit.tlive.BlurTransformation";
        /**
         * SAMPLING is the shrink factor: a 1080x720 bitmap becomes 67x45 before being stretched
         * back, and a larger factor gives a stronger blur.
         */
        private static final int SAMPLING = 16;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Math.max keeps each side at least 1 px, because an image narrower than 16 px would
            // otherwise scale to 0 and createScaledBitmap rejects that.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            Bitmap result = Bitmap.createScaledBitmap(small, Math.max(1, outWidth), Math.max(1, outHeight), true);
            // createScaledBitmap can hand back its input when the sizes match, so small is
            // recycled only when it is a separate bitmap; toTransform is left to Glide.
            if (small != result) {
                small.recycle();
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes());
        }

        /**
         * Every instance is equal, hashes to ID and writes ID into the disk key, so cached blurred
         * images are found whichever instance produced them.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
