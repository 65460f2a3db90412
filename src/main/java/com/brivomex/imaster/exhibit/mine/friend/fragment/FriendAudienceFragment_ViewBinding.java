/*
 * Binds and releases FriendAudienceFragment's RecyclerView: the constructor looks the view up by
 * id and assigns it to the fragment, failing if the view is absent, and unbind clears that field.
 * The target reference is nulled on unbind, so a second unbind throws IllegalStateException.
 */
package com.brivomex.imaster.exhibit.mine.friend.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class FriendAudienceFragment_ViewBinding implements Unbinder {
    private FriendAudienceFragment target;

    public FriendAudienceFragment_ViewBinding(FriendAudienceFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_friend_audience, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FriendAudienceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
        }
    }
}
