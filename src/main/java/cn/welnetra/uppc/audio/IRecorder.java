/*
 * Audio source used in this order: start once, read blocks repeatedly, then stop.
 */
package cn.welnetra.uppc.audio;

/**
 * 音频数据来源：麦克风或回放文件
 */
public interface IRecorder {

    void start();

    /**
     * 读取 bufferSize 个采样
     */
    short[] read(int bufferSize);

    void stop();
}
