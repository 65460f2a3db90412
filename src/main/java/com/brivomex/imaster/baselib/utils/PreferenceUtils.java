/*
 * Stores and reads single values in the private "share_data" SharedPreferences file of the
 * application context. The typed getter or setter is chosen from the runtime class of the value
 * passed. Writes go through EditorCompat, which calls apply when reflection can find it and
 * otherwise commits synchronously.
 */
package com.brivomex.imaster.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivomex.imaster.baselib.BaseApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PreferenceUtils {

    /**
     * String, Integer, Boolean, Float and Long keep their type. Any other object is saved as its
     * toString text, so reading it back needs a String default.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = BaseApp.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * The default's class picks the getter, so a key must be read with a default of the same type
     * it was written with. A default of any other type, or null, returns null.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sharedPreferences = BaseApp.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    private static class EditorCompat {
        /**
         * Looked up once, when the nested class is first used, and reused for every write.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // fall through
            }
            // Null makes applyOrCommit fall back to commit.
            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }
            // Reached when apply is missing or its reflective call threw; commit writes
            // synchronously.
            editor.commit();
        }
    }
}
