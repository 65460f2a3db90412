/*
 * Builds and reads URL query strings, including query parts placed after a "#" route. build
 * appends URL-encoded key=value pairs using "?" or "&" as needed, and getQueryParam scans every
 * "?" section, each ending at the next "#", for the first matching decoded key. Both go through
 * the private UTF-8 encode and decode helpers.
 */
package com.brivomex.imaster.baselib.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

/**
 * URL 拼接与解析
 */
public class UrlBuilder {

    /**
     * 在 url 后追加参数（值做 URL 编码，null 记为空串）；url 已带 "?" 时用 "&amp;" 连接。
     * "index.html#/page" 这类 H5 路由地址，参数追加在 # 之后，由页面路由读取
     */
    public static String build(String url, Map<String, String> params) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Only a "?" at or after the first "#" counts (the whole string is searched when there is
        // no "#"): for "a.html?x=1" pairs join with "&", but for "a.html?x=1#/p" a new "?" is
        // added after "/p".
        boolean hasQuery = url.indexOf('?', Math.max(url.indexOf('#'), 0)) >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null or empty key are skipped entirely, so they add no separator
            // either.
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            if (hasQuery) {
                char last = sb.charAt(sb.length() - 1);
                // No separator is added when the URL already ends in "?" or "&", so "a?" plus x=1
                // gives "a?x=1".
                if (last != '?' && last != '&') {
                    sb.append('&');
                }
            } else {
                sb.append('?');
                hasQuery = true;
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * 取出 url 中参数 name 的值（已解码），没有时为 null
     */
    public static String getQueryParam(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return null;
        }
        int start = url.indexOf('?');
        while (start >= 0) {
            int end = url.indexOf('#', start + 1);
            // A section runs from just after this "?" to the next "#", or to the end of the
            // string.
            String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (name.equals(decode(key))) {
                    // A key with no "=" matches with the value "", which lets callers tell it
                    // apart from an absent key (null).
                    return eq < 0 ? "" : decode(pair.substring(eq + 1));
                }
            }
            // Continues with the first "?" after the "#": in "a?x=1#/p?y=2", looking up y skips
            // "x=1" and then finds "2" in the section "y=2".
            start = end < 0 ? -1 : url.indexOf('?', end);
        }
        return null;
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
