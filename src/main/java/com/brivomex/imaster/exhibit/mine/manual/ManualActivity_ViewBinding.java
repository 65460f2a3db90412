/*
 * Connects ManualActivity's mWebView field to the wv_manual view in the given root, and clears the
 * field again on unbind.
 */
package com.brivomex.imaster.exhibit.mine.manual;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ManualActivity_ViewBinding implements Unbinder {

    private ManualActivity activity;

    public ManualActivity_ViewBinding(ManualActivity activity, View root) {
        this.activity = activity;
        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not a
        // WebView.
        activity.mWebView = Utils.findRequiredViewAsType(root, R.id.wv_manual, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        ManualActivity activity = this.activity;
        // A second unbind throws, because the first one cleared the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.mWebView = null;
    }
}
