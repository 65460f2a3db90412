/*
 * Unchecked exception holding only a message, so callers need not declare it.
 */
package cn.welnetra.uppc;

/**
 * SDK 使用错误（未初始化、未设置监听器等）
 */
public class TAUppcException extends RuntimeException {

    public TAUppcException(String message) {
        super(message);
    }
}
