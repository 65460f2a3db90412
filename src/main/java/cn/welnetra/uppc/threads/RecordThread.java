/*
 * Producer thread that reads sample blocks from an IRecorder into a shared AudioBuffer until
 * isRunning is cleared. Message 3 follows a successful start, and message 4 is sent on every exit
 * path, so the receiver can treat it as the end of recording.
 */
package cn.welnetra.uppc.threads;

import android.media.AudioRecord;
import android.os.Handler;
import android.util.Log;

import cn.welnetra.uppc.audio.AudioBuffer;
import cn.welnetra.uppc.audio.AudioRecorder;
import cn.welnetra.uppc.audio.IRecorder;

/**
 * 录音线程：不断读取麦克风（或回放的录音文件）数据放入缓冲区，开始和结束时分别发送消息 3 和 4；
 * 无法开始录音（如没有录音权限）时先发消息 2
 */
public class RecordThread extends Thread {

    private static final String TAG = "uppc-record";

    private final AudioRecord audioRecord;
    private final IRecorder recorder;
    private final Handler handler;
    private final AudioBuffer buffer;

    /**
     * Cleared from another thread; volatile so the loop sees it, taking effect after the current
     * read returns.
     */
    public volatile boolean isRunning = true;

    public RecordThread(AudioRecord audioRecord, Handler handler, AudioBuffer buffer) {
        // The AudioRecord is kept as well so release() can free it when the thread ends.
        this(audioRecord, new AudioRecorder(audioRecord), handler, buffer);
    }

    public RecordThread(IRecorder recorder, Handler handler, AudioBuffer buffer) {
        this(null, recorder, handler, buffer);
    }

    private RecordThread(AudioRecord audioRecord, IRecorder recorder, Handler handler, AudioBuffer buffer) {
        super("uppc-record");
        this.audioRecord = audioRecord;
        this.recorder = recorder;
        this.handler = handler;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        try {
            recorder.start();
        } catch (IllegalStateException e) {
            Log.e(TAG, "start recording failed", e);
            release();
            // After a failed start the AudioRecord, if any, is released, then 2 and 4 are sent in
            // that order and 3 never is.
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessage(4);
            return;
        }
        handler.sendEmptyMessage(3);
        while (isRunning) {
            short[] samples = recorder.read(buffer.targetBufferSize);
            buffer.put(samples);
        }
        try {
            recorder.stop();
        } catch (IllegalStateException e) {
            // A failing stop is only logged so release and message 4 still happen.
            Log.e(TAG, "stop recording failed", e);
        }
        release();
        handler.sendEmptyMessage(4);
    }

    private void release() {
        if (audioRecord != null) {
            audioRecord.release();
        }
    }
}
