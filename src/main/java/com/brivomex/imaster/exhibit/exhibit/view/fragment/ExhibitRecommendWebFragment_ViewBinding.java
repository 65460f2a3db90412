/*
 * Wires the views and a string resource of an ExhibitRecommendWebFragment into its fields,
 * ButterKnife style. The constructor looks up the web view and the empty-state view by id under
 * source and reads a string from the context's resources. unbind clears the view fields and this
 * binding's target.
 */
package com.brivomex.imaster.exhibit.exhibit.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class ExhibitRecommendWebFragment_ViewBinding implements Unbinder {
    private ExhibitRecommendWebFragment target;

    public ExhibitRecommendWebFragment_ViewBinding(ExhibitRecommendWebFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is missing or the view has
        // the wrong type, and the quoted field name is used in that message.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source,
                R.id.ev_main_web_view_state, "field 'mEmptyView'", EFEmptyView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mNoneNetWorkStr = res.getString(R.string.toast_nouse);
    }

    @Override
    public void unbind() {
        ExhibitRecommendWebFragment target = this.target;
        // A second unbind throws, because the target is nulled on the first call. The string field
        // is left as it is.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.mEmptyView = null;
    }
}
