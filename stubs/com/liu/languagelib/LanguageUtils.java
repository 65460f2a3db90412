// com.liu.languagelib（应用内多语言切换库）的替身：所选语言类型存在 SharedPreferences 里，并真正写进 Context 的 Configuration。
package com.liu.languagelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class LanguageUtils {

    /** 语言类型：中文 */
    public static final int LANGUAGE_CHINESE = 1;
    /** 语言类型：英文 */
    public static final int LANGUAGE_ENGLISH = 3;

    private static final String PREFS = "language_setting";
    private static final String KEY_TYPE = "language_type";

    /**
     * 在 Application.attachBaseContext 里调用：把默认 Locale 设成所选语言
     */
    public static void prepare(Context context) {
        Locale.setDefault(getLocale(context));
    }

    /**
     * 在 Application.onCreate 里调用：把所选语言写进应用的资源配置
     */
    public static void init(Application application) {
        Locale locale = getLocale(application);
        Locale.setDefault(locale);
        updateResources(application, locale);
    }

    /**
     * 返回按所选语言配置的 Context，供 attachBaseContext 使用
     */
    public static Context wrapContext(Context context) {
        Locale locale = getLocale(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * 保存语言类型（1 中文，3 英文）并立即应用到该 Context 与应用的资源
     */
    public static void setLanguageType(Context context, int type) {
        prefs(context).edit().putInt(KEY_TYPE, type).apply();
        Locale locale = localeOf(type);
        Locale.setDefault(locale);
        updateResources(context, locale);
        updateResources(context.getApplicationContext(), locale);
    }

    public static void setLanguage(Context context, int type) {
        setLanguageType(context, type);
    }

    /**
     * 把已保存的语言重新应用到页面（例如 WebView 创建后会把资源的语言改回系统语言）
     */
    public static void applyLanguage(Activity activity) {
        Locale locale = getLocale(activity);
        Locale.setDefault(locale);
        updateResources(activity, locale);
        updateResources(activity.getApplicationContext(), locale);
    }

    /**
     * 当前语言类型：已保存的选择；没有选择时按系统语言，中文为 1，其余为 3
     */
    public static int getLanguageType(Context context) {
        int type = prefs(context).getInt(KEY_TYPE, 0);
        if (type == LANGUAGE_CHINESE || type == LANGUAGE_ENGLISH) {
            return type;
        }
        return "zh".equals(systemLocale().getLanguage()) ? LANGUAGE_CHINESE : LANGUAGE_ENGLISH;
    }

    public static int getLanguage(Context context) {
        return getLanguageType(context);
    }

    public static int getCurrentLanguage(Context context) {
        return getLanguageType(context);
    }

    public static boolean isChinese(Context context) {
        return getLanguageType(context) == LANGUAGE_CHINESE;
    }

    public static boolean checkLanguage(Context context) {
        return isChinese(context);
    }

    public static boolean isEnglish(Context context) {
        return getLanguageType(context) == LANGUAGE_ENGLISH;
    }

    /**
     * 是否为应用的默认语言（中文）
     */
    public static boolean isDefaultLanguage(Context context) {
        return getLanguageType(context) == LANGUAGE_CHINESE;
    }

    /**
     * 已保存的语言类型是否为本库支持的语言（中文或英文）；没有保存时按系统语言判断
     */
    public static boolean isSupportedLanguage(Context context) {
        int type = prefs(context).getInt(KEY_TYPE, 0);
        if (type != 0) {
            return type == LANGUAGE_CHINESE || type == LANGUAGE_ENGLISH;
        }
        String language = systemLocale().getLanguage();
        return "zh".equals(language) || "en".equals(language);
    }

    /**
     * 当前语言是否从右到左书写
     */
    public static boolean isRtl(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(getLocale(context)) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtlLanguage(Context context) {
        return isRtl(context);
    }

    static Locale getLocale(Context context) {
        return localeOf(getLanguageType(context));
    }

    static void updateResources(Context context, Locale locale) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Locale localeOf(int type) {
        if (type == LANGUAGE_CHINESE) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (type == LANGUAGE_ENGLISH) {
            return Locale.ENGLISH;
        }
        return systemLocale();
    }

    private static Locale systemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
