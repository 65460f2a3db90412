/*
 * Loads the single stored user: unique() returns null when the table is empty and throws when it
 * holds more than one row, which UserInfoSaveTask prevents.
 */
package com.brivomex.imaster.exhibit.data.task;

import com.brivomex.imaster.baselib.utils.async.DataLoader;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * 从数据库读取当前用户信息
 */
public class UserInfoTask implements DataLoader<UserInfoNew> {

    @Override
    public UserInfoNew loadData() {
        return GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
    }
}
