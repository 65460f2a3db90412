/*
 * Hashes text with MD5 and returns it as lowercase hex. DiskCacheManager uses it to turn arbitrary
 * keys into file names.
 */
package com.brivomex.imaster.baselib.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class EncryptUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 摘要，32 位小写十六进制；null 按空串处理
     */
    public static String encrypt(String content) {
        if (content == null) {
            content = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes makes the result independent of the device's default
            // charset.
            byte[] bytes = digest.digest(content.getBytes(Charset.forName("UTF-8")));
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Each byte gives two hex digits, high nibble first. The & 0x0F drops sign
                // extension, so byte 0xA3 (-93) becomes "a3". The 16 digest bytes give 32
                // characters.
                chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
                chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
