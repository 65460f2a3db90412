/*
 * Holds one translated text segment; the class implements Serializable, so it can be passed
 * through Java serialization.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * 一段翻译结果
 */
public class TranslateModel implements Serializable {
    /**
     * 译文
     */
    private String dst;

    public String getDst() {
        return dst;
    }
}
