/*
 * Plays one video from a URL or local path in a full-screen black window, with a MediaController
 * on tap and a spinner until the player is prepared. start() puts the address into an Intent
 * extra, and onCreate reads it back; an empty extra closes the screen. The listeners and lifecycle
 * callbacks share wasPlaying and lastPosition. onPause records whether playback was running or
 * still loading, and where it stood; onResume seeks back there and restarts only in that case.
 * onCompletion resets the position so a finished video is not sought again. Any player error shows
 * a toast and closes the screen.
 */
package com.brivomex.video.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * 全屏播放一个视频 (网络地址或本地路径), 点击画面显示播放控制条
 */
public class VideoPlayerActivity extends Activity {

    private static final String EXTRA_URL = "video_url";

    private VideoView videoView;
    private ProgressBar loadingView;
    /**
     * Milliseconds into the video at the last pause. A value of 0 means onResume does no seek, and
     * 0 is also what onCompletion sets.
     */
    private int lastPosition;
    /**
     * Starts true so that the first onPrepared begins playback without a tap.
     */
    private boolean wasPlaying = true;

    /**
     * A null context or empty url starts nothing. A context that is not an Activity has no task to
     * start into, so NEW_TASK is added, which Android requires for startActivity from such a
     * context.
     */
    public static void start(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // A WRAP_CONTENT height with CENTER gravity centres the video vertically on the black
        // background.
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without an address there is nothing to play, so the screen closes before any listener or
        // path is set.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingView.setVisibility(View.GONE);
                // Preparation starts the video only when it was playing or loading at the last
                // onPause, or was never paused.
                if (wasPlaying) {
                    videoView.start();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                lastPosition = 0;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadingView.setVisibility(View.GONE);
                Toast.makeText(VideoPlayerActivity.this, android.R.string.VideoView_error_text_unknown, Toast.LENGTH_SHORT).show();
                finish();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        videoView.setVideoPath(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // A video that is still loading counts as playing, so pausing before preparation does
            // not leave it stopped when the user comes back.
            wasPlaying = videoView.isPlaying() || loadingView.getVisibility() == View.VISIBLE;
            // For example, pausing at 42000 ms stores 42000, and onResume seeks back to that
            // point.
            lastPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A position of 0 (a fresh start or a finished video) skips this branch, and onPrepared
        // alone decides whether playback starts.
        if (videoView != null && lastPosition > 0) {
            videoView.seekTo(lastPosition);
            if (wasPlaying) {
                videoView.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the MediaPlayer before the activity is destroyed.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
