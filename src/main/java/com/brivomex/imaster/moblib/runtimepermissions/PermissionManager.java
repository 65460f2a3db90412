/*
 * Process-wide singleton with synchronized methods that keeps the latest grant result for each
 * permission, as handed over from onRequestPermissionsResult.
 */
package com.brivomex.imaster.moblib.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限: 记录每个权限最近一次申请的结果
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    private final Map<String, Boolean> results = new HashMap<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * 由页面的 onRequestPermissionsResult 转交
     */
    public synchronized void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // Pairs stop at the shorter array, so extra entries are ignored; a repeated permission
        // keeps its last result.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 最近一次申请时是否授予
     */
    public synchronized boolean isGranted(String permission) {
        Boolean granted = results.get(permission);
        // A permission never reported counts as not granted.
        return granted != null && granted;
    }
}
