/*
 * Generated ButterKnife binder that fills WebPackageItemInfoActivity.mWebView from the view with
 * id web_view, and sets it back to null on unbind.
 */
package com.brivomex.imaster.exhibit.mine.VIP.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class WebPackageItemInfoActivity_ViewBinding implements Unbinder {
    private WebPackageItemInfoActivity target;

    public WebPackageItemInfoActivity_ViewBinding(WebPackageItemInfoActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks web_view or that view is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebPackageItemInfoActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
