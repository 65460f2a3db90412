/*
 * Looks up the detail page's WebView in the source view, stores it on the activity, and clears
 * that field again on unbind.
 */
package com.brivomex.imaster.exhibit.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

/**
 * Binds the detail page WebView.
 */
public class APIWebDetailActivity_ViewBinding implements Unbinder {
    private APIWebDetailActivity target;

    public APIWebDetailActivity_ViewBinding(final APIWebDetailActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_common_content, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        APIWebDetailActivity target = this.target;
        // A second unbind fails here because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
