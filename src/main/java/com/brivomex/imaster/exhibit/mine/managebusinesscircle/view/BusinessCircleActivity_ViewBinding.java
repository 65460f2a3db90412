/*
 * Binds BusinessCircleActivity's RecyclerView and SwipeRefreshLayout by id and fails if either is
 * missing or of another type. It also reads the three title strings from resources once, at
 * construction. unbind clears the two view fields and the stored target, so a second call throws
 * IllegalStateException; the string fields stay set.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class BusinessCircleActivity_ViewBinding implements Unbinder {

    private BusinessCircleActivity target;

    public BusinessCircleActivity_ViewBinding(BusinessCircleActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business_circle, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_business_circle, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleNameByOther = res.getString(R.string.message_title_movement);
        target.mTitleNameSelf = res.getString(R.string.mine_movement_management_title);
        target.mTitleNamePublish = res.getString(R.string.mine_movement_management_publish);
    }

    @Override
    public void unbind() {
        BusinessCircleActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
