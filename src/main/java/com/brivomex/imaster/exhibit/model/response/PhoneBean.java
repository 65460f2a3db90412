/*
 * Holds one address-book contact: name, phone number, the name's pinyin and its first letter.
 * Every field can be read and set, so the values can be filled in locally.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 通讯录联系人
 */
public class PhoneBean {
    /**
     * 姓名
     */
    private String name;
    /**
     * 电话
     */
    private String tel;
    /**
     * 姓名拼音
     */
    private String pinyin;
    /**
     * 拼音首字母
     */
    private String headerWord;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Nothing here derives pinyin from name, so the two can drift apart if only one of them is
     * set.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Nothing here keeps headerWord in line with pinyin, so grouping by letter depends on whoever
     * sets both.
     */
    public String getHeaderWord() {
        return headerWord;
    }

    public void setHeaderWord(String headerWord) {
        this.headerWord = headerWord;
    }
}
