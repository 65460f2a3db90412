/*
 * Checks external storage permissions. PERMISSIONS lists read and write storage, hasPermissions is
 * true only when every given permission is granted, and needsRuntimePermission tells whether the
 * device runs Android 6.0 (API 23) or later, where these permissions are granted at run time.
 */
package com.brivomex.imaster.exhibit.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * 存储权限工具类
 */
public class StoragePermissionHelper {

    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };
    private static StoragePermissionHelper instance;

    private StoragePermissionHelper() {
    }

    /**
     * Created lazily on first call and then reused.
     */
    public static StoragePermissionHelper getInstance() {
        if (instance == null) {
            instance = new StoragePermissionHelper();
        }
        return instance;
    }

    /**
     * 是否有权限。
     */
    public boolean hasPermissions(Context context, String... permissions) {
        // Returns false at the first permission not granted; with no permissions passed, the loop
        // is skipped and the result is true.
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 判断是否为6.0以上的版本，判断是否需要动态申请权限
     */
    public static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
