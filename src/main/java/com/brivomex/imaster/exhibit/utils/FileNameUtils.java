/*
 * Builds a file name from the push registration id (when there is one), the current epoch
 * milliseconds and the extension MimeUtils gives for the MIME type.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.MimeUtils;
import com.brivomex.imaster.exhibit.push.PushManager;

/**
 * 文件名称生成工具
 */
public class FileNameUtils {

    /**
     * 生成文件名
     */
    public static String buildFileName(Context context, String mimeType) {
        String id = PushManager.getRegistrationId(context);

        StringBuilder nameSb = new StringBuilder();//文件名
        // Without an id the name is just the timestamp and the extension, for example 12345.ext
        // when the millis value is 12345.
        if (!TextUtils.isEmpty(id)) {
            nameSb.append((id));
        }
        String fileName = nameSb.append(System.currentTimeMillis())
                .append(".")//最后添加扩展名
                .append(MimeUtils.getExtension(mimeType))
                .toString();
        return fileName;
    }
}
