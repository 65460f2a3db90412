/*
 * Null-tolerant equals, where two nulls are equal, and a varargs hash delegating to
 * Arrays.hashCode.
 */
package cn.welnetra.uppc.utils;

import java.util.Arrays;

/**
 * java.util.Objects 的替代（低版本 Android 没有该类）
 */
public final class Objects {

    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
