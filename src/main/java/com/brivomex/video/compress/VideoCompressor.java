/*
 * Recompresses a video on a background thread. The video track is decoded onto the encoder's input
 * Surface and re-encoded as H.264 at the source size, using a bit rate derived from file size and
 * duration. The first audio track is copied sample by sample into the same MP4. compress writes a
 * timestamped output file and keeps it only when transcode succeeds and the result is non-empty
 * and smaller than the input; otherwise the file is deleted. The listener hears onStart on the
 * calling thread and onFinish on the main thread, with the path or an empty string.
 */
package com.brivomex.video.compress;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 视频压缩: 视频轨以较低码率重新编码为 H.264 (分辨率不变), 音频轨原样复制, 输出 mp4。
 * 在后台线程执行, 结果在主线程回调; 压缩失败或压缩后不更小时回调空串。
 */
public class VideoCompressor {

    private static final String OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Bit-rate bounds in bits per second.
     */
    private static final int MIN_BIT_RATE = 500 * 1000;
    private static final int MAX_BIT_RATE = 2500 * 1000;
    private static final int FRAME_RATE = 30;
    private static final int I_FRAME_INTERVAL = 1;
    /**
     * Wait per dequeue call, 10 ms, so the loop alternates between feeding and draining instead of
     * blocking on one stage.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * @param inputPath 原视频
     * @param outputDir 压缩后文件所在目录
     */
    public static void compress(Context context, final String inputPath, final String outputDir, final CompressListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (listener != null) {
            // onStart runs on the caller's thread before the worker starts.
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                File input = new File(inputPath);
                // With no output directory, the file goes next to the input.
                File dir = new File(TextUtils.isEmpty(outputDir) ? input.getParent() : outputDir);
                // If the directory cannot be created, no transcode is tried and the result stays
                // empty.
                if (dir.exists() || dir.mkdirs()) {
                    File output = new File(dir, "compress_" + System.currentTimeMillis() + ".mp4");
                    try {
                        // Exceptions and unusable results both delete the partial file, so the
                        // caller gets either a smaller playable file or an empty string.
                        if (transcode(input, output) && output.length() > 0 && output.length() < input.length()) {
                            result = output.getAbsolutePath();
                        } else {
                            output.delete();
                        }
                    } catch (Exception e) {
                        output.delete();
                    }
                }
                final String outputPath = result;
                // The result is posted to the main looper, so onFinish runs on the UI thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFinish(outputPath);
                        }
                    }
                });
            }
        }, "VideoCompressor").start();
    }

    private static boolean transcode(File input, File output) throws Exception {
        MediaExtractor videoExtractor = new MediaExtractor();
        // A separate extractor for audio keeps its read position apart from the video extractor,
        // since audio is copied only after all video is written.
        MediaExtractor audioExtractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        Surface surface = null;
        boolean muxerStarted = false;
        try {
            videoExtractor.setDataSource(input.getAbsolutePath());
            int videoTrack = selectTrack(videoExtractor, "video/");
            // No video track means there is nothing to compress.
            if (videoTrack < 0) {
                return false;
            }
            videoExtractor.selectTrack(videoTrack);
            MediaFormat inputFormat = videoExtractor.getTrackFormat(videoTrack);
            int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);

            MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, width, height);
            // Surface color format is required for createInputSurface, which must be called after
            // configure and before start.
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, targetBitRate(input));
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surface = encoder.createInputSurface();
            encoder.start();

            // 解码结果直接画到编码器的输入 Surface 上
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            // Giving the decoder the encoder's Surface sends decoded frames straight into the
            // encoder without copying pixels.
            decoder.configure(inputFormat, surface, null, 0);
            decoder.start();

            muxer = new MediaMuxer(output.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Rotation metadata is carried over so the output plays in the same orientation; an
            // unreadable rotation becomes 0.
            muxer.setOrientationHint(readRotation(input));
            audioExtractor.setDataSource(input.getAbsolutePath());
            int audioTrack = selectTrack(audioExtractor, "audio/");
            int muxerAudioTrack = -1;
            if (audioTrack >= 0) {
                audioExtractor.selectTrack(audioTrack);
                // The audio track is added now because MediaMuxer accepts tracks only before
                // start.
                muxerAudioTrack = muxer.addTrack(audioExtractor.getTrackFormat(audioTrack));
            }

            MediaCodec.BufferInfo decodeInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            int muxerVideoTrack = -1;
            // Each pass feeds one sample to the decoder, drains one decoder frame to the Surface
            // and drains one encoded buffer to the muxer, until the encoder reports end of stream.
            while (!encoderDone) {
                if (!inputDone) {
                    int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(inIndex);
                        int size = videoExtractor.readSampleData(buffer, 0);
                        // A negative size means the extractor has no more samples, so end of
                        // stream is queued to the decoder.
                        if (size < 0) {
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, size, videoExtractor.getSampleTime(), 0);
                            videoExtractor.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int outIndex = decoder.dequeueOutputBuffer(decodeInfo, TIMEOUT_US);
                    if (outIndex >= 0) {
                        // Rendering only non-empty buffers pushes real frames to the encoder's
                        // Surface.
                        decoder.releaseOutputBuffer(outIndex, decodeInfo.size != 0);
                        if ((decodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // With Surface input, the encoder learns of end of stream through
                            // signalEndOfInputStream rather than a flagged buffer.
                            encoder.signalEndOfInputStream();
                            decoderDone = true;
                        }
                    }
                }
                int encIndex = encoder.dequeueOutputBuffer(encodeInfo, TIMEOUT_US);
                // The muxer starts only here, once the encoder's real output format with its codec
                // data is known.
                if (encIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxerVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                } else if (encIndex >= 0) {
                    ByteBuffer encoded = encoder.getOutputBuffer(encIndex);
                    if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        // Codec config data is already part of the output format, so those buffers
                        // are not written as samples.
                        encodeInfo.size = 0;
                    }
                    // Samples that arrive before the muxer has started are dropped.
                    if (encodeInfo.size > 0 && muxerStarted && encoded != null) {
                        encoded.position(encodeInfo.offset);
                        encoded.limit(encodeInfo.offset + encodeInfo.size);
                        muxer.writeSampleData(muxerVideoTrack, encoded, encodeInfo);
                    }
                    encoder.releaseOutputBuffer(encIndex, false);
                    if ((encodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoderDone = true;
                    }
                }
            }
            // If the encoder never reported its format, no video was written and the output is
            // rejected.
            if (!muxerStarted) {
                return false;
            }
            if (muxerAudioTrack >= 0) {
                copyAudio(audioExtractor, muxer, muxerAudioTrack);
            }
            return true;
        } finally {
            // Releases run in every case. The stop calls are guarded because they throw
            // IllegalStateException when a codec or muxer never reached the running state, and the
            // muxer is stopped only if it started.
            videoExtractor.release();
            audioExtractor.release();
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (IllegalStateException ignored) {
                }
                decoder.release();
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (IllegalStateException ignored) {
                }
                encoder.release();
            }
            if (surface != null) {
                surface.release();
            }
            if (muxer != null) {
                try {
                    if (muxerStarted) {
                        muxer.stop();
                    }
                } catch (IllegalStateException ignored) {
                }
                muxer.release();
            }
        }
    }

    private static void copyAudio(MediaExtractor extractor, MediaMuxer muxer, int track) {
        // Each audio sample must fit in this 256 KB buffer.
        ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            info.offset = 0;
            info.size = size;
            info.presentationTimeUs = extractor.getSampleTime();
            // Extractor sync samples become key-frame samples in the muxer.
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            muxer.writeSampleData(track, buffer, info);
            extractor.advance();
        }
    }

    private static int selectTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            // Returns the first track whose MIME type starts with the prefix, or -1 when none
            // does.
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 目标码率取原码率的一半, 限制在 500kbps ~ 2.5Mbps
     */
    private static int targetBitRate(File input) {
        long durationMs = readLong(input, MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Average bit rate is file size in bits over duration in seconds. Example: 31,457,280
        // bytes over 60,000 ms gives 4,194,304 bps, and half of that, 2,097,152, is inside the
        // limits. 5,242,880 bytes over 60 s halves to 349,525 and is raised to 500,000. An unknown
        // duration uses 5,000,000, so the result is the 2,500,000 ceiling.
        long original = durationMs > 0 ? input.length() * 8 * 1000 / durationMs : MAX_BIT_RATE * 2L;
        return (int) Math.max(MIN_BIT_RATE, Math.min(MAX_BIT_RATE, original / 2));
    }

    private static int readRotation(File input) {
        return (int) readLong(input, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    private static long readLong(File input, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(input.getAbsolutePath());
            String value = retriever.extractMetadata(key);
            // A missing value, or any read or parse failure, gives 0.
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Guarded so that a failing release cannot replace the value already being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
