/*
 * Binds and releases FriendExhibitorFragment's RecyclerView: the constructor looks the view up by
 * id and assigns it to the fragment, failing if the view is absent, and unbind clears that field.
 * The target reference is nulled on unbind, so a second unbind throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.friend.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class FriendExhibitorFragment_ViewBinding implements Unbinder {
    private FriendExhibitorFragment target;

    public FriendExhibitorFragment_ViewBinding(FriendExhibitorFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_friend_exhibitor, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FriendExhibitorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
        }
    }
}
