/*
 * Tears down location services through TALocationManager, first by destroying its instance and
 * then through its static unInit. Each call prints and swallows any exception, so the caller
 * carries on.
 */
package com.brivomex.imaster.exhibit.utils.location;

import cn.welnetra.uppc.TALocationManager;

public class LocationHelper {
    public static void destroyLocation() {
        try {
            TALocationManager.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unInitLocation() {
        try {
            TALocationManager.unInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
