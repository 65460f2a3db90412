/*
 * Carries two independent boolean flags from a response, sendState and repeat; both start false
 * and nothing here links them.
 */
package com.brivomex.imaster.exhibit.model.response;

public class RepeatResponse {

    /**
     * 是否发送状态
     */
    private boolean sendState;

    public boolean isSendState() {
        return sendState;
    }

    public void setSendState(boolean sendState) {
        this.sendState = sendState;
    }

    private boolean repeat;

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }
}
