// 定位解码原生库 UppcLib（cn.welnetra.uppc.lib）的纯 Java 替身：只保存调用方设置的星座间距与信噪比阈值，
// 自己不在录音里找信号。测试可以交给它一段信标采样和原生库对这段录音会报出的坐标
// （static_Set_Beacon）；含有这段采样的录音，解调结果就是该坐标，其余录音解调不出坐标。
package cn.welnetra.uppc.lib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UppcLib {

    // 星座间距，调用方设置前为 0
    private static volatile double sDistance;
    // 信噪比阈值，调用方设置前为 0
    private static volatile double sSNR;
    // 测试交给的信标采样及其坐标
    private static final Map<short[], double[]> sBeacons = new ConcurrentHashMap<>();

    public static double static_Get_Distance() {
        return sDistance;
    }

    public static void static_Set_Distance(double distance) {
        sDistance = distance;
    }

    public static double static_Get_SNR() {
        return sSNR;
    }

    public static void static_Set_SNR(double snr) {
        sSNR = snr;
    }

    public static void static_Set_Beacon(short[] signal, double[] xyz) {
        sBeacons.put(signal, xyz);
    }

    /**
     * 解调一段 48kHz 录音，返回坐标 {x, y, z}；解调不出时为 null
     */
    public static double[] static_Demodulate(short[] pcm) {
        for (Map.Entry<short[], double[]> beacon : sBeacons.entrySet()) {
            if (contains(pcm, beacon.getKey())) {
                return beacon.getValue().clone();
            }
        }
        return null;
    }

    private static boolean contains(short[] pcm, short[] signal) {
        for (int i = 0; i + signal.length <= pcm.length; i++) {
            int j = 0;
            while (j < signal.length && pcm[i + j] == signal[j]) {
                j++;
            }
            if (j == signal.length) {
                return true;
            }
        }
        return false;
    }
}
