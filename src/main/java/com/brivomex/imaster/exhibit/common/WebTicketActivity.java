/*
 * Shows a ticket payment web page inside a WebView. onCreate inflates the layout, binds the
 * WebView and title string, reads an Entry passed under the "data" extra, builds the page address
 * from the exhibition and visitor ids, then sets up the WebView and loads the page. Navigation
 * inside the page goes through UrlInterceptor, which returns false for every URL so the WebView
 * loads it itself.
 */
package com.brivomex.imaster.exhibit.common;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.contract.UrlOverrideListener;
import com.brivomex.imaster.exhibit.base.EFBaseWebViewActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.TimeoutUrlUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WebTicketActivity extends EFBaseWebViewActivity implements EFBaseWebViewActivity.PageLoadListener {
    public String ticketId;
    public String visitorId;

    private Unbinder unbinder;
    @BindView(R.id.web_ticket_view)
    WebView mWebView;
    @BindString(R.string.title_buy_ticket_text)
    String mTitleName;
    private String paymentUrl;
    private String exhibitionId; //会议Id
    private String ticketType;
    private String companyId;
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_ticket);
        // Binding must follow setContentView so the WebView can be found. It must also come before
        // readIntentExtras, because binding sets mTitleName from the string resource and the Entry
        // title may then replace it.
        unbinder = ButterKnife.bind(this);
        setPageLoadListener(this);
        // The ids are read before the URL is built. With no "data" extra they stay null and go
        // into the parameter map as null values.
        readIntentExtras();
        buildPaymentUrl();
        loadPaymentPage();
    }

    private void readIntentExtras() {
        Entry data = (Entry) getIntent().getSerializableExtra("data");
        if (data != null) {
            exhibitionId = data.exhibitionId;
            ticketId = data.ticketNo;
            ticketType = data.ticketType;
            // An empty title keeps the resource title. A null title is not equal to "", so it
            // replaces the resource title with null.
            mTitleName = "".equals(data.title) ? mTitleName : data.title;
            companyId=data.companyId;
            visitorId=data.visitorId;
        }
    }

    private void buildPaymentUrl() {
        hiddenToolBar();
        loggedIn = SharePreferHelper.getLoginState();

        Map<String,String> params=new HashMap<>();
        params.put("exhibitionId",exhibitionId);
        params.put("visitorId",visitorId);

        // Only exhibitionId and visitorId are passed to the builder; the ticket number, type and
        // company id read above are not part of this address.
        paymentUrl = UrlBuilder.build("https://ticket.example/h5-mianliao/#/payment",params);
        LogUtils.debug("url: " + paymentUrl);

        ActivityRegistry.addActivity(this);
    }

    private void loadPaymentPage() {
        setupWebView(mWebView);
        mWebView.loadUrl(paymentUrl);
    }

    @Override
    public UrlOverrideListener createWebViewDelegate() {
        return new UrlInterceptor();
    }

    public class UrlInterceptor implements UrlOverrideListener {
        @Override
        public boolean shouldOverrideUrl(WebView view, String url) {
            TimeoutUrlUtils.isTimeoutUrl(url);
            // Returning false leaves the loading of every URL to the WebView instead of handling
            // it here.
            return false;
        }
    }

    /**
     * Serializable so it can travel as the "data" intent extra. The title defaults to "" so that
     * an unset title keeps the resource title.
     */
    public static class Entry implements Serializable {
        public String exhibitionId;
        public String ticketNo;
        public String ticketType;
        public String title = "";
        public String companyId;
        public String visitorId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings. The binder clears its target on the first call, so a second
        // unbind would throw.
        unbinder.unbind();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public String getTargetUrl() {
        return ticketType;
    }
}
