/*
 * Binds the exhibition RecyclerView and two strings onto a SelectExhibitionActivity2. unbind
 * clears the list field and throws if it is called a second time.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.content.res.Resources;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

/**
 * Binds the exhibition list and its strings.
 */
public class SelectExhibitionActivity2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SelectExhibitionActivity2 target;

    public SelectExhibitionActivity2_ViewBinding(final SelectExhibitionActivity2 target, View source) {
        this.target = target;

        target.mExhibitionList = Utils.findRequiredViewAsType(source, R.id.rv_select_exhibition, "field 'mExhibitionList'", RecyclerView.class);

        // Both strings are read from the source view's context resources.
        Resources res = source.getContext().getResources();
        target.mTitle = res.getString(R.string.title_select_exhibition);
        target.mDialogLoading = res.getString(R.string.dialog_loding);
    }

    @Override
    public void unbind() {
        SelectExhibitionActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view field is cleared; the two strings stay on the target.
        target.mExhibitionList = null;
    }
}
