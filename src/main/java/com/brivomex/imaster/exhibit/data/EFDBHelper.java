/*
 * Keeps one local database row per IM user name, holding the avatar and nickname last seen for
 * that user. A row is inserted the first time a name appears and updated when either value
 * changes.
 */
package com.brivomex.imaster.exhibit.data;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.db.gen.IMConversationDataDao;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.IMConversationData;

/**
 * 本地数据库相关操作
 */

public class EFDBHelper {


    public static void updateOrInsertIMConversation(String avatar, String nickName, String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        IMConversationDataDao dao = GreenDaoManager.getInstance().getSession().getIMConversationDataDao();
        // unique() expects at most one row per user name; finding none yields null, which leads to
        // the insert branch.
        IMConversationData conversationData = dao.queryBuilder()
                .where(IMConversationDataDao.Properties.UserName.eq(userName))
                .build()
                .unique();
        if (conversationData == null) {
            conversationData = new IMConversationData();
            conversationData.setAvatar(avatar);
            conversationData.setNickName(nickName);
            conversationData.setUserName(userName);
            dao.insertOrReplace(conversationData);
        } else {
            // The row is written only when the nickname or the avatar differs from what is stored,
            // so repeated calls with the same values cost only the query.
            if (!TextUtils.equals(nickName, conversationData.getNickName()) || !TextUtils.equals(avatar, conversationData.getAvatar())) {

                // An empty avatar keeps the stored one, while the nickname is always overwritten,
                // even with an empty or null value.
                if (!TextUtils.isEmpty(avatar)) {
                    conversationData.setAvatar(avatar);
                }
                conversationData.setNickName(nickName);
                dao.update(conversationData);
            }
        }
    }


}
