/*
 * Binds OrderWebFragment's WebView and empty-state view from source into mWebView and mEmptyView,
 * throwing if either id is missing or of the wrong class. On the one allowed unbind, it clears
 * both fields so the fragment drops its views.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class OrderWebFragment_ViewBinding implements Unbinder {
    private OrderWebFragment target;

    public OrderWebFragment_ViewBinding(OrderWebFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_web_view_state, "field 'mEmptyView'", EFEmptyView.class);
    }

    @Override
    public void unbind() {
        OrderWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind sees a null target and throws.
        this.target = null;

        target.mWebView = null;
        target.mEmptyView = null;
    }
}
