/*
 * Callback pair reporting a password change result string or an error message.
 */
package com.brivomex.imaster.exhibit.account;

/**
 * 修改密码结果契约
 */
public class PasswordContracts {

    public interface PasswordCallback {

        void onPasswordChanged(String result);

        void onPasswordError(String message);
    }
}
