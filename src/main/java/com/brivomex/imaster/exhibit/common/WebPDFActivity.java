/*
 * Previews a PDF by loading a bundled asset page whose query string is the URL from the "pdfUrl"
 * extra, so the asset page does the rendering. onCreate binds the views, sets up the toolbar and
 * starts the load. It then enables JavaScript and file access and installs a progress callback
 * that keeps a loading dialog up until progress reaches 100.
 */
package com.brivomex.imaster.exhibit.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

/**
 * 类名称：WebPDFActivity
 * 类描述：PDF预览
 */
public class WebPDFActivity extends EFBaseActivity {

    private Unbinder unbinder;
    /**
     * Loading dialog text, shown with a trailing "..." while progress is below 100.
     */
    @BindString(R.string.dialog_loding) String Loading;
    @BindView(R.id.web_pdf) WebView webPdf;
    /**
     * Toolbar title.
     */
    @BindString(R.string.preview) String Preview;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pdf);
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        String pdfUrl = getIntent().getStringExtra("pdfUrl");
        loadPdf(pdfUrl);
        setupWebSettings();
    }

    private void setupWebSettings() {
        WebSettings ws = webPdf.getSettings();
        ws.setJavaScriptEnabled(true); // 支持JS
        ws.setAllowFileAccess(true); // 允许访问文件
        ws.setAllowFileAccessFromFileURLs(true);
        ws.setAllowUniversalAccessFromFileURLs(true);
        webPdf.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // startProgressDialog is called on every update below 100, not just the first one.
                if (newProgress == 100) {
                    stopProgressDialog();
                } else {
                    startProgressDialog(Loading + "...");
                }
            }
        });
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, Preview, true).setNavigationOnClickListener(this::closeActivity);
    }

    private void closeActivity(View v) {
        finish();
    }

    private void loadPdf(String pdfUrl) {
        // For example, a pdfUrl of a/b.pdf loads the asset page followed by ?a/b.pdf. The value is
        // appended unencoded, and a missing extra appends the text null.
        webPdf.loadUrl("file:///android_asset/index.html?" + pdfUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released before unbinding, while the field still holds the bound view.
        releaseWebView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Detaches the WebView from its parent and removes its child views before destroy(). The field
     * itself is cleared later by unbind.
     */
    protected void releaseWebView() {
        if (webPdf != null) {
            if (webPdf.getParent() != null) {
                ((ViewGroup) webPdf.getParent()).removeView(webPdf);
            }
            webPdf.removeAllViews();
            webPdf.destroy();
        }
    }

}
