/*
 * AspectJ around-closure for ChatActivity.toChat. run reads the captured state as a context, two
 * strings and the join point, passes them to ChatActivity.toChatBody and returns null.
 */
package com.brivomex.imaster.moblib.ui;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * ChatActivity.toChat 的切面闭包: 切面放行 (proceed) 后打开聊天页面
 */
public class ToChatClosure extends AroundClosure {

    public ToChatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ChatActivity.toChatBody((Context) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
