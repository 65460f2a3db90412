package com.brivomex.imaster.exhibit.account.contract;

/**
 * 输入结果监听
 */

public interface InputCallback {
    /**
     * 输入结果是否正确
     *
     * @param isOk true-通过
     */
    void onResult(Boolean isOk);

    /**
     * 输入过程中发生异常
     *
     * @param message 描述信息
     */
    void onError(String message);

}
