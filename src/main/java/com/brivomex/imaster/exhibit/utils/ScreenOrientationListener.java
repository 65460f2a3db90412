/*
 * Follows device rotation through OrientationEventListener callbacks. Each sensor angle is snapped
 * into lastOrientation as 0, 90, 180 or 270, or -1 when the angle is unknown. setScreenOrientation
 * passes a requested orientation to the held activity.
 */
package com.brivomex.imaster.exhibit.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class ScreenOrientationListener extends OrientationEventListener {

    private int lastOrientation = -1;
    private Activity activity;

    public ScreenOrientationListener(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Callbacks for a missing or finishing activity are ignored, so its state is not touched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int mCurrent = lastOrientation;
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            lastOrientation = -1;
            return;
        }
        // Angles from 351 to 9 give 0, and angles within 10 of 90, 180 or 270 snap to them, e.g.
        // 85 gives 90; angles in the gaps, such as 45, leave lastOrientation unchanged.
        if (orientation <= 350 && orientation >= 10) {
            if (orientation > 80 && orientation < 100) {
                lastOrientation = 90;
            } else if (orientation > 170 && orientation < 190) {
                lastOrientation = 180;
            } else if (orientation > 260 && orientation < 280) {
                lastOrientation = 270;
            }
        } else {
            lastOrientation = 0;
        }
        try {
            // 判断是否开启了方向锁定
            int i = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
            if (i == 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置屏幕的方向
     * @param screenOrientation 方向值
     */
    public void setScreenOrientation(int screenOrientation) {
        activity.setRequestedOrientation(screenOrientation);
    }
}
