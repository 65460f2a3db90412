/*
 * Shows a splash advertisement as either an image loaded through Glide or a video in a VideoView,
 * with a skip label in the top end corner that counts down once per second. Callers use show for
 * an image or showVideo for a video and pass a listener. That listener goes into a shared field,
 * which the skip click, the view click and the countdown tick all report to. Once the media is on
 * screen, startCountDown runs the tick at once and then every second on the main thread until the
 * counter reaches zero, which reports onAdFinished. Skipping, stopVideo and detaching from the
 * window remove the pending tick.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivomex.imaster.exhibit.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 启动页广告: 图片或视频, 倒计时结束或点击跳过后回调
 */
public class AdView extends FrameLayout {

    /**
     * Main-looper handler that runs every countdown tick, so tick's changes to the label and to
     * remain happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView mImage;
    private VideoView mVideo;
    private TextView mSkip;
    private IAdStatusListener listener;
    /**
     * Seconds still to show on the skip label; tick reads, displays and then decrements it.
     */
    private long remain;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVideo = new VideoView(context);
        mVideo.setVisibility(GONE);
        addView(mVideo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mSkip = new TextView(context);
        mSkip.setTextColor(Color.WHITE);
        mSkip.setBackgroundColor(0x80000000);
        // 8 dp in pixels; at density 2.0 this is 16, giving the label 32 px side padding, 16 px
        // top and bottom padding and a 64 px top margin.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mSkip.setPadding(padding * 2, padding, padding * 2, padding);
        mSkip.setVisibility(GONE);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(padding * 2, padding * 4, padding * 2, 0);
        addView(mSkip, skipParams);
        // Stopping the countdown first keeps tick from later reporting onAdFinished after the user
        // has already skipped.
        mSkip.setOnClickListener(v -> {
            stopCountDown();
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        // Clicks anywhere on the ad go to onAdClickListener; the skip label has its own click
        // listener, so it handles taps on itself.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClickListener();
            }
        });
    }

    /**
     * 显示图片广告
     *
     * @param show     false 时不展示广告, 直接回调失败
     * @param duration 展示时长(秒)
     */
    public void show(boolean show, long duration, String imageUrl, IAdStatusListener listener) {
        // The listener is stored before the show check, so skip, click and tick callbacks report
        // to the latest caller.
        this.listener = listener;
        if (!show) {
            listener.onAdFailed();
            return;
        }
        // The view is made visible and the countdown starts only after Glide delivers the
        // drawable; a load error reports onAdFailed and no countdown starts.
        Glide.with(getContext()).load(imageUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mImage.setImageDrawable(resource);
                setVisibility(VISIBLE);
                listener.onAdShown();
                startCountDown(duration);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onAdFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 显示视频广告, 播放出错时回调失败
     */
    public void showVideo(boolean show, long duration, MediaController controller, String videoUrl, IAdStatusListener listener) {
        this.listener = listener;
        if (!show) {
            listener.onAdFailed();
            return;
        }
        // The image child is hidden so the video child fills the view alone.
        mImage.setVisibility(GONE);
        mVideo.setVisibility(VISIBLE);
        // The controller is attached to the player but kept hidden.
        controller.setVisibility(GONE);
        mVideo.setMediaController(controller);
        // As on the image path, the countdown waits until the player is prepared.
        mVideo.setOnPreparedListener(mp -> {
            listener.onAdShown();
            startCountDown(duration);
        });
        mVideo.setOnErrorListener((mp, what, extra) -> {
            listener.onAdFailed();
            // Returning true marks the error as handled, so VideoView does not run its own error
            // handling after onAdFailed.
            return true;
        });
        mVideo.setOnCompletionListener(mp -> {
            // The end of playback ends the ad even if countdown seconds remain.
            stopCountDown();
            listener.onAdFinished();
        });
        mVideo.setVideoURI(Uri.parse(videoUrl));
        mVideo.start();
    }

    public void stopVideo() {
        stopCountDown();
        mVideo.stopPlayback();
    }

    private void startCountDown(long seconds) {
        // Clamped to at least 1. A duration of 0 or less still shows 1 and finishes after one
        // second, while 3 shows 3, 2, 1 and reports onAdFinished about 3 s after start.
        remain = Math.max(seconds, 1);
        mSkip.setVisibility(VISIBLE);
        tick.run();
    }

    private void stopCountDown() {
        handler.removeCallbacks(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reaching zero reports the end without rescheduling, so the loop stops by itself.
            if (remain <= 0) {
                if (listener != null) {
                    listener.onAdFinished();
                }
                return;
            }
            mSkip.setText(getContext().getString(R.string.ad_skip, remain));
            remain--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick so no callback fires after the view has left the window.
        stopCountDown();
        super.onDetachedFromWindow();
    }

    public interface IAdStatusListener {
        void onAdShown();

        void onAdFailed();

        void onAdFinished();

        void onAdClickListener();

        void onAdSkip();
    }
}
