/*
 * Holds the Context passed in, initialises ChatSdk with it in the constructor, and reads every
 * stored user through UserDao.
 */
package com.brivomex.imaster.moblib;

import android.content.Context;

import com.brivomex.imaster.moblib.sdk.ChatSdk;
import com.brivomex.imaster.moblib.db.UserDao;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 环信自己的 的模拟类
 *
 */
public class DemoModel {
    
    // 用户数据库
    UserDao userDao = null;
    
    protected Context context = null;
    
    protected Map<Object, Object> cache = new HashMap<Object, Object>();
    
    public DemoModel(Context ctx) {
        context = ctx;
        ChatSdk.init(context);
    }
    
    /**
     * 从用户数据库读取全部用户
     *
     * @return
     */
    public Map<String, EaseUser> getUsers() {
        // Builds a new UserDao from the stored context on each call, so getUsers depends on the
        // constructor having run.
        UserDao userDao = new UserDao(context);
        return userDao.getAll();
    }
    
}
