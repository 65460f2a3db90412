/*
 * Builds a type-and-id pair for a visitor or an actor through two factories, because the
 * constructor is private. It answers type checks against the fixed strings "VISITOR" and "ACTOR".
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

/**
 * Description: 创建二维码Json数据
 */
public class QRCreator {

    @Expose
    private String type;
    @Expose
    private String id;

    private QRCreator(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public static QRCreator createVisitorQR(String id) {
        return new QRCreator("VISITOR", id);
    }

    public static QRCreator createActorQR(String id) {
        return new QRCreator("ACTOR", id);
    }

    /**
     * Returns only the id, not an encoding of both fields.
     */
    public String getQRJson() {
        return this.id;
    }

    public boolean isAddFriendQR() {
        // True only when both type and id are non-empty. A factory call with a null or empty id
        // gives false.
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(id);
    }

    public boolean isAddVisitor() {
        return TextUtils.equals("VISITOR", type);
    }

    public boolean isAddActor() {
        return TextUtils.equals("ACTOR", type);
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
