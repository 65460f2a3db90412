/*
 * Callback pair reporting whether constellation coordinates loaded, with a failure code.
 */
package cn.welnetra.uppc.inner;

/**
 * 星图坐标加载结果
 */
public interface ICoordinatesManagerListener {

    void onLoadConstellationCoordinatesSuccess();

    /**
     * @param errorCode 1：返回数据解析错误，2：网络错误
     */
    void onLoadConstellationCoordinatesFailed(int errorCode);
}
