/*
 * Binds a WebTicketActivity to its layout. The constructor looks up the required WebView and reads
 * the title string from resources, and unbind releases the WebView reference.
 */
package com.brivomex.imaster.exhibit.common;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class WebTicketActivity_ViewBinding implements Unbinder {
    private WebTicketActivity target;

    public WebTicketActivity_ViewBinding(WebTicketActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_ticket_view, "field 'mWebView'", WebView.class);
        target.mTitleName = source.getContext().getResources().getString(R.string.title_buy_ticket_text);
    }

    @Override
    public void unbind() {
        WebTicketActivity target = this.target;
        // Because target is cleared just below, a second unbind finds it null and throws, so each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
