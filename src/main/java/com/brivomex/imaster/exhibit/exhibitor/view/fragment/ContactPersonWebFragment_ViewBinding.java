/*
 * Connects the fragment's two view fields to views in an inflated layout and later disconnects
 * them. The constructor keeps the fragment and looks up the WebView and the empty view by id in
 * the given root view. unbind clears both fields and the stored fragment.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class ContactPersonWebFragment_ViewBinding implements Unbinder {
    private ContactPersonWebFragment fragment;

    public ContactPersonWebFragment_ViewBinding(ContactPersonWebFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'",
                WebView.class);
        fragment.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_main_web_view_state, "field 'mEmptyView'",
                EFEmptyView.class);
    }

    @Override
    public void unbind() {
        ContactPersonWebFragment fragment = this.fragment;
        // The stored fragment is cleared below, so calling unbind a second time reaches this check
        // and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mWebView =  null;
        fragment.mEmptyView =  null;
    }
}
