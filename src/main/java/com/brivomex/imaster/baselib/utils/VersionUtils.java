/*
 * Decides whether a server version string is newer than a local one. The strings are split on dots
 * and compared numerically part by part; missing parts count as 0, and parse reads only the
 * leading digits of each part.
 */
package com.brivomex.imaster.baselib.utils;

import android.text.TextUtils;

/**
 * 版本号比较
 */
public class VersionUtils {

    /**
     * serverVersion 是否比 localVersion 新，按 "." 分段逐段比较数字（如 1.10.0 比 1.9.3 新）
     */
    public static boolean isNewVersion(String localVersion, String serverVersion) {
        // An empty server version is never newer; an empty local version treats any server version
        // as newer. TextUtils.isEmpty does not trim, so whitespace-only input reaches the split.
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        if (TextUtils.isEmpty(localVersion)) {
            return true;
        }
        String[] local = localVersion.trim().split("\\.");
        String[] server = serverVersion.trim().split("\\.");
        int length = Math.max(local.length, server.length);
        for (int i = 0; i < length; i++) {
            long l = i < local.length ? parse(local[i]) : 0;
            long s = i < server.length ? parse(server[i]) : 0;
            // The first differing part decides: for 1.10.0 against 1.9.3, part 0 is 1 = 1 and part
            // 1 gives 10 > 9, so the server is newer. "1.2" and "1.2.0" are equal and return
            // false.
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    /**
     * 取开头的数字部分，如 "3-beta" 为 3；没有数字为 0
     */
    private static long parse(String part) {
        int end = 0;
        // Reading stops after 18 digits, which keeps Long.parseLong below its overflow limit.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
