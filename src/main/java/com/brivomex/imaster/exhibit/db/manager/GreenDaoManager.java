/*
 * Lazily opens exhibit.db once and hands one shared DaoSession to all tasks. getInstance uses
 * double-checked locking on a volatile field, so concurrent first calls build only one manager.
 */
package com.brivomex.imaster.exhibit.db.manager;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.db.gen.DaoMaster;
import com.brivomex.imaster.exhibit.db.gen.DaoSession;

/**
 * 数据库管理：第一次使用时打开数据库
 */
public class GreenDaoManager {

    /**
     * 数据库名称
     */
    private static final String DB_NAME = "exhibit.db";

    private static volatile GreenDaoManager sInstance;

    private final DaoSession mDaoSession;

    private GreenDaoManager() {
        // DevOpenHelper drops and recreates all tables when the schema version rises, so the
        // stored user is lost on upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApp.getContext(), DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    public static GreenDaoManager getInstance() {
        if (sInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (sInstance == null) {
                    sInstance = new GreenDaoManager();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
