/*
 * Keeps one file per key in a directory, writes through a temp file and a rename, and reads files
 * fully into memory. getInstance gives the default store under the app cache dir, and put
 * registers further stores by name in the map of the instance it is called on. Strings are stored
 * as UTF-8 bytes through the same putBytes and getBytes path. The data methods are synchronized on
 * the store, so calls on one instance run one at a time, and fileOf decides every file name.
 */
package com.brivomex.imaster.baselib.cache;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.utils.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：每个 key 存成目录下的一个文件
 */
public class DiskCacheManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String DEFAULT_DIR_NAME = "disk_cache";

    private static volatile DiskCacheManager sDefault;

    /**
     * 按名字登记的缓存目录
     */
    private final Map<String, DiskCacheManager> mStores = new HashMap<>();

    private final File mDir;

    private DiskCacheManager(File dir) {
        mDir = dir;
    }

    /**
     * 默认缓存，放在应用的 cache 目录下
     */
    public static DiskCacheManager getInstance() {
        if (sDefault == null) {
            synchronized (DiskCacheManager.class) {
                if (sDefault == null) {
                    sDefault = new DiskCacheManager(new File(BaseApp.getContext().getCacheDir(), DEFAULT_DIR_NAME));
                }
            }
        }
        return sDefault;
    }

    /**
     * 以 name 登记一个缓存目录并返回该目录的缓存，同名再次登记时目录以最新的为准
     *
     * @throws IOException 目录无法创建
     */
    public DiskCacheManager put(String name, File dir) throws IOException {
        if (dir == null) {
            throw new IOException("cache dir is null: " + name);
        }
        // && binds tighter than ||, so this fails when a missing dir cannot be created, or when
        // the path exists but is a plain file.
        if (!dir.exists() && !dir.mkdirs() || !dir.isDirectory()) {
            throw new IOException("can't create cache dir: " + dir);
        }
        synchronized (mStores) {
            DiskCacheManager store = mStores.get(name);
            // The same name with the same dir returns the existing store. A different dir replaces
            // the entry, and the old store object keeps working on its own dir.
            if (store == null || !store.mDir.equals(dir)) {
                store = new DiskCacheManager(dir);
                mStores.put(name, store);
            }
            return store;
        }
    }

    public synchronized void putString(String key, String value) throws IOException {
        // A null value deletes the entry, so getString then returns null rather than "".
        if (value == null) {
            remove(key);
            return;
        }
        putBytes(key, value.getBytes(UTF_8));
    }

    public synchronized String getString(String key) throws IOException {
        byte[] bytes = getBytes(key);
        return bytes == null ? null : new String(bytes, UTF_8);
    }

    /**
     * 先写临时文件再改名，写到一半失败时旧数据不受影响
     */
    public synchronized void putBytes(String key, byte[] data) throws IOException {
        // The dir is checked on every write, since it may have been deleted after this store was
        // created.
        if (!mDir.exists() && !mDir.mkdirs()) {
            throw new IOException("can't create cache dir: " + mDir);
        }
        File file = fileOf(key);
        // The temp name is derived from the final file name, e.g. "abc" is first written as
        // "abc.tmp".
        File temp = new File(mDir, file.getName() + ".tmp");
        OutputStream out = new FileOutputStream(temp);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        // The old file is deleted first because File.renameTo can fail when the target exists. On
        // any failure the temp file is removed and the write is reported as an IOException.
        if (file.exists() && !file.delete() || !temp.renameTo(file)) {
            temp.delete();
            throw new IOException("can't write cache file: " + file);
        }
    }

    public synchronized byte[] getBytes(String key) throws IOException {
        File file = fileOf(key);
        // A missing key, or a directory at that path, reads as null rather than throwing.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks, and the whole file ends up in one array.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        // True when the entry is gone afterwards, including when it never existed.
        return !file.exists() || file.delete();
    }

    /**
     * 普通文件名直接用 key，其他 key 取 MD5
     */
    private File fileOf(String key) {
        // Keys of 1 to 100 letters, digits, '.', '_' or '-' that do not start with '.' are used as
        // file names as they are, e.g. "user_list". Anything else, like "a/b" or "", becomes its
        // 32-character MD5 hex, and null is hashed as the text "null". Excluding a leading dot
        // keeps ".", ".." and hidden names out.
        String name = key != null && key.matches("[A-Za-z0-9._-]{1,100}") && !key.startsWith(".")
                ? key : EncryptUtils.encrypt(String.valueOf(key));
        return new File(mDir, name);
    }
}
