/*
 * Collects the callbacks for sending a cancellation code, cancelling the account, verifying and
 * submitting feedback as default no-op methods. A screen implementing it overrides only the
 * callbacks its own flow triggers, and the rest do nothing.
 */
package com.brivomex.imaster.exhibit.mine.setting.contract;

/**
 * 注销账号（发送验证码、注销）与提交反馈共用的回调
 * 每个页面只覆写自己用到的回调，其余为空实现
 */
public interface CancellationView {

    /**
     * 验证码已发送
     */
    default void onCodeSent() {
    }

    default void onCodeFailed(String msg) {
    }

    /**
     * 账号已注销
     */
    default void onCancelSuccess() {
    }

    default void onCancelFailed(String msg) {
    }

    default void onVerifySuccess() {
    }

    default void onVerifyFailed(String msg) {
    }

    /**
     * 开始提交反馈
     */
    default void onSubmitStart() {
    }

    default void onSubmitProgress(String message) {
    }

    default void onSubmitSuccess() {
    }

    default void onSubmitFailed(String message) {
    }

    default void onSubmitCancel() {
    }

    /**
     * 提交内容不合法（如为空）
     */
    default void onSubmitWarning(String msg) {
    }
}
