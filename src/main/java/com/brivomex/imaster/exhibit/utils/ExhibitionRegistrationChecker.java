/*
 * Compares the language saved at login with the app's current language, shows a short toast when
 * they differ and returns true in that case.
 */
package com.brivomex.imaster.exhibit.utils;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.liu.languagelib.LanguageUtils;

public class ExhibitionRegistrationChecker {


    /**
     * 检查登录时的语言与当前语言是否一致，不一致时弹出提示
     *
     * @return 不一致时返回 true
     */
    public static boolean checkLanguageMismatch(Context context) {
        // The toast appears on every call that finds a mismatch, not just the first one.
        if (SharePreferHelper.getUserLoginLangugae() != LanguageUtils.getCurrentLanguage(context)) {
            ToastUtils.showShortToast(context, context.getString(R.string.toast_setting_language_dont_match));
            return true;
        } else {
            return false;
        }
    }


}
