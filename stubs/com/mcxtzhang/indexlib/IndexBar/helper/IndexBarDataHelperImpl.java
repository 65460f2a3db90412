// Stand-in for SuspensionIndexBar's data helper: pinyin via android.icu Han-Latin, tags A-Z or #, sorted by tag then pinyin.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 转拼音后按首字母排序；不需要转拼音的条目保持原顺序排在最前
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    public static final String OTHER_TAG = "#";

    private static Object transliterator;

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            String first = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : OTHER_TAG);
        }
        sort(datas);
        return this;
    }

    private static <T extends BaseIndexPinyinBean> void sort(List<T> datas) {
        List<T> fixed = new ArrayList<>();
        List<T> indexed = new ArrayList<>();
        for (T bean : datas) {
            (bean.isNeedToPinyin() ? indexed : fixed).add(bean);
        }
        Collections.sort(indexed, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                String tag1 = o1.getBaseIndexTag();
                String tag2 = o2.getBaseIndexTag();
                if (!tag1.equals(tag2)) {
                    // "#"排在最后
                    if (OTHER_TAG.equals(tag1)) {
                        return 1;
                    }
                    if (OTHER_TAG.equals(tag2)) {
                        return -1;
                    }
                    return tag1.compareTo(tag2);
                }
                return o1.getBaseIndexPinyin().compareTo(o2.getBaseIndexPinyin());
            }
        });
        datas.clear();
        datas.addAll(fixed);
        datas.addAll(indexed);
    }

    /**
     * 汉字转拼音（无声调、大写），其它字符原样保留
     */
    static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        try {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
            }
            return ((android.icu.text.Transliterator) transliterator).transliterate(text).trim();
        } catch (Throwable e) {
            return text.trim().toUpperCase(Locale.ROOT);
        }
    }
}
