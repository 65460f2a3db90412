package cn.welnetra.uppc.threads;

import android.media.AudioRecord;
import android.os.Handler;
import android.util.Log;

import cn.welnetra.uppc.audio.AudioBuffer;
import cn.welnetra.uppc.audio.AudioRecorder;
import cn.welnetra.uppc.audio.IRecorder;

/**
 * 录音线程：不断读取麦克风数据放入缓冲区，开始和结束时分别发送消息 3 和 4
 */
public class RecordThread extends Thread {

    private static final String TAG = "uppc-record";

    private final AudioRecord audioRecord;
    private final IRecorder recorder;
    private final Handler handler;
    private final AudioBuffer buffer;

    public volatile boolean isRunning = true;

    public RecordThread(AudioRecord audioRecord, Handler handler, AudioBuffer buffer) {
        super("uppc-record");
        this.audioRecord = audioRecord;
        this.recorder = new AudioRecorder(audioRecord);
        this.handler = handler;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        try {
            recorder.start();
        } catch (IllegalStateException e) {
            Log.e(TAG, "start recording failed", e);
            audioRecord.release();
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
            Log.e(TAG, "stop recording failed", e);
        }
        audioRecord.release();
        handler.sendEmptyMessage(4);
    }
}
