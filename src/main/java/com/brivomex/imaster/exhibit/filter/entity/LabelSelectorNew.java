/*
 * Process-wide singleton that caches one LabelSelectEntry per string key, so a selection state can
 * be stored with putSelectItems, fetched again by key, and dropped one key at a time or all at
 * once.
 */
package com.brivomex.imaster.exhibit.filter.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回已选项的单例
 */

public class LabelSelectorNew {

    /**
     * volatile plus the second null check inside the lock lets getInstance skip locking once the
     * instance exists while still building only one instance.
     */
    public static volatile LabelSelectorNew sInstance;

    private Map<String, LabelSelectEntry> mCacheTypeSelectItems;

    public static LabelSelectorNew getInstance() {
        if (null == sInstance) {
            synchronized (LabelSelectorNew.class) {
                if (null == sInstance) {
                    sInstance = new LabelSelectorNew();
                }
            }
        }
        return sInstance;
    }


    private LabelSelectorNew() {
        mCacheTypeSelectItems = new HashMap<>();
    }

    public void putSelectItems(String childKey, LabelSelectEntry labelSelectEntry) {
        if (null == mCacheTypeSelectItems) {
            mCacheTypeSelectItems = new HashMap<>();
        }
        // The entry is stored by reference and replaces any earlier entry for the key; one stored
        // under a null or empty key cannot be read back or cleared by key, since getSelectItems
        // and clear return early for such keys.
        mCacheTypeSelectItems.put(childKey, labelSelectEntry);
    }

    public LabelSelectEntry getSelectItems(String childTag) {
        if (TextUtils.isEmpty(childTag)) {
            return null;
        }
        if (null == mCacheTypeSelectItems) {
            mCacheTypeSelectItems = new HashMap<>();
            return null;
        }
        if (mCacheTypeSelectItems.containsKey(childTag)) {
            return mCacheTypeSelectItems.get(childTag);
        }
        return null;
    }

    public void clearAll() {
        if (null == mCacheTypeSelectItems || mCacheTypeSelectItems.isEmpty()) {
            return;
        }
        mCacheTypeSelectItems.clear();
    }

    public void clear(String childTag) {
        if (TextUtils.isEmpty(childTag)) {
            return;
        }
        if (null != mCacheTypeSelectItems && mCacheTypeSelectItems.containsKey(childTag)) {
            mCacheTypeSelectItems.remove(childTag);
        }
    }
}
