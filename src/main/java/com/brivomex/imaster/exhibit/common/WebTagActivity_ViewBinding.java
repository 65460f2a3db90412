/*
 * Fills WebTagActivity's WebView and its title and loading strings during ButterKnife.bind in
 * onCreate, which runs before readIntentData may replace the title.
 */
package com.brivomex.imaster.exhibit.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class WebTagActivity_ViewBinding implements Unbinder {
    private WebTagActivity target;

    public WebTagActivity_ViewBinding(WebTagActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Default title, overwritten by a non-empty Entry title.
        target.mTitleName = res.getString(R.string.web_tag_title_label);
        target.mLoading = res.getString(R.string.dialog_loding);
    }

    @Override
    public void unbind() {
        WebTagActivity target = this.target;
        // unbind works once, and WebTagActivity calls it in onDestroy. Only the WebView field is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
