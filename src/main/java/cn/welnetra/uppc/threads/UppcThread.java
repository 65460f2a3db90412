/*
 * Consumer thread that takes sample blocks from the shared AudioBuffer, counts them, computes a
 * spectrum in debug mode, and passes each block to UppcLib.static_Demodulate. A null result sends
 * message 2; a coordinate array sends 9 and then 0 carrying UppcCoords with the block count and
 * device id. The static fields hold algorithm parameters and debug data read by the debug pages,
 * so every instance shares them.
 */
package cn.welnetra.uppc.threads;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import cn.welnetra.uppc.inner.UppcCoords;
import cn.welnetra.uppc.lib.UppcLib;

import cn.welnetra.uppc.audio.AudioBuffer;

/**
 * 解码线程：从缓冲区取出录音数据交给 uPPC 解调（UppcLib）。
 * 解调出坐标时发消息 9（检测到信号）和 0（坐标），解调不出时发消息 2（解调定位失败）。
 * 调试模式下同时计算每段数据的频谱，供调试界面显示。
 */
public class UppcThread extends Thread {

    /** 采样率 */
    public static final int SAMPLE_RATE = 48000;

    /** 频谱的点数（0 ~ 采样率/2 均分） */
    public static final int SPECTRUM_SIZE = 256;

    /** 0：使用自定义坐标 coords */
    public static int uppcType = 1;
    public static double radius = 1.0;
    public static double height = 0;
    public static double[][] coords;

    /** 调试模式：记录频谱 */
    public static volatile boolean isDebugging = false;

    private static volatile double[] spectrum;
    private static volatile long processedBlocks;

    private final Handler handler;
    private final AudioBuffer buffer;
    private Context context;

    public volatile boolean isRunning = true;

    public UppcThread(Handler handler, AudioBuffer buffer) {
        super("uppc-decode");
        this.handler = handler;
        this.buffer = buffer;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        while (isRunning) {
            short[] samples = buffer.take(false);
            // take may return after isRunning was cleared; this recheck drops that block instead
            // of decoding it.
            if (!isRunning) {
                break;
            }
            if (samples == null || samples.length == 0) {
                continue;
            }
            // The count also serves as the number passed in UppcCoords, cast to int.
            processedBlocks++;
            if (isDebugging) {
                // The array is filled completely before the volatile field is assigned, so readers
                // see either the previous array or the finished new one.
                spectrum = computeSpectrum(samples);
            }
            double[] xyz = UppcLib.static_Demodulate(samples);
            if (xyz == null) {
                handler.sendEmptyMessage(2);
                continue;
            }
            // 9 is sent before 0, so the receiver hears of the signal before getting its
            // coordinates.
            handler.sendEmptyMessage(9);
            handler.obtainMessage(0, new UppcCoords(xyz, (int) processedBlocks, deviceId())).sendToTarget();
        }
    }

    /** 本机的设备号（ANDROID_ID），随坐标一起上报 */
    private String deviceId() {
        // Returns null until setContext has been called.
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 最近一段数据的频谱（dB），未开启调试或尚无数据时为 null
     */
    public static double[] getSpectrum() {
        return spectrum;
    }

    /**
     * 已处理的数据段数
     */
    public static long getProcessedBlocks() {
        return processedBlocks;
    }

    public static void resetDebugData() {
        spectrum = null;
        processedBlocks = 0;
    }

    /**
     * 对数据做加汉宁窗的离散傅里叶变换，得到 SPECTRUM_SIZE 个频点的幅度（dB）
     */
    static double[] computeSpectrum(short[] samples) {
        // At most 2048 samples are used; the Hann window is 0 at both ends and 1 in the middle.
        int n = Math.min(samples.length, 2048);
        double[] windowed = new double[n];
        for (int i = 0; i < n; i++) {
            double w = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / (n - 1));
            windowed[i] = samples[i] / 32768.0 * w;
        }
        double[] result = new double[SPECTRUM_SIZE];
        for (int k = 0; k < SPECTRUM_SIZE; k++) {
            // Bins are evenly spaced from 0 up to just below 24000 Hz; e.g. k = 64 gives 64 ×
            // 24000 / 256 = 6000 Hz and omega = 2π × 6000 / 48000 = π/4.
            double freq = (double) k * (SAMPLE_RATE / 2) / SPECTRUM_SIZE;
            double omega = 2 * Math.PI * freq / SAMPLE_RATE;
            double re = 0;
            double im = 0;
            for (int i = 0; i < n; i++) {
                re += windowed[i] * Math.cos(omega * i);
                im -= windowed[i] * Math.sin(omega * i);
            }
            // The 1e-12 floor keeps log10 finite for silence, giving −240 + 120 = −120 dB; e.g.
            // magnitude 0.25 gives 20·log10(0.25) + 120 ≈ 108 dB.
            double magnitude = Math.sqrt(re * re + im * im) / n;
            result[k] = 20 * Math.log10(magnitude + 1e-12) + 120;
        }
        return result;
    }
}
