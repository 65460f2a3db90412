/*
 * Wires ExhibitionNewsActivity's RecyclerView field to the rv_news view on bind and clears it
 * again on unbind.
 */
package com.brivomex.imaster.exhibit.news.view;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

/**
 * Binds the news list.
 */
public class ExhibitionNewsActivity_ViewBinding implements Unbinder {
    private ExhibitionNewsActivity target;

    public ExhibitionNewsActivity_ViewBinding(final ExhibitionNewsActivity target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no rv_news or it is not a RecyclerView.
        target.mNewsList = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNewsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExhibitionNewsActivity target = this.target;
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewsList = null;
    }
}
