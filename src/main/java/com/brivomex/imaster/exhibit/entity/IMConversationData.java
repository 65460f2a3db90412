/*
 * greenDAO entity that caches an IM account's nickname and avatar for display. id is a Long key,
 * so a null id lets the database assign one on insert. The full constructor sets every column, and
 * the no-arg one leaves all of them null.
 */
package com.brivomex.imaster.exhibit.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * IM 会话对象的昵称和头像
 */
@Entity
public class IMConversationData {

    /**
     * 主键
     */
    @Id
    private Long id;

    /**
     * IM账号
     */
    private String userName;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 头像
     */
    private String avatar;

    public IMConversationData(Long id, String userName, String nickName, String avatar) {
        this.id = id;
        this.userName = userName;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public IMConversationData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * userName is not the key and carries no uniqueness annotation, so the entity itself does not
     * stop two rows for the same account.
     */
    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
