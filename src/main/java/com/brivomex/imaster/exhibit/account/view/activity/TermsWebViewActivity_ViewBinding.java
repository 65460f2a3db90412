/*
 * Binds the terms page WebView onto TermsWebViewActivity and clears it on unbind; a second unbind
 * throws because target is already null.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

/**
 * Binds the terms page WebView.
 */
public class TermsWebViewActivity_ViewBinding implements Unbinder {
    private TermsWebViewActivity target;

    public TermsWebViewActivity_ViewBinding(final TermsWebViewActivity target, View source) {
        this.target = target;

        // Required lookup, so a layout without this id fails at bind time rather than later.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_common_content, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        TermsWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
