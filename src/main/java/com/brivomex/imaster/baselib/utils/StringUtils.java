package com.brivomex.imaster.baselib.utils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 字符串数组工具
 */
public class StringUtils {

    /**
     * 去掉重复项，保留第一次出现的顺序
     */
    public static String[] distinct(String[] array) {
        if (array == null) {
            return new String[0];
        }
        Set<String> set = new LinkedHashSet<>();
        for (String item : array) {
            set.add(item);
        }
        return set.toArray(new String[0]);
    }
}
