/*
 * Checks for null or zero-length text; whitespace counts as content.
 */
package com.brivomex.imaster.exhibit.utils;

/**
 * 空值判断工具类
 */
public class EmptyUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
