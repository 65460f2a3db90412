// com.liu.languagelib（应用内多语言切换库）的替身：供单个页面使用的语言工具，读写与 LanguageUtils 相同的设置。
package com.liu.languagelib;

import android.content.Context;

public class LanguageHelper {

    /**
     * 把已保存的语言写进该 Context 的资源配置
     */
    public static void applyLanguage(Context context) {
        LanguageUtils.updateResources(context, LanguageUtils.getLocale(context));
    }

    public static Context wrapContext(Context context) {
        return LanguageUtils.wrapContext(context);
    }

    public static int getLanguageType(Context context) {
        return LanguageUtils.getLanguageType(context);
    }
}
