/*
 * Fills EFWebViewActivity's WebView field from the given root view and its two string fields from
 * resources. unbind later drops only the WebView reference.
 */
package com.brivomex.imaster.exhibit.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class EFWebViewActivity_ViewBinding implements Unbinder {
    private EFWebViewActivity target;

    public EFWebViewActivity_ViewBinding(EFWebViewActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_common_content, "field 'mWebView'", WebView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDialogConfirm = res.getString(R.string.dialog_btnok);
        target.m3dMap = res.getString(R.string.str_3d_map);
    }

    @Override
    public void unbind() {
        EFWebViewActivity target = this.target;
        // A second unbind fails here instead of doing nothing. The string fields are left as they
        // are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
