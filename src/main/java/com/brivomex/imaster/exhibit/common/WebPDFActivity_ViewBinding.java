/*
 * Fills WebPDFActivity's PDF WebView from the layout root and its loading and preview strings from
 * resources. unbind clears only the WebView field and may be called once.
 */
package com.brivomex.imaster.exhibit.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class WebPDFActivity_ViewBinding implements Unbinder {
    private WebPDFActivity target;

    public WebPDFActivity_ViewBinding(WebPDFActivity target, View source) {
        this.target = target;

        // Throws when the layout lacks a WebView with this id, so the activity fails at bind time
        // rather than at first use.
        target.webPdf = Utils.findRequiredViewAsType(source, R.id.web_pdf, "field 'webPdf'", WebView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.Loading = res.getString(R.string.dialog_loding);
        target.Preview = res.getString(R.string.preview);
    }

    @Override
    public void unbind() {
        WebPDFActivity target = this.target;
        // A second unbind throws IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webPdf = null;
    }
}
