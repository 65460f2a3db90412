/*
 * Static string helpers: dedupe an array keeping first-seen order, map null to the empty string,
 * and test for null or whitespace-only text.
 */
package com.brivomex.imaster.baselib.utils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 去掉重复项，保留第一次出现的顺序
     */
    public static String[] distinct(String[] array) {
        // A null array yields an empty array rather than null, so callers can always iterate the
        // result.
        if (array == null) {
            return new String[0];
        }
        // LinkedHashSet drops later duplicates but keeps insertion order, so {"b","a","b"} becomes
        // {"b","a"}; a null element is kept once.
        Set<String> set = new LinkedHashSet<>();
        for (String item : array) {
            set.add(item);
        }
        return set.toArray(new String[0]);
    }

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
        // trim() strips leading and trailing characters up to the space character, so "  " counts
        // as empty while " a " does not.
        return text == null || text.trim().length() == 0;
    }
}
