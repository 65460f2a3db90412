/*
 * A process-wide holder for one string naming the pending authorization scenario. It is shared
 * between the code that starts authorization and the code that handles the callback.
 */
package com.brivomex.imaster.exhibit.mine.event;

/**
 * 记录发起微信授权的场景：登录（"login"）或在"我的-账号绑定"中绑定（"mine_bind"）
 * 微信授权回调据此决定用授权码登录还是绑定当前账号
 */
public class MineEventManager {

    public static final String AUTH_TYPE_LOGIN = "login";
    public static final String AUTH_TYPE_MINE_BIND = "mine_bind";

    private static MineEventManager instance;

    private String authType;

    private MineEventManager() {
    }

    /**
     * Synchronized, so two threads cannot both create an instance on first use.
     */
    public static synchronized MineEventManager getInstance() {
        if (instance == null) {
            instance = new MineEventManager();
        }
        return instance;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthType() {
        return authType;
    }

    /**
     * 发起授权前记录场景
     */
    public void onEvent(String event) {
        setAuthType(event);
    }
}
