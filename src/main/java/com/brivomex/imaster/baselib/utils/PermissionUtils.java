/*
 * Runtime permission helper that skips the system prompt when everything is already granted, and
 * otherwise remembers the callback by request code until the answer comes back. The hosting
 * Activity or Fragment must forward its onRequestPermissionsResult to the static method here. That
 * method takes the callback out and calls either the granted or the denied method.
 * openPermissionSettings and showPermissionDialog lead the user to the app's settings page after a
 * denial. release drops callbacks that will never be answered.
 */
package com.brivomex.imaster.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baselib.AppResources;

/**
 * 运行时权限申请
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * 等待结果的回调，按 requestCode 保存
     */
    private static final SparseArray<PermissionCallback> sCallbacks = new SparseArray<>();

    /**
     * 申请权限：已全部授予时直接回调 onPermissionGranted，否则向系统申请，结果由 onRequestPermissionsResult 分发
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          PermissionCallback callback) {
        // An empty permissions array counts as all granted, so the callback fires at once with no
        // prompt.
        if (hasPermissions(activity, permissions)) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
            return;
        }
        synchronized (sCallbacks) {
            // The callback is stored before asking, since the system answers later through the
            // host's result method.
            sCallbacks.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 在 Fragment 中申请权限，结果回到该 Fragment 的 onRequestPermissionsResult
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions,
                                          PermissionCallback callback) {
        // requireContext throws if the fragment is not attached.
        if (hasPermissions(fragment.requireContext(), permissions)) {
            if (callback != null) {
                callback.onPermissionGranted();
            }
            return;
        }
        synchronized (sCallbacks) {
            sCallbacks.put(requestCode, callback);
        }
        // Fragment.requestPermissions sends the answer to the fragment, not the activity, so the
        // fragment is the one that must forward it.
        fragment.requestPermissions(permissions, requestCode);
    }

    private static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission that is not granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 分发申请结果：全部授予回调 onPermissionGranted，否则 onPermissionDenied
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        synchronized (sCallbacks) {
            // The callback is read and removed in one locked step, so it runs at most once even if
            // a result arrives twice.
            callback = sCallbacks.get(requestCode);
            sCallbacks.remove(requestCode);
        }
        // Unknown codes, such as requests from other components or ones dropped by release, are
        // ignored.
        if (callback == null) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            // One denied permission makes the whole request denied: results {GRANTED, DENIED} call
            // onPermissionDenied.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 权限被拒后提示去设置页开启
     */
    public static AlertDialog showPermissionDialog(final Context context) {
        // The cancel button has no listener and just dismisses the dialog. The positive button
        // opens this app's settings page with the same context.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(AppResources.StringRes.base_permission_title)
                .setMessage(AppResources.StringRes.base_permission_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(AppResources.StringRes.base_permission_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPermissionSettings(context);
                    }
                })
                .create();
        // The dialog is shown before it is returned, so callers get a visible dialog they can
        // dismiss later.
        dialog.show();
        return dialog;
    }

    /**
     * 丢弃所有等待中的回调
     */
    public static void release() {
        // Requests still pending when this runs find no callback when they are answered, and are
        // ignored.
        synchronized (sCallbacks) {
            sCallbacks.clear();
        }
    }
}
