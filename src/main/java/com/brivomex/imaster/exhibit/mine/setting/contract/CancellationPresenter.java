package com.brivomex.imaster.exhibit.mine.setting.contract;

/**
 * 注销账号与提交反馈
 */
public interface CancellationPresenter {

    /**
     * 发送注销验证码
     *
     * @param account 手机号或邮箱
     * @param type    "phone" 发短信，其余发邮件
     */
    void sendVerificationCode(String account, String type);

    /**
     * 注销账号，phone 与 email 只传一个
     */
    void cancelAccount(String phone, String email, String code);

    /**
     * 提交反馈
     */
    void submit(String content);
}
