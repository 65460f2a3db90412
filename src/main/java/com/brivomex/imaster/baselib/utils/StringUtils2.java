package com.brivomex.imaster.baselib.utils;

/**
 * 字符串工具
 */
public class StringUtils2 {

    /**
     * null 转为空串
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * 为 null 或只含空白字符
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
