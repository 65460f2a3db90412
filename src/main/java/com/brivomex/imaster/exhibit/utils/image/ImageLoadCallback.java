package com.brivomex.imaster.exhibit.utils.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Glide downloadOnly 的回调：下载完成后返回缓存文件路径
 */
public class ImageLoadCallback extends CustomTarget<File> {

    public interface ImageLoadListener {
        void onSuccess(String filePath);

        void onFailed();
    }

    private final ImageLoadListener listener;

    public ImageLoadCallback(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        if (listener != null) {
            listener.onSuccess(resource.getAbsolutePath());
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
