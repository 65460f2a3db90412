/*
 * Thin wrapper around one shared Gson instance that serializes objects and parses JSON into a
 * class or a list of that class. Parse errors are logged and turned into null, never thrown.
 */
package com.brivomex.imaster.baselib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 工具（Gson）
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so one is shared by all calls.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 解析对象，json 为空或格式错误时为 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Catches every exception, including syntax errors and type mismatches.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /**
     * 解析 JSON 数组，json 为空或格式错误时为 null
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Parses to a tree first so that a non-array root, e.g. "{}", can be detected and
            // return null.
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonArray()) {
                return null;
            }
            JsonArray array = element.getAsJsonArray();
            List<T> list = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                // Each element is bound on its own, because Class<T> alone cannot describe List<T>
                // to Gson. One bad element makes the whole result null.
                list.add(GSON.fromJson(item, clazz));
            }
            return list;
        } catch (Exception e) {
            LogUtils.logException(e);
            return null;
        }
    }
}
