/*
 * Turns a MIME type or a file path into an extension without the dot, trying the platform's MIME
 * table first and falling back to plain string cuts.
 */
package com.brivomex.imaster.baselib.utils;

import android.webkit.MimeTypeMap;

/**
 * 扩展名工具
 */
public class MimeUtils {

    /**
     * 扩展名（不含 "."）：MIME 类型（如 image/jpeg、application/vnd.ms-excel）先按系统表查，
     * 查不到时文件路径取最后一个 "." 之后的部分，否则取 "/" 之后的部分
     */
    public static String getExtension(String pathOrMimeType) {
        if (pathOrMimeType == null) {
            return "";
        }
        int slash = pathOrMimeType.lastIndexOf('/');
        int dot = pathOrMimeType.lastIndexOf('.');
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(pathOrMimeType);
        if (extension != null) {
            return extension;
        }
        // A dot after the last slash means a file name, so "/sdcard/a.jpg" gives "jpg".
        if (dot > slash) {
            return pathOrMimeType.substring(dot + 1);
        }
        return slash >= 0 ? pathOrMimeType.substring(slash + 1) : "";
    }
}
