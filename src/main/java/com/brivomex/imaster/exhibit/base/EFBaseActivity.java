/*
 * Registers the activity with the default EventBus on start, if it has a public @Subscribe method
 * and is not yet registered, and unregisters it on destroy.
 */
package com.brivomex.imaster.exhibit.base;

import com.brivomex.imaster.baselib.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 展会 Activity 基类
 * 有 @Subscribe 方法而自己未注册的页面，在此注册 EventBus，页面结束时注销
 */
public abstract class EFBaseActivity extends BaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check avoids a second registration each time onStart runs again. The
        // method check avoids registering classes with no subscriber methods, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this) && hasSubscribeMethod()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscribeMethod() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
