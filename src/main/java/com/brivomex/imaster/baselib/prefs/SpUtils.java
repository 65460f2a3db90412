/*
 * Stores and reads single values in the private "share_date" SharedPreferences file, choosing the
 * typed accessor from the runtime class of the value or default. putValue writes synchronously
 * with commit. removeValue prefers apply, found once by reflection in SpEditorCompat, and falls
 * back to commit.
 */
package com.brivomex.imaster.baselib.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtils {
    // 保存数据
    public static void putValue(Context mContext, String key, Object value) {
        // key 不能为空
        if (TextUtils.isEmpty(key)) {
            // A null or empty key is ignored, so nothing is written.
            return;
        }

        if (value == null) {
            return;
        }

        // Picks the accessor from the simple class name: putValue(ctx, "k", 5) autoboxes to
        // Integer, so "Integer" selects putInt.
        String type = value.getClass().getSimpleName();

        SharedPreferences sp = mContext.getSharedPreferences("share_date",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            // Any other type, such as Double, matches no branch; nothing is written, though the
            // empty edit is still committed.
            editor.putLong(key, (Long) value);
        }

        // commit blocks until the write reaches disk and returns whether it succeeded; that result
        // is discarded here.
        editor.commit();// 提交
    }

    // 获取保存的数据
    public static Object getValue(Context mContext, String key,
                                  Object defaultObj) {
        if (mContext == null) {
            // A null context gives back the default instead of failing.
            return defaultObj;
        }

        // The default decides which typed getter runs, so it must not be null or this line throws
        // NullPointerException.
        String type = defaultObj.getClass().getSimpleName();
        SharedPreferences sp = mContext.getSharedPreferences("share_date",
                Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            // If the key holds a value of another type, the SharedPreferences getter throws
            // ClassCastException rather than returning the default.
            return sp.getString(key, (String) defaultObj);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObj);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObj);
        }
        // Defaults of unsupported types return null, not the default.
        return null;
    }

    public static void removeValue(Context mContext, String key) {
        SharedPreferences dataPreferences = mContext.getSharedPreferences(
                "share_date", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = dataPreferences.edit();
        editor.remove(key);
        SpEditorCompat.applyOrCommit(editor);
    }

    private static class SpEditorCompat {
        private static final Method applyMethod;

        static {
            // The lookup runs once, when the class is loaded, and every later call reuses the
            // result.
            applyMethod = loadApplyMethod();
        }

        private static Method loadApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            if (applyMethod != null) {
                try {
                    // Any reflection failure while calling apply is swallowed, and the code falls
                    // through to commit, so the removal is still written.
                    applyMethod.invoke(editor);
                    return;
                } catch (IllegalArgumentException | IllegalAccessException |
                        InvocationTargetException ignored) {
                }
            }
            editor.commit();
        }
    }

}
