/*
 * Location error codes, each carrying the integer value returned by code().
 */
package cn.welnetra.uppc;

/**
 * 定位错误码
 */
public enum TAErrorCode {

    /** 解调定位失败 */
    UPPC_DEMODULIZE_LOCATION_FAILED(2);

    private final int code;

    TAErrorCode(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
