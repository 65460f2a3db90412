/*
 * Attaches the fragment's list view. The constructor finds it under the source view by id and
 * type, failing if it is absent. unbind clears that field once and throws on a second call, since
 * target is nulled first.
 */
package com.brivomex.imaster.exhibit.mine.footprint.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class FootPrintExhibitFragment_ViewBinding implements Unbinder {
    private FootPrintExhibitFragment target;

    public FootPrintExhibitFragment_ViewBinding(FootPrintExhibitFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_collection_exhibit, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FootPrintExhibitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
