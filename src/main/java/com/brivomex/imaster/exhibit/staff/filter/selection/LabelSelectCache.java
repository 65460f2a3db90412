/*
 * Holds one process-wide map from a page type to the label selection last saved for it, so a
 * selection outlives the screen that made it. getInstance creates the single instance lazily, and
 * getEntry and putEntry read and replace entries by page type.
 */
package com.brivomex.imaster.exhibit.staff.filter.selection;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 标签选中数据存储
 */
public class LabelSelectCache {

    public volatile static LabelSelectCache instance;

    /**
     * key: 页面类型
     * value： 选中的值
     */
    private Map<String, LabelSelectEntry2> entries;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static LabelSelectCache getInstance() {
        if (instance == null) {
            synchronized (LabelSelectCache.class) {
                if (instance == null) {
                    instance = new LabelSelectCache();
                }
            }
        }
        return instance;
    }

    private LabelSelectCache() {
        entries = new HashMap<>();
    }

    public LabelSelectEntry2 getEntry(String key) {
        // A null or empty key never matches and returns null without touching the map.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (entries == null) {
            entries = new HashMap<>();
            return null;
        }
        return entries.containsKey(key) ? entries.get(key) : null;

    }

    /**
     * Replaces any entry already stored under the same key.
     */
    public void putEntry(String key, LabelSelectEntry2 entry) {
        if (entries == null) {
            entries = new HashMap<>();
        }
        entries.put(key, entry);
    }
}
