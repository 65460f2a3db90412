package com.brivomex.imaster.exhibit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.icu.text.Transliterator;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.model.response.PhoneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 读取手机通讯录（需要 READ_CONTACTS 权限）
 */
public class PhoneUtil {

    private final Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    /**
     * 通讯录中有号码的联系人：姓名、号码、拼音及首字母分组
     */
    public List<PhoneBean> getContacts() {
        List<PhoneBean> contacts = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, null);
        if (cursor == null) {
            return contacts;
        }
        Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String tel = cursor.getString(1);
                if (TextUtils.isEmpty(tel)) {
                    continue;
                }
                tel = tel.replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(name)) {
                    name = tel;
                }
                String pinyin = toLatin.transliterate(name).replace(" ", "").toUpperCase(Locale.ROOT);
                String headerWord = pinyin.length() > 0 && Character.isLetter(pinyin.charAt(0))
                        ? pinyin.substring(0, 1) : "#";
                PhoneBean bean = new PhoneBean();
                bean.setName(name);
                bean.setTel(tel);
                bean.setPinyin(pinyin);
                bean.setHeaderWord(headerWord);
                contacts.add(bean);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
