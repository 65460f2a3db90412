/*
 * Keeps two ROM-type flags in SpUtils preferences, read through the app-wide context. Both read as
 * true until a value has been stored.
 */
package com.brivomex.imaster.baselib.prefs;

import com.brivomex.imaster.baselib.BaseApp;

public class RomConfig {
    public static boolean isMiui() {
        // The getValue result is cast to boolean, which works because the Boolean default makes
        // getValue read a boolean.
        return (boolean) SpUtils.getValue(BaseApp.getContext(), "systemMIUI", true);
    }

    public static void setMiui(boolean isMiui) {
        SpUtils.putValue(BaseApp.getContext(), "systemMIUI", isMiui);
    }

    public static boolean isFlyme() {
        return (boolean) SpUtils.getValue(BaseApp.getContext(), "systemFlyme", true);
    }
}
