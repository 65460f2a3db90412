/*
 * Replaces the stored user with the given one inside one transaction, so the UserInfoNew table
 * holds exactly one row afterwards; UserInfoTask relies on that single row.
 */
package com.brivomex.imaster.exhibit.data.task;

import com.brivomex.imaster.baselib.utils.async.DataSaver;
import com.brivomex.imaster.exhibit.db.gen.UserInfoNewDao;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * 保存当前用户信息到数据库, 表中只保留一个用户
 */
public class UserInfoSaveTask implements DataSaver<UserInfoNew> {

    private final UserInfoNew userInfo;

    public UserInfoSaveTask(UserInfoNew userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public UserInfoNew saveData() {
        UserInfoNewDao dao = GreenDaoManager.getInstance().getSession().getUserInfoNewDao();
        // 同一事务里先删后存：并发的两次保存不会留下两条记录
        dao.getSession().runInTx(() -> {
            dao.deleteAll();
            dao.insertOrReplace(userInfo);
        });
        // Returns the same instance, whose dbId the insert has filled in when it was null.
        return userInfo;
    }
}
