/*
 * Builds chat user profiles, with nickname and avatar, from every row of the local conversation
 * table and returns them keyed by chat account.
 */
package com.brivomex.imaster.moblib.db;

import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.IMConversationData;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天用户的本地资料 (昵称、头像), 存在本地数据库的会话用户表里
 */
public class UserDao {

    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    /**
     * 全部本地用户, 以聊天账号为键
     */
    public Map<String, EaseUser> getAll() {
        Map<String, EaseUser> users = new HashMap<>();
        List<IMConversationData> list = GreenDaoManager.getInstance().getSession()
                .getIMConversationDataDao().queryBuilder().build().list();
        // A null query result yields an empty map.
        if (list == null) {
            return users;
        }
        for (IMConversationData data : list) {
            // Rows without a user name are skipped because the name is the map key.
            if (TextUtils.isEmpty(data.getUserName())) {
                continue;
            }
            EaseUser user = new EaseUser(data.getUserName());
            user.setNickname(data.getNickName());
            user.setAvatar(data.getAvatar());
            // When several rows share a user name, the last one read overwrites the earlier ones.
            users.put(data.getUserName(), user);
        }
        return users;
    }
}
