/*
 * Stores objects as JSON strings and bitmaps as PNG bytes in a DiskCacheManager, and reads them
 * back by key. put, get, getString and remove always use the default disk cache, while putTo and
 * getFrom take any store, such as one returned by DiskCacheManager.put. IO failures are logged and
 * become a silent no-op or a null result, so callers cannot tell a missing entry from a failed
 * read. Bitmap entries live under the key plus a suffix, so one key can hold both a JSON value and
 * an image.
 */
package com.brivomex.imaster.baselib.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivomex.imaster.baselib.utils.BitmapUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;

import java.io.IOException;

/**
 * 数据缓存：对象转成 JSON 存到磁盘缓存，读取时按类型解析
 */
public class CacheManager2 {

    /**
     * Appended to bitmap keys, so key "avatar" is stored as "avatar_bitmap" and never overwrites
     * the JSON entry "avatar".
     */
    private static final String BITMAP_SUFFIX = "_bitmap";

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile CacheManager2 instance;

    private CacheManager2() {
    }

    public static CacheManager2 getInstance() {
        if (instance == null) {
            synchronized (CacheManager2.class) {
                if (instance == null) {
                    instance = new CacheManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 保存到默认缓存
     */
    public void put(String key, Object data) {
        putTo(DiskCacheManager.getInstance(), key, data);
    }

    public <T> T get(String key, Class<T> clazz) {
        return getFrom(DiskCacheManager.getInstance(), key, clazz);
    }

    /**
     * 缓存的原始 JSON，没有时为 null
     */
    public String getString(String key) {
        try {
            return DiskCacheManager.getInstance().getString(key);
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    public void remove(String key) {
        DiskCacheManager.getInstance().remove(key);
    }

    /**
     * 保存到指定的磁盘缓存，data 为 null 时删除
     */
    public void putTo(DiskCacheManager cache, String key, Object data) {
        // A null store or key is ignored rather than thrown, matching the null results on the read
        // side.
        if (cache == null || key == null) {
            return;
        }
        try {
            // Null data deletes the entry, so a later get returns null instead of a stale value.
            if (data == null) {
                cache.remove(key);
            } else {
                cache.putString(key, JsonUtils.toJson(data));
            }
        } catch (IOException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 从指定的磁盘缓存读取，没有或解析失败时为 null
     */
    public <T> T getFrom(DiskCacheManager cache, String key, Class<T> clazz) {
        if (cache == null || key == null) {
            return null;
        }
        try {
            // A missing file gives a null string, which fromJson turns into null; malformed JSON
            // also comes back as null from there.
            return JsonUtils.fromJson(cache.getString(key), clazz);
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        try {
            // needRecycle is false, so the caller's bitmap stays usable after caching; PNG keeps
            // the pixels lossless.
            DiskCacheManager.getInstance().putBytes(key + BITMAP_SUFFIX, BitmapUtils.bitmapToBytes(bitmap, false));
        } catch (IOException e) {
            LogUtils.logException(e);
        }
    }

    public Bitmap getBitmap(String key) {
        if (key == null) {
            return null;
        }
        try {
            byte[] bytes = DiskCacheManager.getInstance().getBytes(key + BITMAP_SUFFIX);
            // decodeByteArray returns null if the stored bytes are not a decodable image.
            return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        }
    }
}
