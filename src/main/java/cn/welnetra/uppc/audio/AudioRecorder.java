/*
 * Wraps an AudioRecord as an IRecorder and reads fixed-size sample blocks in chunks, dropping one
 * leading chunk whose last sample is zero.
 */
package cn.welnetra.uppc.audio;

import android.media.AudioRecord;

public class AudioRecorder implements IRecorder {
    public static final String TAG = "UPPC_CORE_RECORD";
    private AudioRecord audioRecorder = null;

    public AudioRecorder(AudioRecord ar) {
        audioRecorder = ar;
    }

    @Override
    public void start() {
        audioRecorder.startRecording();
    }

    @Override
    public short[] read(int bufferSize) {
        short[] audioreadbuffer = new short[bufferSize];
        int readindex = 0;
        boolean dropped = false;
        while (readindex < bufferSize) {
            // Chunks are at most 1024 samples; for bufferSize 2500 the reads ask for 1024, 1024,
            // then 452.
            int readstep = bufferSize - readindex > 1024 ? 1024 : bufferSize - readindex;

            int amountRead = audioRecorder.read(audioreadbuffer, readindex, readstep);

            if (amountRead <= 0) {
                // A zero or negative count ends the loop early, leaving the rest of the array as
                // zeros.
                break;
            }
            // 首段数据末尾为0时丢弃并重新读取（只丢一次，全为 0 的录音也能读完）
            if (readindex == 0 && !dropped && audioreadbuffer[amountRead - 1] ==0) {
                // The fresh array discards the dropped chunk; readindex stays 0, so the next chunk
                // is stored from the start.
                dropped = true;
                audioreadbuffer = new short[bufferSize];
            } else {
                readindex += amountRead;
            }
        }
        return audioreadbuffer;
    }

    @Override
    public void stop() {
        audioRecorder.stop();
    }
}
