/*
 * Null-tolerant collection helpers.
 */
package com.brivomex.imaster.baselib.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合工具
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 转成 List：null 返回新的空列表，List 原样返回，其他集合复制成新列表
     */
    public static <T> List<T> orEmpty(Collection<T> collection) {
        if (collection == null) {
            return new ArrayList<>();
        }
        if (collection instanceof List) {
            // The same list object is returned, so changes made through it affect the caller's
            // list. Only collections that are not Lists are copied, e.g. a Set in its iteration
            // order.
            return (List<T>) collection;
        }
        return new ArrayList<>(collection);
    }
}
