// 定位解码原生库 UppcLib（cn.welnetra.uppc.lib）的纯 Java 替身：只保存调用方设置的星座间距与信噪比阈值，不做原生解码。
package cn.welnetra.uppc.lib;

public class UppcLib {

    // 星座间距，调用方设置前为 0
    private static volatile double sDistance;
    // 信噪比阈值，调用方设置前为 0
    private static volatile double sSNR;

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
}
