/*
 * Attaches the exhibitor fragment's list view. The constructor finds it under the source view by
 * id and type, failing if it is absent. unbind clears the field once and throws on any repeat
 * call, because target is set to null.
 */
package com.brivomex.imaster.exhibit.mine.footprint.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class FootPrintExhibitorFragment_ViewBinding implements Unbinder {
    private FootPrintExhibitorFragment target;

    public FootPrintExhibitorFragment_ViewBinding(FootPrintExhibitorFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_foot_exhibitor, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FootPrintExhibitorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
