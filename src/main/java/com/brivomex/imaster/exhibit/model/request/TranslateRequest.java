/*
 * Request that translates a text through query parameters rather than exposed fields. create sets
 * the text, and getParams adds it to what the parent sends.
 */
package com.brivomex.imaster.exhibit.model.request;

import java.util.Map;

/**
 * 翻译一段文字（GET），译成当前语言的另一种
 */
public class TranslateRequest extends ExhIdRequest {
    /**
     * 待翻译文字
     */
    private String content;

    public static TranslateRequest create(String content) {
        TranslateRequest request = new TranslateRequest();
        request.content = content;
        return request;
    }

    @Override
    public Map<String, String> getParams() {
        // Starts from the parent's parameters so they are still sent, then adds the text under the
        // key content.
        Map<String, String> params = super.getParams();
        params.put("content", content);
        return params;
    }

    @Override
    public String getCmd() {
        return "http://api.example/visitor/v2/translate/getTranslate";
    }
}
