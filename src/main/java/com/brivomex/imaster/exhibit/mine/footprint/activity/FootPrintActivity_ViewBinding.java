/*
 * Wires FootPrintActivity to its layout and resources. The constructor looks up the tab view under
 * the source view, failing if it is absent or of another type, and loads the three label strings
 * from the source's resources. unbind works once; a second call throws because target is nulled.
 */
package com.brivomex.imaster.exhibit.mine.footprint.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFTab;
import com.brivomex.imaster.exhibit.R;

public class FootPrintActivity_ViewBinding implements Unbinder {
    private FootPrintActivity target;

    public FootPrintActivity_ViewBinding(FootPrintActivity target, View source) {
        this.target = target;

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'mTab'", EFTab.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mStrExhibitor = res.getString(R.string.search_type_exhibitors);
        target.mStrExhibit = res.getString(R.string.search_type_exhibits);
        target.mTitle = res.getString(R.string.mint_item_foot);
    }

    @Override
    public void unbind() {
        FootPrintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view field is cleared; the strings stay set.
        target.mTab = null;
    }
}
