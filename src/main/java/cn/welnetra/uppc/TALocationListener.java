package cn.welnetra.uppc;

/**
 * 定位结果监听器；各回调默认不做处理，按需覆盖
 */
public abstract class TALocationListener {

    /**
     * 定位成功
     */
    public void onLocationUpdated(TALocation location) {
    }

    /**
     * 定位失败
     * @param errorCode 错误码，见 TAErrorCode
     */
    public void onLocationFailed(int errorCode) {
    }

    /** 开始录音 */
    public void onStartAudioRecord() {
    }

    /** 停止录音 */
    public void onStopAudioRecord() {
    }

    /** 检测到星图 */
    public void onConstellationDetected(int constellationId) {
    }

    /** 星图检测失败 */
    public void onConstellationDetectFailed() {
    }

    /** 收到星图 ID */
    public void onConstellationIdReceived(String constellationId) {
    }

    /** 检测到 uPPC 信号 */
    public void onUppcPresenceDetected() {
    }

    /** 星图坐标加载成功 */
    public void onLoadConstellationCoordinatesSuccess() {
    }

    /** 星图坐标加载失败：1 解析错误，2 网络错误 */
    public void onLoadConstellationCoordinatesFailed(int errorCode) {
    }
}
