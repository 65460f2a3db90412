/*
 * Binding class that ButterKnife.bind uses for FuncAllShownActivity. Its constructor looks up the
 * RecyclerView by id and loads the title string from the root view's resources. unbind clears the
 * view reference and can run only once.
 */
package com.brivomex.imaster.exhibit.index.func;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class FuncAllShownActivity_ViewBinding implements Unbinder {
    private FuncAllShownActivity target;

    public FuncAllShownActivity_ViewBinding(FuncAllShownActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.index_func_rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleName = source.getContext().getResources().getString(R.string.func_all_title);
    }

    @Override
    public void unbind() {
        FuncAllShownActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
