/*
 * Generated ButterKnife binder for ApplyCardActivity that looks up the wv_manual WebView into
 * mWebView and sets it back to null on unbind.
 */
package com.brivomex.imaster.exhibit.mine.applycard;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ApplyCardActivity_ViewBinding implements Unbinder {
    private ApplyCardActivity target;

    public ApplyCardActivity_ViewBinding(ApplyCardActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks wv_manual or that view is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_manual, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        ApplyCardActivity target = this.target;
        // Guards against unbinding twice; target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
