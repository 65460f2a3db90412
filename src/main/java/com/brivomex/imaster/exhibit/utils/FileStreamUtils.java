/*
 * Helpers for copying byte streams into files, creating a file's parent folders first, and
 * building a cache file path. Every write goes through writeFile(File, InputStream, boolean),
 * which calls createParentDirs before opening the output. createParentDirs relies on getParentPath
 * to cut the path at its last separator. copyFile and the String overloads only adapt their
 * arguments to that method. I/O failures come back as RuntimeException rather than a false result.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import libcore.io.IoUtils;

/**
 * 文件流 帮助类
 */
public class FileStreamUtils {

    public static boolean writeFile(String filePath, InputStream inputStream) {
        return writeFile(filePath, inputStream, false);
    }

    public static boolean writeFile(String filePath, InputStream inputStream, boolean append) {
        return writeFile(filePath != null ? new File(filePath) : null, inputStream, append);
    }

    /**
     * Copies the stream in 1024-byte chunks and either returns true or throws. Both the output and
     * the caller's input stream are closed here, so the caller must not reuse inputStream
     * afterwards. With append false, an existing file is overwritten.
     */
    public static boolean writeFile(File file, InputStream inputStream, boolean append) {
        FileOutputStream o = null;
        try {
            // The result is ignored, so a failed mkdirs shows up as a FileNotFoundException from
            // the FileOutputStream below.
            createParentDirs(file.getAbsolutePath());
            o = new FileOutputStream(file, append);
            byte data[] = new byte[1024];
            int length = -1;
            while ((length = inputStream.read(data)) != -1) {
                o.write(data, 0, length);
            }
            o.flush();
            return true;
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            IoUtils.closeQuietly(o);
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Copies file
     *
     * @param src 源文件路径
     * @param dst 目标文件路径
     * @return boolean
     */
    public static boolean copyFile(String src, String dst) {
        // A missing source is rethrown unchecked, matching how writeFile reports failures; the
        // opened stream is closed by writeFile.
        InputStream in = null;
        try {
            in = new FileInputStream(src);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        }
        return writeFile(dst, in);
    }

    /**
     * get parent path
     */
    public static String getParentPath(final String fileAbsolutePath) {
        // Null and empty input come back unchanged.
        if (EmptyUtils.isEmpty(fileAbsolutePath)) {
            return fileAbsolutePath;
        }
        int separatorIndex = fileAbsolutePath.lastIndexOf(File.separator);
        // For "/a/b.txt" this gives "/a"; for "/b.txt" the index is 0, so it gives "". A name with
        // no separator also gives "".
        return (separatorIndex == -1) ? "" : fileAbsolutePath.substring(0, separatorIndex);
    }

    /**
     * create parent dirs.
     */
    public static boolean createParentDirs(final String fileAbsolutePath) {
        String parentPath = getParentPath(fileAbsolutePath);
        // A file directly under the root, or a bare name, has no parent to create, so this reports
        // false.
        if (EmptyUtils.isEmpty(parentPath)) {
            return false;
        }

        File parentDir = new File(parentPath);
        // Returns true when the directory already exists; otherwise it returns the mkdirs result.
        return (!parentDir.exists() || !parentDir.isDirectory()) ? parentDir.mkdirs() : true;
    }

    public static String getDiskCachePath(Context context, String dirName,
                                          String fileName) {
        File cacheDir;
        // With external storage mounted the folder is dirName under its root; otherwise the app
        // cache dir is used and dirName is ignored.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(Environment.getExternalStorageDirectory(),
                    dirName);
        } else {
            cacheDir = context.getApplicationContext().getCacheDir();
        }
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        StringBuilder path = new StringBuilder(cacheDir.getAbsolutePath());
        // A trailing slash is added so fileName can be appended directly. A null fileName returns
        // just the directory path ending in "/".
        if (!path.toString().endsWith("/")) {
            path.append("/");
        }
        if (fileName != null) {
            path.append(fileName);
        }
        return path.toString();
    }
}
