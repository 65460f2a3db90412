/*
 * Binds FriendActivity's resource string: both constructors end up writing the friend title from
 * resources into mTitle, the View one by taking the view's context, and unbind has nothing to
 * clear.
 */
package com.brivomex.imaster.exhibit.mine.friend.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;

public class FriendActivity_ViewBinding implements Unbinder {
    @Deprecated
    public FriendActivity_ViewBinding(FriendActivity target, View source) {
        this(target, source.getContext());
    }

    public FriendActivity_ViewBinding(FriendActivity target, Context context) {
        target.mTitle = context.getResources().getString(R.string.mine_item_friend);
    }

    @Override
    public void unbind() {
    }
}
